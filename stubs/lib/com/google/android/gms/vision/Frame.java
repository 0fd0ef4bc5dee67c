// Stand-in for Play services vision (its face module is a device download): a camera frame and the regions in it.
package com.google.android.gms.vision;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class Frame {
    /** Luma levels a pixel may differ from the border colour by and still count as background (camera noise). */
    private static final int TOLERANCE = 16;

    private ByteBuffer data;
    private int width;
    private int height;
    /** Clockwise quarter turns that bring the frame upright. */
    private int rotation;

    private Frame() {
    }

    /**
     * The bounding boxes, in upright frame pixels, of the connected regions whose luma differs from the frame's
     * border colour (its top-left pixel), leaving out those narrower than minWidth of the upright frame's width.
     */
    public List<Rect> regions(float minWidth) {
        int border = data.get(0) & 0xFF;
        boolean[] seen = new boolean[width * height];
        int[] stack = new int[width * height];
        List<Rect> regions = new ArrayList<>();
        float minPixels = minWidth * (rotation % 2 == 0 ? width : height);
        for (int start = 0; start < width * height; start++) {
            if (seen[start] || Math.abs((data.get(start) & 0xFF) - border) <= TOLERANCE) {
                continue;
            }
            int left = width, top = height, right = 0, bottom = 0, size = 0;
            seen[start] = true;
            stack[size++] = start;
            while (size > 0) {
                int p = stack[--size], x = p % width, y = p / width;
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x + 1);
                bottom = Math.max(bottom, y + 1);
                for (int q : new int[]{x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1, p - width, p + width}) {
                    if (q >= 0 && q < width * height && !seen[q] && Math.abs((data.get(q) & 0xFF) - border) > TOLERANCE) {
                        seen[q] = true;
                        stack[size++] = q;
                    }
                }
            }
            Rect box = rotation == 1 ? new Rect(height - bottom, left, height - top, right)
                    : rotation == 2 ? new Rect(width - right, height - bottom, width - left, height - top)
                    : rotation == 3 ? new Rect(top, width - right, bottom, width - left)
                    : new Rect(left, top, right, bottom);
            if (box.width() >= minPixels) {
                regions.add(box);
            }
        }
        return regions;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        /** NV21 (or another format whose luma plane comes first) image data of width x height. */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.width = width;
            frame.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            frame.rotation = rotation;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
