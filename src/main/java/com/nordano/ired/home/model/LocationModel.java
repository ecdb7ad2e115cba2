/*
 * A location record that is filled from JSON by Gson, stored by Realm with locationId as the
 * primary key, and passed between Android components as a Parcelable. getAddress builds a one-line
 * display address. writeToParcel and the Parcel constructor must read and write the same fields in
 * the same order.
 */
package com.nordano.ired.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_nordano_ired_home_model_LocationModelRealmProxyInterface;

public class LocationModel extends RealmObject implements Parcelable,
        com_nordano_ired_home_model_LocationModelRealmProxyInterface {
    /**
     * Rebuilds instances through the Parcel constructor. newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel source) {
            return new LocationModel(source);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };

    /**
     * Joins street, city, state and country with single spaces, skipping any that are null or
     * empty. For example, street null, city "Oslo", state "" and country "Norway" give "Oslo
     * Norway". Postal code is not used. If all four are blank, the result is "".
     */
    public String getAddress() {
        String address = "";

        if (!TextUtils.isEmpty(streetAddress)) {
            address = address + streetAddress;
        }
        if (!TextUtils.isEmpty(city)) {
            if (!TextUtils.isEmpty(address)) {
                address = address + " " + city;
            } else {
                address = address + "" + city;
            }
        }
        if (!TextUtils.isEmpty(state)) {
            if (!TextUtils.isEmpty(address)) {
                address = address + " " + state;
            } else {
                address = address + "" + state;
            }
        }

        if (!TextUtils.isEmpty(country)) {
            if (!TextUtils.isEmpty(address)) {
                address = address + " " + country;
            } else {
                address = address + country;
            }
        }
        return address;
    }

    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("distance")
    public String distance;
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("locationCode")
    public String locationCode;
    @PrimaryKey
    @SerializedName("locationId")
    public Integer locationId;
    @SerializedName("locationLogoUrl")
    public String locationLogoUrl;
    @SerializedName("locationName")
    public String locationName;
    @SerializedName("locationSalesRep")
    public String locationSalesRep;
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("postalCode")
    public String postalCode;
    @SerializedName("state")
    public String state;
    @SerializedName("streetAddress")
    public String streetAddress;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Integer and Double fields use writeValue so a null survives the round trip. Any
        // change to this order must be mirrored in the Parcel constructor.
        dest.writeValue(this.locationId);
        dest.writeString(this.locationName);
        dest.writeString(this.streetAddress);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.country);
        dest.writeString(this.postalCode);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.locationSalesRep);
        dest.writeString(this.locationCode);
        dest.writeString(this.distance);
        dest.writeString(this.locationLogoUrl);
    }

    /**
     * Realm requires a public no-argument constructor.
     */
    public LocationModel() {
    }

    protected LocationModel(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them. readValue returns the boxed
        // value, which may be null.
        this.locationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.locationName = in.readString();
        this.streetAddress = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.country = in.readString();
        this.postalCode = in.readString();
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.locationSalesRep = in.readString();
        this.locationCode = in.readString();
        this.distance = in.readString();
        this.locationLogoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    /**
     * These Realm accessor methods return the public fields as they are.
     */
    @Override
    public String realmGet$distance() {
        return distance;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$locationCode() {
        return locationCode;
    }

    @Override
    public String realmGet$locationName() {
        return locationName;
    }

    @Override
    public String realmGet$locationSalesRep() {
        return locationSalesRep;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }
}
