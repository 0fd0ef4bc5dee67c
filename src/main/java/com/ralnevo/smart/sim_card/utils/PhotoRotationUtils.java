/*
 * Decodes camera photos, scales them so the shorter side fits a target size, and writes the result
 * as JPEG to the given path, optionally turned upright from its EXIF orientation. The target is
 * 650 pixels when the file name matches the front-capture fragment's FILE_NAME and 450 otherwise.
 * An image whose shorter side is under 300 and within the target is not written; the SMALL_IMAGE
 * marker is returned in place of a path. Resizing builds a Matrix from the source and target
 * rectangles, adds any rotation, and lets Bitmap.createBitmap apply both in one pass. Failures
 * return null.
 */
package com.ralnevo.smart.sim_card.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.RectF;
import android.media.ExifInterface;

import com.ralnevo.smart.sim_card.ui.NewRecordStep2CaptureFrontFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoRotationUtils {

    /**
     * Target length in pixels for the shorter side of front-capture images; HEIGHT_BACK serves
     * every other file, and HEIGHT_MIN is the floor below which an image that needs no downscaling
     * is reported as SMALL_IMAGE.
     */
    public static int HEIGHT_FRONT = 650;
    public static int HEIGHT_BACK = 450;
    public static int HEIGHT_MIN=300;

    /**
     * Returned in place of a file path, so a result from the resize methods is not always a path.
     */
    public static String SMALL_IMAGE="small_image";//image nho

    /**
     * Bounds on the shorter side that the bitmap-based resize uses to choose 80, 65 or 30 percent.
     */
    private static int HEIGHT_1 = 500;
    private static int HEIGHT_2 = 800;
    private static int HEIGHT_3 = 1300;

    public static int rotationForImage(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag defaults to ORIENTATION_NORMAL, which maps to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return exifOrientationToDegrees(orientation);
        } catch (IOException e) {

        }
        // Also 0 when the file cannot be opened for EXIF.
        return 0;
    }

    public static Bitmap getBitmapByPathFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                Options options = new Options();
                options.inJustDecodeBounds = false;
                // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha, halving memory
                // for large photos; decodeFile returns null when the data cannot be decoded.
                options.inPreferredConfig = Config.RGB_565;
                options.inDither = true;
                return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getResizeImageWithoutLoosingProperty(String path) {
        // Source and destination are the same path, so the resized JPEG replaces the original; a
        // missing or undecodable file gives a null bitmap, which the resize reports as
        // SMALL_IMAGE.
        Bitmap originBitmap = PhotoRotationUtils.getBitmapByPathFile(path);
        String desPath = getResizeCompressImage(originBitmap, path);
        return desPath;
    }



    private static int getHeight(String path) {
        // Compares only the last path segment, case-insensitively, with the front-capture file
        // name; any other name, or a path with no segments such as "/", gets HEIGHT_BACK.
        String[] listString = path.split("/");
        if (listString != null && listString.length > 0) {
            if (listString[listString.length-1].equalsIgnoreCase(NewRecordStep2CaptureFrontFragment.FILE_NAME)) {
                return HEIGHT_FRONT;
            }
            return HEIGHT_BACK;
        }

        return HEIGHT_BACK;
    }

    public static String getResizeCompressImageNoRotate(Bitmap originBitmap, String des_path) {
        try {
            int defineHeight=getHeight(des_path);

            // A null bitmap is treated as 10x10, which is under HEIGHT_MIN on either branch, so
            // the method returns SMALL_IMAGE before createBitmap is reached.
            int width = (originBitmap != null) ? originBitmap.getWidth() : 10;
            int height = (originBitmap != null) ? originBitmap.getHeight() : 10;

            int quality = 0;
            int nWidth = 0;
            int nHeight = 0;
            Matrix matrix = new Matrix();

            DebugUtil.logInfo(new Exception(), "test des_path=" + des_path);

            // The limit applies to the shorter side, and a square image takes the portrait branch.
            // Example with target 650: 4000x3000 gives nWidth 650*4000/3000 = 866 after integer
            // division and nHeight 650. The JPEG is written at quality 100 whatever quality holds.
            if (width > height) {
                if (height > defineHeight) {
                    quality = defineHeight * 100 / height;
                    nWidth = defineHeight * width / height;
                    nHeight = defineHeight;
                } else {
                    // A landscape image no taller than the target keeps its size unless it is
                    // under 300 pixels tall.
                    if (height<HEIGHT_MIN){
                        return PhotoRotationUtils.SMALL_IMAGE;
                    }
                    quality = 100;
                    nWidth = width;
                    nHeight = height;
                }
            } else if (width > defineHeight) {
                // Example with target 450: 3000x4000 gives nHeight 450*4000/3000 = 600 and nWidth
                // 450.
                quality = defineHeight * 100 / width;
                nHeight = defineHeight * height / width;
                nWidth = defineHeight;
            } else {
                if (width<HEIGHT_MIN){
                    return PhotoRotationUtils.SMALL_IMAGE;
                }
                quality = 100;
                nWidth = width;
                nHeight = height;
            }
            // Maps the whole source rectangle onto the target size while keeping aspect ratio;
            // createBitmap then applies the scale with filtering on.
            matrix.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, nWidth, nHeight), ScaleToFit.CENTER);

            Bitmap nBitmap = null;
            nBitmap = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
            File f = new File(des_path);
            // Opening the stream truncates des_path, so when it is also the source file the
            // original is replaced.
            FileOutputStream fos = new FileOutputStream(f);
            nBitmap.compress(CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return f.getAbsolutePath();
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test e.getMessage=" + e.getMessage());
        }
        return null;
    }


    /**
     * Uses the same sizing as the no-rotate variant, plus the EXIF rotation of des_path; a null
     * bitmap again yields SMALL_IMAGE.
     */
    private static String getResizeCompressImage(Bitmap originBitmap, String des_path) {
        try {
            int defineHeight=getHeight(des_path);

            int width = (originBitmap != null) ? originBitmap.getWidth() : 10;
            int height = (originBitmap != null) ? originBitmap.getHeight() : 10;

            int quality = 0;
            int nWidth = 0;
            int nHeight = 0;
            Matrix matrix = new Matrix();

            if (width > height) {
                if (height > defineHeight) {
                    quality = defineHeight * 100 / height;
                    nWidth = defineHeight * width / height;
                    nHeight = defineHeight;
                } else {
                    if (height<HEIGHT_MIN){
                        return PhotoRotationUtils.SMALL_IMAGE;
                    }
                    quality = 100;
                    nWidth = width;
                    nHeight = height;
                }
            } else if (width > defineHeight) {
                quality = defineHeight * 100 / width;
                nHeight = defineHeight * height / width;
                nWidth = defineHeight;
            } else {
                if (width<HEIGHT_MIN){
                    return PhotoRotationUtils.SMALL_IMAGE;
                }
                quality = 100;
                nWidth = width;
                nHeight = height;
            }
            matrix.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, nWidth, nHeight), ScaleToFit.CENTER);
            // EXIF is read from des_path before the FileOutputStream below truncates that file;
            // reading afterwards would find no orientation. postRotate applies the turn after
            // scaling, so 90 or 270 degrees swaps the output's width and height and the pixels are
            // stored upright.
            int rotation = rotationForImage(des_path);
            if (rotation != 0) {
                matrix.postRotate(rotation);
            }

            Bitmap nBitmap = null;
            nBitmap = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
            DebugUtil.logInfo(new Exception(), "test width22=" + nBitmap.getWidth() + "\t height=" + nBitmap.getHeight() + "\t size=" + nBitmap.getByteCount() + "\t rotation=" + rotation);
            File f = new File(des_path);
            FileOutputStream fos = new FileOutputStream(f);
            nBitmap.compress(CompressFormat.JPEG, 100, fos);
            DebugUtil.logInfo(new Exception(), "test  quality=" + quality + "\t size=" + nBitmap.getByteCount() + "\t nBitmap.getRowBytes()=" + nBitmap.getRowBytes() + "\t height=" + nBitmap.getHeight());
            fos.flush();
            fos.close();
            return f.getAbsolutePath();
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
        }
        return null;
    }


    /**
     * Picks a scale percentage from the shorter side: above 500 and below 800 keeps 80, above 800
     * and below 1300 keeps 65, and anything else, including exactly 500, 800 or 1300, keeps 30;
     * the same number is the JPEG quality. Example: 1000x700 gives 80, nHeight 560 and nWidth
     * 1000*560/700 = 800.
     */
    private static String getResizeImageWithoutLoosingProperty(Bitmap originBitmap, String des_path) {
        try {
            int width = (originBitmap != null) ? originBitmap.getWidth() : 10;
            int height = (originBitmap != null) ? originBitmap.getHeight() : 10;

            int quality = 0;
            int nWidth = 0;
            int nHeight = 0;
            Matrix matrix = new Matrix();

            if (width > height) {
                if (height > HEIGHT_1 && height < HEIGHT_2) {
                    quality = 80;
                    nHeight = height * quality / 100;
                    nWidth = width * nHeight / height;
                } else if (height > HEIGHT_2 && height < HEIGHT_3) {
                    quality = 65;
                    nHeight = height * quality / 100;
                    nWidth = width * nHeight / height;
                } else {
                    quality = 30;
                    nHeight = height * quality / 100;
                    nWidth = width * nHeight / height;
                }
            } else {
                if (width > HEIGHT_1 && width < HEIGHT_2) {
                    quality = 80;
                    nWidth = width * quality / 100;
                    nHeight = height * nWidth / width;
                } else if (width > HEIGHT_2 && width < HEIGHT_3) {
                    quality = 65;
                    nWidth = width * quality / 100;
                    nHeight = height * nWidth / width;
                } else {
                    quality = 30;
                    nWidth = width * quality / 100;
                    nHeight = height * nWidth / width;
                }
            }

            // With a null bitmap this log call throws, so the method returns null.
            DebugUtil.logInfo(new Exception(), "test width=" + width + "\t height=" + height + "\t size=" + originBitmap.getByteCount() + "\t nWidth=" + nWidth + "\t nHeight=" + nHeight);
            matrix.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, nWidth, nHeight), ScaleToFit.CENTER);
            int rotation = rotationForImage(des_path);
            if (rotation != 0) {
                matrix.postRotate(rotation);
            }

            Bitmap nBitmap = null;
            // Filtering is off here, unlike the other two resize methods.
            nBitmap = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, false);
            DebugUtil.logInfo(new Exception(), "test width22=" + nBitmap.getWidth() + "\t height=" + nBitmap.getHeight() + "\t size=" + nBitmap.getByteCount() + "\t rotation=" + rotation);
            File f = new File(des_path);
            FileOutputStream fos = new FileOutputStream(f);
            nBitmap.compress(CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
            return f.getAbsolutePath();
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
        }
        return null;
    }

    private static int exifOrientationToDegrees(int exifOrientation) {
        // Only the three pure rotations map to degrees; mirrored and transposed orientations give
        // 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
