/*
 * Runs the Play services vision face detector on NV21 camera frames and turns each detected face
 * into a FaceResult holding position, size, two Euler angles, converted landmarks, and eye and
 * smile probabilities. The constructor builds the detector on a background thread and stores it in
 * the inherited detector field. detectFaces reads that field for each frame after checking
 * isReleased from the base class.
 */
package face.detection;

import android.content.Context;
import android.graphics.ImageFormat;
import android.util.SparseArray;

import detector.FrameDetector;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.regula.common.utils.RegulaLog;

import model.FaceResult;
import model.LandmarkConverter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceFrameDetector extends FaceDetectorBase implements FrameDetector {
    /**
     * Returns null, not an empty list, when the detector is released, throws IllegalStateException
     * or finds no faces, so callers must check for null.
     */
    @Override
    public List<FaceResult> detectFaces(ByteBuffer buffer, int rotation, int width, int height) {
        Frame frame = new Frame.Builder()
                .setImageData(buffer, width, height, ImageFormat.NV21)
                .setRotation(rotation)
                .build();
        SparseArray<Face> detectedFaces = new SparseArray<>();
        // When released, detection is skipped and the empty array leads to the null result.
        boolean released = isReleased();
        ArrayList<FaceResult> faces = null;
        if (!released) {
            try {
                detectedFaces = detector.detect(frame);
            } catch (IllegalStateException e) {
                RegulaLog.d("Face detector released. Frame skipped");
                return faces;
            }
        }
        if (detectedFaces.size() != 0) {
            faces = new ArrayList<>();
            for (int index = 0, count = detectedFaces.size(); index < count; index++) {
                Face detectedFace = detectedFaces.get(detectedFaces.keyAt(index));

                FaceResult face = new FaceResult(
                        detectedFace.getId(),
                        detectedFace.getPosition(),
                        detectedFace.getWidth(),
                        detectedFace.getHeight(),
                        detectedFace.getEulerY(),
                        detectedFace.getEulerZ(),
                        LandmarkConverter.convert(detectedFace.getLandmarks()),
                        detectedFace.getIsLeftEyeOpenProbability(),
                        detectedFace.getIsRightEyeOpenProbability(),
                        detectedFace.getIsSmilingProbability()
                );

                faces.add(face);
            }
        }
        return faces;
    }

    /**
     * The single-thread executor runs the one build task, and shutdown lets that task finish
     * before the thread ends.
     */
    public FaceFrameDetector(Context context) {
        // the detector is built off the calling thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A minimum face size of 0.4 is a fraction of the image width, and prominent-face-only
        // mode detects just the most prominent face.
        executor.execute(() -> detector = new FaceDetector.Builder(context)
                .setMinFaceSize(0.4F)
                .setProminentFaceOnly(true)
                .build());
        executor.shutdown();
    }
}
