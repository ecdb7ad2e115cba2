/*
 * A Parcelable record for one location image, holding two Integer ids, file names, a user name, an
 * image URL and a file extension, so it can be put in Intents and Bundles. The two ids go through
 * writeValue and readValue, so a null id survives the round trip. The strings use writeString and
 * readString, which also carry null.
 */
package com.nordano.ired.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FullScreenImageItemModel implements Parcelable {
    public Integer locationImageId;
    public Integer locationId;
    public String filename;
    public String storedFilename;
    public String username;
    public String locationImageUrl;
    public String fileExt;

    public FullScreenImageItemModel() {

    }

    /**
     * Fields are read in the order writeToParcel writes them. Changing the order on one side only
     * would shift every later field.
     */
    protected FullScreenImageItemModel(Parcel in) {
        locationImageId = (Integer) in.readValue(Integer.class.getClassLoader());
        locationId = (Integer) in.readValue(Integer.class.getClassLoader());
        filename = in.readString();
        storedFilename = in.readString();
        username = in.readString();
        locationImageUrl = in.readString();
        fileExt = in.readString();
    }

    public static final Creator<FullScreenImageItemModel> CREATOR = new Creator<FullScreenImageItemModel>() {
        @Override
        public FullScreenImageItemModel createFromParcel(Parcel in) {
            return new FullScreenImageItemModel(in);
        }

        @Override
        public FullScreenImageItemModel[] newArray(int size) {
            return new FullScreenImageItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(locationImageId);
        dest.writeValue(locationId);
        dest.writeString(filename);
        dest.writeString(storedFilename);
        dest.writeString(username);
        dest.writeString(locationImageUrl);
        dest.writeString(fileExt);
    }
}
