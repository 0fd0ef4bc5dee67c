// Stand-in for the PDFCreatorAndroid library: the app's temporary folder for created files.
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;

import java.io.File;

public class FileManager {
    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /**
     * The folder "temp" in the app's cache directory, created if missing.
     */
    public File getTempFolder(Context context) {
        File folder = new File(context.getCacheDir(), "temp");
        folder.mkdirs();
        return folder;
    }
}
