package com.ralnevo.smart.sim_card.ui.camera;

import android.app.Activity;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * In-app camera preview on a SurfaceView. It opens the camera at cameraIndex, picks the preview
 * size closest to the surface and the picture size of the same shape, and sizes itself to the
 * preview (LayoutMode.FitToParent fits it inside the parent, NoBlank fills the parent). An
 * activity that hosts it returns RESULT_FAILED when the camera cannot be used.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public static final int RESULT_FAILED = 2;

    public enum LayoutMode {
        FitToParent, NoBlank
    }

    protected Activity mActivity;
    protected Camera mCamera;
    protected List<Camera.Size> mPreviewSizeList;
    protected List<Camera.Size> mPictureSizeList;
    protected Camera.Size mPreviewSize;
    protected Camera.Size mPictureSize;
    protected boolean mSurfaceConfiguring = false;
    protected LayoutMode mLayoutMode;
    /**
     * Display rotation (Surface.ROTATION_*) when the preview was created.
     */
    protected int ROTATION_;
    /**
     * Last surface size the preview was configured for.
     */
    public int width_max, height_max;
    private int mCameraId;

    public CameraPreview(Activity activity, int cameraIndex, LayoutMode layoutMode) {
        super(activity);
        mActivity = activity;
        mLayoutMode = layoutMode;
        mCameraId = cameraIndex;
        getHolder().addCallback(this);
        mCamera = Camera.open(cameraIndex);
        Camera.Parameters parameters = mCamera.getParameters();
        mPreviewSizeList = parameters.getSupportedPreviewSizes();
        mPictureSizeList = parameters.getSupportedPictureSizes();
        ROTATION_ = activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            mActivity.setResult(RESULT_FAILED);
            mActivity.finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mCamera.stopPreview();
        boolean portrait = isPortrait();
        if (!mSurfaceConfiguring) {
            mPreviewSize = determinePreviewSize(portrait, width, height);
            mPictureSize = determinePictureSize(mPreviewSize);
            mSurfaceConfiguring = adjustSurfaceLayoutSize(mPreviewSize, portrait, width, height);
            if (mSurfaceConfiguring)
                return;
        }
        configureCameraParameters(mCamera.getParameters(), portrait);
        mSurfaceConfiguring = false;
        mCamera.startPreview();
        width_max = width;
        height_max = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public boolean isPortrait() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The supported preview size whose shape is closest to the surface's (in the camera's
     * landscape orientation).
     */
    protected Camera.Size determinePreviewSize(boolean portrait, int reqWidth, int reqHeight) {
        int w = portrait ? reqHeight : reqWidth;
        int h = portrait ? reqWidth : reqHeight;
        float reqRatio = (float) w / h;
        Camera.Size best = mPreviewSizeList.get(0);
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : mPreviewSizeList) {
            float diff = Math.abs((float) size.width / size.height - reqRatio);
            if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * The largest picture size with the preview's shape, or the largest one at all.
     */
    protected Camera.Size determinePictureSize(Camera.Size previewSize) {
        Camera.Size best = null;
        for (Camera.Size size : mPictureSizeList) {
            boolean sameShape = size.width * previewSize.height == size.height * previewSize.width;
            if (sameShape && (best == null || size.width > best.width))
                best = size;
        }
        if (best == null) {
            for (Camera.Size size : mPictureSizeList) {
                if (best == null || size.width > best.width)
                    best = size;
            }
        }
        return best;
    }

    /**
     * Sizes this view to the preview's shape within (FitToParent) or over (NoBlank) the available
     * area. Returns true when the layout changes, so the preview is configured on the next
     * surfaceChanged.
     */
    protected boolean adjustSurfaceLayoutSize(Camera.Size previewSize, boolean portrait, int availableWidth, int availableHeight) {
        float previewWidth = portrait ? previewSize.height : previewSize.width;
        float previewHeight = portrait ? previewSize.width : previewSize.height;
        float factH = availableHeight / previewHeight;
        float factW = availableWidth / previewWidth;
        float fact = mLayoutMode == LayoutMode.FitToParent ? Math.min(factH, factW) : Math.max(factH, factW);
        int layoutWidth = (int) (previewWidth * fact);
        int layoutHeight = (int) (previewHeight * fact);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && (layoutWidth != getWidth() || layoutHeight != getHeight())) {
            params.width = layoutWidth;
            params.height = layoutHeight;
            setLayoutParams(params);
            return true;
        }
        return false;
    }

    protected void configureCameraParameters(Camera.Parameters cameraParams, boolean portrait) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int degrees = 0;
        switch (ROTATION_) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        mCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360);
        cameraParams.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
        cameraParams.setPictureSize(mPictureSize.width, mPictureSize.height);
        mCamera.setParameters(cameraParams);
    }
}
