package com.tencent.tauth;

/** Stand-in for the Tencent QQ SDK's error report (see Tencent). */
public class UiError {
    /**
     * Only errorMessage here; the SDK's UiError also has errorCode and errorDetail.
     */
    public String errorMessage;
}
