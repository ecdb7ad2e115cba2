/*
 * A Parcelable wrapper for a list of FullScreenImageItemModel entries plus an Integer position,
 * written and read as a pair.
 */
package com.nordano.ired.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FullScreenImageModel implements Parcelable {
    /**
     * Starts as null. writeTypedList writes a null marker for a null list, and
     * createTypedArrayList then gives null back.
     */
    private List<FullScreenImageItemModel> locationImages = null;
    /**
     * Defaults to 0. It is boxed, so setPosition(null) is allowed, and writeValue and readValue
     * keep that null across a parcel.
     */
    private Integer position = 0;

    public FullScreenImageModel() {

    }

    protected FullScreenImageModel(Parcel in) {
        // The list is read first with the item type's CREATOR, then the position, the same order
        // writeToParcel uses.
        locationImages = in.createTypedArrayList(FullScreenImageItemModel.CREATOR);
        position = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<FullScreenImageModel> CREATOR = new Creator<FullScreenImageModel>() {
        @Override
        public FullScreenImageModel createFromParcel(Parcel in) {
            return new FullScreenImageModel(in);
        }

        @Override
        public FullScreenImageModel[] newArray(int size) {
            return new FullScreenImageModel[size];
        }
    };

    public List<FullScreenImageItemModel> getImages() {
        return locationImages;
    }

    public void setImages(List<FullScreenImageItemModel> locationImages) {
        this.locationImages = locationImages;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(locationImages);
        dest.writeValue(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
