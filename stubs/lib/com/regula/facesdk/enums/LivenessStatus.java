// Stand-in for the Regula Face SDK: outcome of a liveness check.
package com.regula.facesdk.enums;

public enum LivenessStatus {
    PASSED,
    UNKNOWN
}
