// Stand-in for the Regula Face SDK: kind of a face image, with the number sent for it in a match request.
package com.regula.facesdk.enums;

public enum ImageType {
    PRINTED(1),
    RFID(2),
    LIVE(3);

    public final int a;

    ImageType(int value) {
        this.a = value;
    }
}
