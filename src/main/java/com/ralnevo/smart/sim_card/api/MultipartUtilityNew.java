/*
 * Builds the multipart body by hand. Each part is a boundary line, its headers, a blank line and
 * its content, and getResponse writes the closing boundary with two extra dashes. Header and field
 * text go through the PrintWriter, while file bytes go straight to the underlying OutputStream.
 * The writer is therefore flushed before any raw bytes are written, so the two streams stay in
 * order. An instance serves one request: after getResponse the writer is closed, and only the kept
 * reply can be read again.
 */
package com.ralnevo.smart.sim_card.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Blocking multipart/form-data POST over HttpURLConnection. The constructor opens the connection,
 * the add methods write the parts, and getResponse ends the body and reads the reply. Call it off
 * the main thread.
 */
public class MultipartUtilityNew {

    /**
     * Multipart lines must end in CRLF, not a bare newline.
     */
    private static final String LINE_FEED = "\r\n";
    private static final String CHARSET = "UTF-8";
    /**
     * Set once in the constructor, e.g. ===<millis>===. The same string goes into the Content-Type
     * header and every part line.
     */
    private final String boundary;
    private final HttpURLConnection httpConn;
    private final OutputStream outputStream;
    /**
     * The true flag flushes only on println, so the append calls below flush explicitly.
     */
    private final PrintWriter writer;
    /**
     * The reply, kept once read, so that later getResponse calls return it again.
     */
    private String response;

    public MultipartUtilityNew(String requestURL) throws IOException {
        boundary = "===" + System.currentTimeMillis() + "===";
        // openConnection does not connect yet, so the request properties below can still be set.
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // getOutputStream connects, so every request property must be set before this line;
        // setting one afterwards throws IllegalStateException.
        outputStream = httpConn.getOutputStream();
        writer = new PrintWriter(new OutputStreamWriter(outputStream, CHARSET), true);
    }

    /**
     * Flushes at once so the part is on the stream before any later raw file bytes.
     */
    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=" + CHARSET).append(LINE_FEED);
        writer.append(LINE_FEED);
        // PrintWriter.append writes a null value as the text null.
        writer.append(value).append(LINE_FEED);
        writer.flush();
    }

    /**
     * Throws FileNotFoundException when the file does not exist.
     */
    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        // Opened before any header is written, so a missing file throws before a partial part
        // reaches the stream.
        InputStream inputStream = new FileInputStream(uploadFile);
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName).append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
        // guessContentTypeFromName gives null for an unknown extension, and append then writes the
        // text null.
        writer.append("Content-Type: ").append(URLConnection.guessContentTypeFromName(fileName)).append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        writer.append(LINE_FEED);
        // Header text still buffered in the writer would otherwise land after the file bytes
        // written to outputStream below.
        writer.flush();
        byte[] buffer = new byte[4096];
        try {
            for (int bytesRead; (bytesRead = inputStream.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } finally {
            inputStream.close();
        }
        // CRLF ends the file content before the next boundary or the closing one.
        writer.append(LINE_FEED);
        writer.flush();
    }

    /**
     * Ends the body and returns the reply text. Throws IOException unless the server answers
     * HTTP 200.
     */
    public String getResponse() throws IOException {
        // A reply already read is returned without touching the closed writer or the disconnected
        // connection.
        if (response != null)
            return response;
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        // Closing the writer also closes outputStream, which ends the body; getResponseCode then
        // waits for the status line.
        writer.close();
        int status = httpConn.getResponseCode();
        // Any other code, including other 2xx codes such as 201, throws here, and no reply is
        // kept.
        if (status != HttpURLConnection.HTTP_OK) {
            httpConn.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }
        InputStream in = httpConn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The nested finally still disconnects when close throws.
            try {
                in.close();
            } finally {
                httpConn.disconnect();
            }
        }
        // Decoded as UTF-8 whatever charset the server declares.
        response = out.toString(CHARSET);
        return response;
    }
}
