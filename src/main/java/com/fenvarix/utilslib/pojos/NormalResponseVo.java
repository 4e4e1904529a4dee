package com.fenvarix.utilslib.pojos;

/**
 * Plain answer of a web service: {status, message}.
 */
public class NormalResponseVo {
    /**
     * There are no setters, so status reads false and message null unless the fields are filled
     * from outside.
     */
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
