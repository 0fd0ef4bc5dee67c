package com.callator.mobile.soap.element;

/**
 * Status of a SOAP reply. Success codes start with "SC" (e.g. SC0001S); anything else, or no code,
 * is an error (server codes like ER1015F, client-side codes like ERR_CONN).
 */
public class StatusElement {

    private String code;
    private String message;
    private String detail;

    public boolean isError() {
        return code == null || !code.startsWith("SC");
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Extra data of the status, e.g. the subscriber id of an already registered device. */
    public String getDetail() {
        return detail;
    }

    /** The code when this status is an error, else null. */
    public String getErrorCode() {
        return isError() ? code : null;
    }

    /** The message when this status is an error, else null. */
    public String getErrorMessage() {
        return isError() ? message : null;
    }
}
