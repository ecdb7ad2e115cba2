/*
 * Gson target for the user home response. It holds profile fields, a success flag with a message,
 * a page of LocationModel entries and the page number.
 */
package com.nordano.ired.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserHomeModel {

    @SerializedName("backgroundImageURL")
    public String backgroundImageURL;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("isEmployee")
    public Boolean isEmployee;
    @SerializedName("language")
    public String language;
    @SerializedName("lastName")
    public String lastName;
    /**
     * Gson runs the field initialisers, so a missing key leaves locations empty and pageNo at 0.
     * An explicit JSON null still overwrites them with null.
     */
    @SerializedName("locations")
    public List<LocationModel> locations = new ArrayList<>();
    @SerializedName("message")
    public String message;
    @SerializedName("pageNo")
    public Integer pageNo = 0;
    @SerializedName("primaryEmail")
    public String primaryEmail;
    @SerializedName("profileImageURL")
    public String profileImageURL;
    @SerializedName("success")
    public Boolean success;
    @SerializedName("userName")
    public String userName;

}
