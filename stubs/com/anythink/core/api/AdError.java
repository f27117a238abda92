package com.anythink.core.api;

/**
 * Plain stand-in for the AnyThink SDK's load error: a code and a message.
 */
public class AdError {

    private final String code;
    private final String desc;

    AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", desc:" + desc;
    }

    /** Returns the error as text (the app passes it on as a message); prints nothing. */
    public String printStackTrace() {
        return getFullErrorInfo();
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
