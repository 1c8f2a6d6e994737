/*
 * Parcelable, so an item can be written into a Parcel and rebuilt from it; PickerMediaParameter
 * stores lists of it that way.
 */
package com.torvolia.cartoons.fast.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of the media store: its content uri, which the grid shows, and its name.
 */
public class MediaModel implements Parcelable {
    private final String uri;
    private final String name;

    public MediaModel(String uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written uri first, then name. createFromParcel reads them in that order
        // because Java evaluates the constructor arguments left to right. Swap either side and the
        // two fields come back swapped.
        dest.writeString(uri);
        dest.writeString(name);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source.readString(), source.readString());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
