package com.ralnevo.smart.sim_card.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;

/**
 * File resource utility; the class is a group of help function in file handling; it help proceed
 * all file handling in Android.
 *
 */
public final class FileUtilities {
    /**
     * Constructor ; the method is private by intent; the utility class is design to have all
     * its function static; this help hide the constructor.
     */
    private FileUtilities() {
        // Private implementation
    }

    /**
     * Read and convert the input stream to text.
     *
     * @param inputStream An input stream
     * @return An input stream in textual format
     */
    private static String readInputStream(InputStream inputStream) {
        // The bytes are turned into text with the platform default charset. Both streams are
        // closed only when the read finishes without an IOException.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;

        try {
            while ((length = inputStream.read(buffer)) != -1)
                outputStream.write(buffer, 0, length);

            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            // Unhandled exception -> return what was read so far
        }

        return outputStream.toString();
    }

    /**
     * Read the content of a text file in an assets folder.
     *
     * @param context  A context
     * @param filename The file name
     * @return The file text content or a blank string if the operation failed
     */
    public static String readTextFileInAssets(Context context, String filename) {
        AssetManager assetManager = context.getAssets();
        String text = "";

        try {
            InputStream inputStream = assetManager.open(filename);
            // The asset stream is closed inside readInputStream.
            text = readInputStream(inputStream);
        } catch (IOException e) {
            // Unhandled operation exception -> return blank text
        }

        return text;
    }

    /**
     * Read a text file in the Android application context.
     *
     * @param context  A context
     * @param filename The file name
     * @return The file text content, or a blank string if it could not be found.
     */
    public static String readTextFileInContext(Context context, String filename) {
        String text = "";

        try {
            // filename is appended after "/", so it may name a file in a subfolder of the files
            // directory.
            String file = context.getFilesDir().getAbsolutePath() + "/" + filename;
            char[] buffer = new char[1024];
            int length;
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedReader br = new BufferedReader(new InputStreamReader(dis));

            // Read in blocks rather than lines, so line breaks are kept as they are in the file.
            while ((length = br.read(buffer)) != -1)
                text += new String(buffer, 0, length);

            // Closing dis also closes the wrapped FileInputStream.
            dis.close();
        } catch (IOException e) {
            // Unhandled exception -> return the text read so far
        }
        return text;
    }

    /**
     * Copy a file in the AssetManager of the context to the target file.
     *
     * @param context      A context
     * @param assetName    The asset file name
     * @param destFilename The target file name
     * @throws IOException
     */
    public static void copyAssetsFile(Context context, String assetName, String destFilename) throws IOException {
        copyAssetsFile(context, assetName, new File(destFilename));
    }

    /**
     * Copy a file in the AssetManager of the context to the target file.
     *
     * @param context    A context
     * @param assetName  The asset file name
     * @param targetFile The target file
     * @throws IOException
     */
    public static void copyAssetsFile(Context context, String assetName, File targetFile) throws IOException {
        // The asset is opened first, so a missing asset leaves the target file untouched.
        InputStream input = context.getAssets().open(assetName);
        try {
            OutputStream targetStream = new FileOutputStream(targetFile);
            try {
                // Perform the copy operation
                int size;
                byte[] buffer = new byte[1024];

                while ((size = input.read(buffer)) != -1)
                    targetStream.write(buffer, 0, size);

                targetStream.flush();
            } finally {
                targetStream.close();
            }
        } finally {
            input.close();
        }
    }

    /**
     * Copy a folder in the AssetManager of the context to the target folder.
     * Files that already exist in the target folder are skipped.
     *
     * @param context      A context
     * @param srcFolder    The asset source folder name
     * @param destFolder   The target destination source folder name
     * @throws IOException
     */
    public static void copyAssetsFolder(Context context, String srcFolder, String destFolder) throws IOException {

        File assetsDir = new File(destFolder);

        if (!assetsDir.exists()) {
            // mkdir creates only the last folder, so the parent must already exist. Its result is
            // not checked.
            assetsDir.mkdir();
        }

        // Perform the copy operation
        byte[] buffer = new byte[1024];
        AssetManager mg = context.getAssets();

        for (String data : mg.list(srcFolder)) {

            File outJit = new File(destFolder + "/" + data);
            // A file is skipped by name alone, so an existing file is never refreshed.
            if (!outJit.exists()) {

                // Each listed entry is opened as a file, so an asset subfolder makes open throw
                // and stops the loop.
                InputStream inputStream = mg.open(srcFolder + "/" + data);
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(destFolder + "/" + data);
                    int actLen;

                    while ((actLen = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, actLen);
                    }

                    outputStream.close();
                } catch (IOException e) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                            // Already failing
                        }
                    }
                    outJit.delete();
                    throw e;
                } finally {
                    inputStream.close();
                }
            }
        }

    }


    /**
     * The method copy the database to the application account path
     * Copy the database to application account path so it can be opened and modified normally
     * @param context   A context
     * @param dbName    The name of the database within the root of the assets directory
     */
    public static void copyDatabase(Context context, String dbName) throws IOException {
        InputStream inputStream = context.getAssets().open(dbName);
        try {
            // The databases folder must already exist, or FileOutputStream throws
            // FileNotFoundException.
            String destFile = context.getDatabasePath(dbName).getPath();
            // Overwrites any existing database file on every call.
            OutputStream outputStream = new FileOutputStream(destFile);
            try {
                // Perform the internal raw copy operation
                int size;
                byte[] buffer = new byte[1024];
                while ((size = inputStream.read(buffer)) > 0)
                    outputStream.write(buffer, 0, size);

                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    /**
     * Read a file image as a bitmap image.
     *
     * @param imageFile An image file
     * @return The bitmap of the image; returns null if the file does not exist on the disk
     */
    public static Bitmap readImageBitmap(File imageFile) {
        if (imageFile.exists())
            return BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        else
            return null;
    }

    /**
     * Read a file image as a bitmap image.
     *
     * @param imagePath The image file path
     * @return The bitmap of the image; returns null if the file does not exist on the disk
     */
    public static Bitmap readImageBitmap(String imagePath) {
        return readImageBitmap(new File(imagePath));
    }

    /**
     * Read an app internal image file as a bitmap.
     *
     * @param context  A context
     * @param fileName The image file name
     * @return A bitmap or null if the file does not exist
     */
    public static Bitmap readImageFromContext(Context context, String fileName) {
        File roamingPath = new File(context.getFilesDir().getAbsolutePath());
        File file = new File(roamingPath, fileName);
        return readImageBitmap(file);
    }

    /**
     * Read a file image as a bitmap image.
     *
     * @param context  A context
     * @param fileName The name of an image file in the asset folder
     * @return The bitmap of the image; returns null if the asset could not be opened
     */
    public static Bitmap readImageFromAssets(Context context, String fileName) {
        AssetManager fileManager = context.getAssets();
        Bitmap imageBitmap = null;

        try {
            InputStream inputStream = fileManager.open(fileName);
            try {
                imageBitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            // Unhandled exception
        }

        return imageBitmap;
    }

    /**
     * Save a bitmap image as a file image on the disk.
     *
     * @param imageBitmap The image bitmap
     * @param imageFile   Image file output
     * @return Whether or not the image was successfully saved
     */
    public static boolean saveImageBitmap(Bitmap imageBitmap, File imageFile) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                // Reports whether compress wrote the image.
                return imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Save a bitmap image as a file image on the disk.
     *
     * @param imageBitmap The image bitmap
     * @param imagePath   Output path to the image
     * @return Whether or not the image was successfully saved
     */
    public static boolean saveImageBitmap(Bitmap imageBitmap, String imagePath) {
        return saveImageBitmap(imageBitmap, new File(imagePath));
    }

    /**
     * Save an image as a file image in the app internal storage..
     *
     * @param context A context
     * @param image   An image file
     * @param name    The file name
     * @return True if the image was saved to disk
     */
    public static boolean saveImageToFileInContext(Context context, Bitmap image, String name) {
        File roamingPath = new File(context.getFilesDir().getAbsolutePath());
        File file = new File(roamingPath, name);
        return saveImageBitmap(image, file);
    }

    /**
     * Write text to a file in the Android application context.
     *
     * @param context  A context
     * @param filename The file name
     * @param text     The content to be save in the file
     * @return Whether or not the text was saved
     */
    public static boolean writeTextToFileInContext(Context context, String filename, String text) {
        try {
            // MODE_PRIVATE replaces any existing content. Use MODE_APPEND to add to it.
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            // Writes with the platform default charset.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
            try {
                outputStreamWriter.write(text);
                outputStreamWriter.flush();
            } finally {
                outputStreamWriter.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Write a text file with an option to append to the destination file.
     *
     * @param text     The content of the text to be written out to file
     * @param filePath The full path to the file
     * @param append   Whether to append or not to the existing file
     */
    public static void writeTextFile(String text, String filePath, boolean append) {
        try {
            FileWriter writer = new FileWriter(filePath, append);
            writeTextFile(text, writer);
            writer.close();
        } catch (IOException e) {
            // Unhandled exception
        }
    }

    /**
     * Write a text file with an option to append to the destination file.
     *
     * @param text The content to be written to the file
     * @param file A file
     * @param writerEnd Whether to append or not to the existing file
     */
    public static void writeTextFile(String text, File file, boolean writerEnd) {
        try {
            FileWriter writer = new FileWriter(file, writerEnd);
            writeTextFile(text, writer);
            writer.close();
        } catch (IOException e) {
            // Unhandled exception
        }
    }

    /**
     * Internal write text file helper.
     *
     * @param text   The content of the text to be written out to file
     * @param writer A file writer
     */
    private static void writeTextFile(String text, FileWriter writer) throws IOException {
        BufferedWriter bufferedWriter = new BufferedWriter(writer);

        bufferedWriter.write(text);
        // Closing the BufferedWriter flushes it and closes the caller's FileWriter too.
        bufferedWriter.close();
    }

    /**
     * Write an object to a file in the app internal storage.
     *
     * @return Whether or not the object was written
     */
    public static boolean writeObjectToFile(Context context, String filePath, Object object) {
        final String fullPath = context.getFilesDir().getAbsolutePath() + "/" + filePath;
        File file = new File(fullPath);

        if (!file.exists())
            try {
                // A missing parent folder makes createNewFile throw, and the method returns false.
                file.createNewFile();
            } catch (IOException e) {
                return false;
            }

        try {
            // Try to write the object to a file
            FileOutputStream fileOutputStream = new FileOutputStream(fullPath);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // The object and everything it references must be Serializable.
            // NotSerializableException is an IOException, so it returns false and may leave a
            // partial file.
            ObjectOutput objectOutput = new ObjectOutputStream(bufferedOutputStream);

            try {
                objectOutput.writeObject(object);
            } finally {
                // Closing the object stream flushes the buffered bytes and closes the file.
                objectOutput.close();
            }

            return true;
        } catch (IOException e) {
            // Unexpected exception
            return false;
        }
    }


    /**
     * Read an object from a file in the app internal storage.
     *
     * @return The object, or null if the file does not exist or could not be read
     */
    public static Object readObjectFromFile(Context context, String filePath) {
        Object object = null;

        final String fullPath = context.getFilesDir().getAbsolutePath() + "/" + filePath;
        File file = new File(fullPath);

        if (!file.exists())
            return null;

        try {
            FileInputStream fileInputStream = new FileInputStream(fullPath);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            ObjectInput objectInput;
            try {
                objectInput = new ObjectInputStream(bufferedInputStream);
            } catch (IOException e) {
                fileInputStream.close();
                throw e;
            }

            try {
                // Needs the same class definitions as the writer. A missing class or a changed
                // serialVersionUID ends in null.
                object = objectInput.readObject();
            } finally {
                objectInput.close();
            }

            return (object);
        } catch (ClassNotFoundException ex) {
            // An exception has occurred - > return an empty object
            return null;
        } catch (IOException ex) {
            // An exception has occurred - > return an empty object
            return null;
        }
    }

    /**
     * The method copies a source file to a destination file.
     *
     * @param src   The source input file
     * @param dest  The destination output file
     */
    public static void copyFile(File src, File dest) throws IOException {
        FileInputStream in = new FileInputStream(src);
        // The destination is created or truncated before any data is copied.
        FileOutputStream out;
        try {
            out = new FileOutputStream(dest);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        FileChannel inChannel = in.getChannel();
        FileChannel outChannel = out.getChannel();

        try {
            // Copies from position 0 for the source's size at the moment of the call.
            inChannel.transferTo(0, inChannel.size(),
                    outChannel);
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
            in.close();
            out.close();
        }
    }
}
