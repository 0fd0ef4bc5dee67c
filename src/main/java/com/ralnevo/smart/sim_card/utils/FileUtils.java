/*
 * Builds storage paths for the app and copies files between them. Every external path starts from
 * the SECONDARY_STORAGE environment variable, then the package name, then an optional databases or
 * print subfolder, and each ends in File.separator so callers can append a file name directly.
 * Copies open a FileInputStream and a FileOutputStream, move the bytes with one
 * FileChannel.transferFrom call, and close both streams in finally through closeQuietly. Most
 * methods swallow exceptions, so a failed copy or folder creation gives the caller no signal.
 * writeToFile and readFromFile work instead on private files in the app's internal storage.
 */
package com.ralnevo.smart.sim_card.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {
    /*
 * lay duong dan file db cua app
 * */

    public static String getPathDBApp (Context context, String dbName) {
        // Resolves the name under the app's database directory, whether or not the file exists
        // yet.
        File dbFile = context.getDatabasePath(dbName);
        return dbFile.getPath();
    }

    /*
     * lay duong dan file folder cua app
     * */
    public static String getPathBaseSDCard (Context context) {
        // If SECONDARY_STORAGE is unset, getPathRootSDCard returns null and string concatenation
        // turns it into the text "null", so this method never returns null.
        String pathSdcard = getPathRootSDCard() + File.separator + context.getPackageName() + File.separator;
        return pathSdcard;
    }

    /*
 * lay duong dan file db cua folder du lieu app tren SD card
 * */

    public static String getPathDBFileSDCard (Context context) {
        String pathSdcard = getPathBaseSDCard(context) + "databases" + File.separator;
        return pathSdcard;
    }

    /*
 * lay duong dan folder print cua app tren SD card
 * */

    public static String getPathPrint (Context context) {
        String pathSdcard = getPathBaseSDCard(context) + "print" + File.separator;
        return pathSdcard;
    }

    /*
    * lay duong dan root file SD card
    * */

    public static String getPathRootSDCard () {
        // Reads an environment variable rather than asking the platform storage API; the result is
        // null on devices that do not set it.
        return System.getenv("SECONDARY_STORAGE");
    }

    /*
    *tao thu muc folder trong app o SD card
    * */

    public static void createFolderInSDCard (Context context) {
        try {
            String pathSDCard = getPathBaseSDCard(context);
            File Directory = new File(pathSDCard);
            // mkdir creates only the last folder, so this works only when the storage root already
            // exists; its false result and any exception are ignored.
            if (!Directory.exists()) {
                Directory.mkdir();
            }
        } catch (Exception e) {

        }

    }

    /*
    * thuc hien backup database app ra sd card
    * */

    private static void exportDatabseToSDCard (String dbPath, String pathSDCard, String fileName) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File sd = Environment.getDataDirectory();
            // dbPath is resolved under the system data directory and joined to fileName without a
            // separator, so dbPath must end with one.
            File data = new File(sd, dbPath+fileName);
            File Directory = new File(pathSDCard);
            if (!Directory.exists()) {
                Directory.mkdir();
            }

            // A missing source file makes the method do nothing.
            if (data.exists()) {
                fis = new FileInputStream(data);
                fos = new FileOutputStream(pathSDCard + fileName);
                java.nio.channels.FileChannel src = fis.getChannel();
                java.nio.channels.FileChannel dst = fos.getChannel();
                dst.transferFrom(src, 0, src.size());
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            }
        } catch (Exception e) {

        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }

    }

    /*
    * kiem tra xem the nho SD co kha dung hay ko
    * */

    public static boolean isSDCardAvailable (Context context){
        String path = getPathBaseSDCard(context);
        // Returns true only when the path contains the segment extSdCard and exists on disk; a
        // path built from an unset root starts with "null" and gives false.
        if (path != null && path.contains("extSdCard")){
            File root = new File(path);
            if (root.exists()){
                return true;
            }
            return false;
        }
        return false;
    }

    /*
    * copy file tu the nho SD card sang thu muc dich
    * */

    public static void copyFileFromSDCardToSDCard (String filePathInSD, String pathSDCardInDestination, String fileName) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {

            // Only the last folder level is created, and the destination must end with a separator
            // because the file name is appended to it directly.
            File Directory = new File(pathSDCardInDestination);
            if (!Directory.exists()) {
                Directory.mkdir();
            }

            fis = new FileInputStream(filePathInSD);
            fos = new FileOutputStream(pathSDCardInDestination + fileName);
            java.nio.channels.FileChannel src = fis.getChannel();
            java.nio.channels.FileChannel dst = fos.getChannel();
            dst.transferFrom(src, 0, src.size());
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
            fis.close();
            fos.close();

        } catch (Exception e) {

        } finally {
            // These calls close the streams when the copy throws partway; when the copy succeeded
            // they are already closed, and closing again has no effect.
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    private static void closeQuietly (java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /*
    * copy all file in folder
    * */

    public static void copyAllFilesInFolder (String pathSDinDest, String pathSDInSource) {
        try {

            File Directory = new File(pathSDInSource);
            if (!Directory.exists()) {
                Directory.mkdir();
            }

            File dir = new File(pathSDinDest);
            // Lists the names in the first folder and copies each one that is absent from the
            // second, so existing files are never overwritten; list() returns null when the first
            // path is not a readable folder, and the loop's NullPointerException is swallowed.
            String [] listFile = dir.list();

            for (String s : listFile) {
                File f = new File(pathSDInSource + s);

                if (!f.exists()) {
                    copyFileFromSDCardToSDCard(pathSDinDest+s,pathSDInSource,s);
                }
            }

        } catch (Exception e) {

        }
    }

    public static void writeToFile(Context context, String fileName, String data) {
        try {
            // MODE_PRIVATE replaces any existing content, and the text is encoded with the
            // platform default charset.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "test File write failed: " + e.toString());
        }
    }

    public static String readFromFile(Context context, String fileName) {
        String ret = "";

        try {
            InputStream inputStream = context.openFileInput(fileName);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                int c;
                // Reads one char at a time through the buffer, so line breaks are kept exactly as
                // stored.
                while ( (c = bufferedReader.read()) != -1 ) {
                    stringBuilder.append((char) c);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (IOException e) {
        }

        // A missing file raises FileNotFoundException, which is an IOException, so the caller gets
        // the initial empty value.
        return ret;
    }
}
