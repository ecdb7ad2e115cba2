package com.nordano.ired.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserForgotPasswordModel {

    /**
     * A primitive, so a missing "success" reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The one-time password the server mailed, which the reset screen checks the entry against.
     */
    @SerializedName("otp")
    @Expose
    private int otp;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getOtp() {
        return otp;
    }
}
