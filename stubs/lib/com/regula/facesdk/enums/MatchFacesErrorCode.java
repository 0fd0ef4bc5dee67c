// Stand-in for the Regula Face SDK: why a face match failed.
package com.regula.facesdk.enums;

public enum MatchFacesErrorCode {
    API_CALL_FAILED
}
