// Stand-in for the Regula Face SDK: a failed face match, named by its error code.
package com.regula.facesdk.exception;

import com.regula.facesdk.enums.MatchFacesErrorCode;

public class MatchFacesException extends Exception {

    public MatchFacesException(MatchFacesErrorCode errorCode) {
        super(errorCode.name());
    }
}
