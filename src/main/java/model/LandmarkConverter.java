/*
 * Maps vision landmarks to their positions in a SparseArray keyed by landmark type. A null list
 * gives an empty array, and when two landmarks share a type, the later one wins.
 */
package model;

import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.face.Landmark;

import java.util.List;

/**
 * Turns vision landmarks into positions keyed by landmark type (Landmark.LEFT_EYE, ...).
 */
public final class LandmarkConverter {

    private LandmarkConverter() {
    }

    public static SparseArray<PointF> convert(List<Landmark> landmarks) {
        SparseArray<PointF> positions = new SparseArray<>();
        if (landmarks != null) {
            for (Landmark landmark : landmarks) {
                positions.put(landmark.getType(), landmark.getPosition());
            }
        }
        return positions;
    }
}
