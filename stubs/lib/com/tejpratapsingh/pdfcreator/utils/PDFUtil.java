// Stand-in for the PDFCreatorAndroid library: writes the text of an HTML page as a plain PDF file.
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;
import android.print.PDFPrint;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Strips the HTML to plain text with Html.fromHtml, wraps it at 90 characters a line and 60 lines
 * a page, and builds a minimal PDF by hand. The library instead renders the HTML in a WebView and
 * prints it through PDFPrint, so its layout, styles and images survive there but are lost here.
 */
public final class PDFUtil {
    private static final int CHARS_PER_LINE = 90;
    private static final int LINES_PER_PAGE = 60;

    private PDFUtil() {
    }

    /**
     * Writes the page text on A4 pages in 10 pt Helvetica, then calls the listener on this thread.
     * Characters outside Latin-1 print as "?".
     */
    public static void generatePDFFromHTML(Context context, File file, String html, PDFPrint.OnPDFPrintListener listener) {
        try {
            String text = html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            List<String> lines = new ArrayList<>();
            for (String paragraph : text.split("\n", -1)) {
                do {
                    int end = Math.min(paragraph.length(), CHARS_PER_LINE);
                    int space = paragraph.lastIndexOf(' ', end);
                    if (end < paragraph.length() && space > 0) {
                        end = space + 1;
                    }
                    lines.add(paragraph.substring(0, end));
                    paragraph = paragraph.substring(end);
                } while (paragraph.length() > 0);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(writePdf(lines));
            }
            listener.onSuccess(file);
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    private static byte[] writePdf(List<String> lines) throws IOException {
        int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int page = 0; page < pages; page++) {
            kids.append(4 + page * 2).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int page = 0; page < pages; page++) {
            StringBuilder content = new StringBuilder("BT /F1 10 Tf 12 TL 50 792 Td\n");
            for (int i = page * LINES_PER_PAGE; i < Math.min(lines.size(), (page + 1) * LINES_PER_PAGE); i++) {
                content.append('(').append(escape(lines.get(i))).append(") Tj T*\n");
            }
            content.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + page * 2) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        write(pdf, "%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.size()));
            write(pdf, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xrefOffset = pdf.size();
        write(pdf, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xrefOffset + "\n%%EOF\n");
        return pdf.toByteArray();
    }

    private static String escape(String line) {
        StringBuilder escaped = new StringBuilder();
        for (char c : line.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') {
                escaped.append('\\').append(c);
            } else if (c < 32 || c > 255) {
                escaped.append(c == '\t' ? ' ' : '?');
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
