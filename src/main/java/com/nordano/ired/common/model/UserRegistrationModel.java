/*
 * Holds the server's registration reply as Gson reads it from JSON: the "success" flag and the
 * "message" text, exposed through two plain getters.
 */
package com.nordano.ired.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRegistrationModel {

    /**
     * A primitive, so a missing "success" reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
