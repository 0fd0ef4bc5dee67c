// Stand-in for the Regula Face SDK: one image of a face match request.
package com.regula.facesdk.model;

import com.regula.facesdk.enums.ImageType;

public class MatchFacesImage {
    private final String base64Image;
    private final ImageType imageType;
    private final boolean detectAll;

    public MatchFacesImage(String base64Image, ImageType imageType, boolean detectAll) {
        this.base64Image = base64Image;
        this.imageType = imageType;
        this.detectAll = detectAll;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public boolean isDetectAll() {
        return detectAll;
    }
}
