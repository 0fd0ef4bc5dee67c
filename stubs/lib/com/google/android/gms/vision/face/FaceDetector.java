// Stand-in for Play services vision face detection (a device module): each region of a frame that stands out from its border is a face.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class FaceDetector {
    private final float minFaceSize;
    private final boolean prominentFaceOnly;
    private volatile boolean released;

    private FaceDetector(float minFaceSize, boolean prominentFaceOnly) {
        this.minFaceSize = minFaceSize;
        this.prominentFaceOnly = prominentFaceOnly;
    }

    /**
     * The faces in the frame by id: those at least minFaceSize of its width wide, only the largest when
     * prominentFaceOnly is set. Throws IllegalStateException once released.
     */
    public SparseArray<Face> detect(Frame frame) {
        if (released) {
            throw new IllegalStateException("Face detector released");
        }
        List<Rect> boxes = frame.regions(minFaceSize);
        if (prominentFaceOnly && boxes.size() > 1) {
            boxes = Collections.singletonList(Collections.max(boxes, Comparator.comparingInt(box -> box.width() * box.height())));
        }
        SparseArray<Face> faces = new SparseArray<>();
        for (int id = 0; id < boxes.size(); id++) {
            faces.put(id, new Face(id, boxes.get(id)));
        }
        return faces;
    }

    public void release() {
        released = true;
    }

    public static class Builder {
        private float minFaceSize;
        private boolean prominentFaceOnly;

        public Builder(Context context) {
        }

        /** The narrowest face to report, as a fraction of the frame's width. */
        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        public Builder setProminentFaceOnly(boolean prominentFaceOnly) {
            this.prominentFaceOnly = prominentFaceOnly;
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector(minFaceSize, prominentFaceOnly);
        }
    }
}
