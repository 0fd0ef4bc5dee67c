/*
 * A camera preview on a live Camera that picks preview and picture sizes, toggles the torch, and
 * captures a centred, cropped photo. surfaceChanged and the two size setters all stop the preview,
 * choose a size, and either return early while the surface layout is being adjusted or apply
 * parameters and restart the preview. takePhoto autofocuses and then fires the JPEG callback. That
 * callback writes a cropped JPEG into a new MediaStore row, copies the file to the subscriber's
 * external folder under fileName, rewrites it rotated for mOrientation, and returns its path to
 * the activity. Any failure along the way ends the activity with RESULT_FAILED.
 */
package com.ralnevo.smart.sim_card.ui.camera;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;

public class ResizableCameraPreview extends CameraPreview {
	/**
	 * Device orientation codes held in mOrientation; the capture path maps them to 90, 270, 0 and
	 * 180 degrees respectively.
	 */
	public static final int ORIENTATION_PORTRAIT_NORMAL = 1;
	public static final int ORIENTATION_PORTRAIT_INVERTED = 2;
	public static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
	public static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
	
	private static final String LOG_TAG = "ResizableCameraPreviewSample";
	
	private static boolean DEBUGGING = true;
	
	private Activity activity;

	public ResizableCameraPreview(Activity activity, int cameraIndex, LayoutMode layoutMode, boolean landscapeMode) {
		super(activity, cameraIndex, layoutMode);
		this.activity = activity;
		
		// Appends a width/height-swapped copy of each supported size. The loop bound is fixed at
		// the original count, so only the original entries are copied. For example, 1280x720 gains
		// 720x1280.
		if (landscapeMode) {
			List<Camera.Size> sz = mPreviewSizeList;
			int len = sz.size();

			for (int i = 0; i < len; i++) {
				Camera.Size s = sz.get(i);
				sz.add(mCamera.new Size(s.height, s.width));
			}
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		try {
			// The preview must be stopped before sizes and parameters change; it is restarted only
			// on the final path below.
			mCamera.stopPreview();
			
			Camera.Parameters parameters = mCamera.getParameters();
			
			// When ROTATION_ equals 3 the surface dimensions are swapped before any size is
			// chosen, and the swapped values are also what width_max and height_max receive.
			if( ROTATION_ == 3){
				int tempp = width;
				width = height;
				height = tempp;
			}
			
			boolean portrait = this.isPortrait();
			
			// When adjustSurfaceLayoutSize returns true, the method returns with
			// mSurfaceConfiguring set. The next call then skips size selection and goes straight
			// to applying parameters and restarting the preview.
			if(!mSurfaceConfiguring) {
				Camera.Size optimalSize = this.determinePreviewSize(portrait, width, height);
				Camera.Size bestPictureSize = determinePictureSize(optimalSize);

				mPreviewSize = optimalSize;
				mPictureSize = bestPictureSize;
				
				mSurfaceConfiguring = adjustSurfaceLayoutSize(optimalSize, portrait, width, height);

				if (mSurfaceConfiguring) {
					return;
				}
			}
			
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			configureCameraParameters(parameters, portrait);
			
			mSurfaceConfiguring = false;

			mCamera.startPreview();
			
		}
		catch (Exception e) {
			// Any failure while stopping, configuring or starting the preview ends the activity
			// with RESULT_FAILED.
			openCameraFailed();
			
			Toast.makeText(mActivity, "Failed to start preview: " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		// These are stored even when the preview failed to start.
		this.width_max = width;
		this.height_max = height;
	}

	/**
	 * Reports failure to the caller activity and closes it; used by both the preview and capture
	 * error paths.
	 */
	private void openCameraFailed() {
		mActivity.setResult(CameraPreview.RESULT_FAILED);
		mActivity.finish();
	}
	
	/**
	 * Set size of preview window. 
	 * @param pos Index of the preview size in the supported list
	 * @param width Width of preview window [pixel]
	 * @param height Height of preview window [pixel]
	 */
	public void setPreviewSize(int pos, int width, int height) {
		mCamera.stopPreview();
		
		Camera.Parameters parameters = mCamera.getParameters();

		boolean portrait = this.isPortrait();

		// pos indexes mPreviewSizeList directly; in landscape mode the second half of that list
		// holds the swapped copies. Unlike surfaceChanged, only startPreview is guarded here.
		Camera.Size optimalSize =  mPreviewSizeList.get(pos);
		Camera.Size bestPictureSize = determinePictureSize(optimalSize);
		
		mPreviewSize = optimalSize;
		mPictureSize = bestPictureSize;
		
		if (adjustSurfaceLayoutSize(optimalSize, portrait, width, height)) {
			mSurfaceConfiguring = true;
			return;
		}
		
		configureCameraParameters(parameters, portrait);
		
		try {
			mCamera.startPreview();
		}
		catch (Exception e) {
			Toast.makeText(mActivity, "Failed to satart preview: " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
		
		mSurfaceConfiguring = false;
	}


	public void setDefaultPreviewSize(int width, int height) {
		mCamera.stopPreview();

		Camera.Parameters parameters = mCamera.getParameters();

		boolean portrait = this.isPortrait();

		// Uses the last entry of the list. In landscape mode that is the swapped copy of the last
		// original size.
		Camera.Size optimalSize = mPreviewSizeList.get(mPreviewSizeList.size() - 1);
		Camera.Size bestPictureSize = determinePictureSize(optimalSize);

		mPreviewSize = optimalSize;
		mPictureSize = bestPictureSize;

		if (adjustSurfaceLayoutSize(optimalSize, portrait, width, height)) {
			mSurfaceConfiguring = true;
			return;
		}

		configureCameraParameters(parameters, portrait);

		try {
			mCamera.startPreview();
		}
		catch (Exception e) {
			Toast.makeText(mActivity, "Failed to satart preview: " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		mSurfaceConfiguring = false;
	}
	
	/**
	 * Get preview size that can be taken.
	 * @return Supported preview sizes in a list.
	 */
	public List<Camera.Size> getSupportedPreivewSizes() {
		// Returns the field itself, so changes made by a caller affect later size selection.
		return mPreviewSizeList;
	}
	
	public void setFlash(boolean flash) {
		if(mCamera != null) {
			// isFlashSupported has already confirmed a non-null flash mode, so the equals calls
			// below can be made on it. Parameters are written back only when the mode actually
			// changes.
			if(isFlashSupported(mCamera)) {
				Camera.Parameters params = mCamera.getParameters();
				if(flash) {
				    if(params.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH))
				        return;
					params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				}
				else {
				    if (params.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF))
                        return;

					params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				}
				mCamera.setParameters(params);
			}
		}
	}
	
	/**
	 * Returns false when the camera is null, when it reports no current flash mode, when the
	 * supported list is null or empty, or when "off" is its only entry.
	 */
	public static boolean isFlashSupported(Camera camera) {
		boolean isSupported = false;

		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			String flashMode = parameters.getFlashMode();
			if(flashMode == null)
			{
				return false;
			}

			List<String> supportedFlashModes = parameters.getSupportedFlashModes();

			if (supportedFlashModes != null && !supportedFlashModes.isEmpty()) {
				if (supportedFlashModes.size() == 1
						&& supportedFlashModes.get(0).equals(
						Camera.Parameters.FLASH_MODE_OFF)) {
					isSupported = false;
				} else
					isSupported = true;
			}
		}

		return isSupported;
	}

	public void takePhoto(final String path) {
		try {
			// The picture is taken whether or not focusing succeeded.
			mCamera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					Log.i("Camera", "test onAutoFocus=" + success);
					mCamera.takePicture(cameraShutterCallback, cameraPictureCallbackRaw, cameraPictureCallbackJpeg);
				}
			});
		}catch (Exception e){
			// On any exception from autofocus, sets the KEY_NATIVE_CAMERA preference to true and
			// closes the activity.
			SharedPrefUtils.setBoolean(activity, NewRecordBaseFragment.KEY_NATIVE_CAMERA, true);
			activity.finish();
			DebugUtil.logInfo(new Exception(), "test e=" + e.getMessage());
		}
	}
	/**
	 * File name for the final copy; getPhoto appends it to the base folder path, so it must be set
	 * before a picture is taken.
	 */
	public String fileName;
	public int mOrientation = ORIENTATION_PORTRAIT_NORMAL;
	/**
	 * Percentages of the bitmap's dimensions used for the centred crop. Width is taken from the
	 * bitmap height and height from the bitmap width, because the sensor image is rotated relative
	 * to portrait.
	 */
	public double coefficient_height = 0.0;
	public double coefficient_width = 0.0;

	Camera.ShutterCallback cameraShutterCallback = new Camera.ShutterCallback() {
		@Override
		public void onShutter() {
		}
	};

	Camera.PictureCallback cameraPictureCallbackRaw = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	};

	Camera.PictureCallback cameraPictureCallbackJpeg2 = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	};


    Camera.PictureCallback cameraPictureCallbackJpeg = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "tttt.jpg");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                values.put(MediaStore.MediaColumns.TITLE, "tttt.jpg");

                // The MediaStore row records the same rotation that getResizeCompressImage later
                // applies to the pixels.
                switch (mOrientation) {
                    case ORIENTATION_PORTRAIT_NORMAL:
                        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 90);
                        break;
                    case ORIENTATION_PORTRAIT_INVERTED:
                        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 270);
                        break;
                    case ORIENTATION_LANDSCAPE_NORMAL:
                        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                        break;
                    case ORIENTATION_LANDSCAPE_INVERTED:
                        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 180);
                        break;
                }

                final Uri uri =
                        activity.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                int screenwidth = 0;
                int screenheigth = 0;
                int left = 0;
                int top = 0;
                try {
                    Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // When ROTATION_ equals 3, the whole bitmap is kept. Otherwise a centred crop
                    // is used. Example: on a 4000x3000 bitmap with coefficient_width 50 and
                    // coefficient_height 40, the crop is 1500x1600 at (1250, 700).
                    if (ROTATION_ == 3) {
                        screenwidth = bm.getWidth();
                        screenheigth = bm.getHeight();
                        left = 0;
                        top = 0;
                    } else {


                        screenwidth = (int) (bm.getHeight() * coefficient_width) / 100;

                        screenheigth = (int) (bm.getWidth() * coefficient_height) / 100;
                        left = bm.getWidth() / 2 - screenwidth / 2;
                        top = bm.getHeight() / 2 - screenheigth / 2;

                        if (mOrientation == ORIENTATION_PORTRAIT_NORMAL || mOrientation == ORIENTATION_PORTRAIT_INVERTED) {
                            // swap width and height for portrait orientations
                            int temp_ = screenwidth + screenheigth;

                            screenheigth = temp_ - screenheigth;
                            screenwidth = temp_ - screenheigth;

                            left = bm.getWidth() / 2 - screenwidth / 2;
                            top = bm.getHeight() / 2 - screenheigth / 2;

                        }


                    }

                    Bitmap rotatedBitmap1 = Bitmap.createBitmap(bm, left, top, screenwidth, screenheigth);
                    // createBitmap can return the source itself when the crop covers it entirely,
                    // so the source is recycled only when a new bitmap was made.
                    if (rotatedBitmap1 != bm) bm.recycle();
                    OutputStream imageFileOS;

                    imageFileOS = activity.getContentResolver().openOutputStream(uri);

                    boolean compressed = rotatedBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, imageFileOS);
                    imageFileOS.close();
                    // A failed compression finishes the activity, but execution still continues to
                    // the copy step below.
                    if (compressed == false) {
                        activity.finish();
                    }

                } catch (Exception e) {
                    Log.d("In Saving File", "test e=====" + e);
                    openCameraFailed();
                    return;

                }

                String mainPath = Subscriber.getPathBaseExternalFolderUri(mActivity);
                // getPhoto returns an empty string on failure, in which case fullPath is just the
                // base folder path.
                String fullPath = mainPath + getPhoto(mainPath, uri);
                Bitmap bitmap = PhotoRotationUtils.getBitmapByPathFile(fullPath);

                // The copied file is reloaded and overwritten in place with rotated pixels; a null
                // result means that rewrite failed.
                String strImagePath = getResizeCompressImage(bitmap, fullPath);
                if (strImagePath == null) {
                    openCameraFailed();
                    return;
                }
                Uri uriImage = Uri.parse("file://" + strImagePath);
                Intent intent = new Intent();
                intent.putExtra(CropperImageActivity.KEY_PATH_FILE, strImagePath);
                // The rewritten file's absolute path is returned to the caller under
                // CropperImageActivity.KEY_PATH_FILE.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            } catch (Exception e) {
                Log.d("In Saving File", "test eeeeeee=" + e);
                openCameraFailed();
            }

        }
    };



	/**
	 * Rotates the bitmap by the angle for mOrientation and writes it as a quality-100 JPEG over
	 * strPath, returning the absolute path. Any exception yields null, which the caller treats as
	 * failure.
	 */
	private String getResizeCompressImage(Bitmap bitmap, String strPath) {
		int width = 10;
		int height = 10;
		int rotation = 0;
		try {
			if (bitmap != null)
				width = bitmap.getWidth();
			if (bitmap != null)
				height = bitmap.getHeight();

			Matrix matrix = new Matrix();
			matrix.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
			
			
			// Portrait normal rotates 90 degrees. For example, a 4000x3000 bitmap is written back
			// as 3000x4000.
			switch (mOrientation) {
				case ORIENTATION_PORTRAIT_NORMAL:
					rotation = 90;
					break;
				case ORIENTATION_PORTRAIT_INVERTED:
					rotation = 270;
					break;
				case ORIENTATION_LANDSCAPE_NORMAL:
					rotation = 0;
					break;
				case ORIENTATION_LANDSCAPE_INVERTED:
					rotation = 180;
					break;
			}
			if(rotation != 0)
				matrix.postRotate(rotation);
			
			Bitmap bitmapResize = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			File fileImage = new File(strPath);
			FileOutputStream out = new FileOutputStream(fileImage);

			bitmapResize.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			return fileImage.getAbsolutePath();

		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * Reads the DATA column of the first row for the URI; the cursor is closed in every case,
	 * including when an exception is thrown.
	 */
	public String getRealPathFromURI(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Copies the file behind the MediaStore URI to mainPath plus fileName through a channel
	 * transfer, deletes the source file, and returns fileName. A null URI, a missing file or a
	 * copy error returns an empty string.
	 */
	private String getPhoto(String mainPath, Uri selectedImage) {
		if(selectedImage != null) {
			String selectedImagePath = getRealPathFromURI(activity, selectedImage);
			File file = new File(selectedImagePath);
			String fullPath = mainPath + fileName;
			if(file.exists()) {
				try {
					FileInputStream instream = new FileInputStream(file);
					FileOutputStream outstream = null;
					try {
						outstream = new FileOutputStream(fullPath);
						FileChannel inChannel = instream.getChannel();
						FileChannel outChannel = outstream.getChannel();
						inChannel.transferTo(0, inChannel.size(), outChannel);
						if(inChannel != null) inChannel.close();
						if(outChannel != null) outChannel.close();
					} finally {
						instream.close();
						if(outstream != null) outstream.close();
					}
					file.delete();
					return fileName;
				} catch (Exception e) {
					Log.i("Exception","test e="+e.getMessage());
				}

			}
		}
		return "";
	}

}
