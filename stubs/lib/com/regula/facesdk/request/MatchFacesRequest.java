// Stand-in for the Regula Face SDK: the images and options of a face match request.
package com.regula.facesdk.request;

import com.regula.facesdk.model.MatchFacesImage;

import java.util.List;

import org.json.JSONObject;

public class MatchFacesRequest {
    private final List<MatchFacesImage> images;
    private final JSONObject customMetadata;
    private final float similarityThreshold;
    private final boolean thumbnails;

    public MatchFacesRequest(List<MatchFacesImage> images, JSONObject customMetadata, float similarityThreshold, boolean thumbnails) {
        this.images = images;
        this.customMetadata = customMetadata;
        this.similarityThreshold = similarityThreshold;
        this.thumbnails = thumbnails;
    }

    public List<MatchFacesImage> getImages() {
        return images;
    }

    public JSONObject getCustomMetadata() {
        return customMetadata;
    }

    public float getSimilarityThreshold() {
        return similarityThreshold;
    }

    public boolean isThumbnails() {
        return thumbnails;
    }
}
