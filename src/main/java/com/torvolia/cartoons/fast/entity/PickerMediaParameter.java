/*
 * Parcelable request for the picker. By default it asks for images, allows up to 9 picks, needs at
 * least 1, uses request code 1001 and has nothing preselected.
 */
package com.torvolia.cartoons.fast.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What the picker is asked for: type 1 images, 2 videos, any other audio; how many may and must be
 * picked; the request code handed back; the items selected beforehand.
 */
public class PickerMediaParameter implements Parcelable {
    private int type = 1;
    private int max = 9;
    private int min = 1;
    private int requestCode = 1001;
    /**
     * Starts empty with the no-argument constructor; the full constructor stores the caller's list
     * itself, not a copy.
     */
    private ArrayList<MediaModel> pickerData = new ArrayList<>();

    public PickerMediaParameter() {
    }

    public PickerMediaParameter(int type, int max, int min, int requestCode, ArrayList<MediaModel> pickerData) {
        this.type = type;
        this.max = max;
        this.min = min;
        this.requestCode = requestCode;
        this.pickerData = pickerData;
    }

    public int getType() {
        return type;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(max);
        dest.writeInt(min);
        dest.writeInt(requestCode);
        dest.writeTypedList(pickerData);
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the four ints come back as type, max, min
            // and requestCode, matching writeToParcel. The list is then rebuilt through
            // MediaModel.CREATOR.
            return new PickerMediaParameter(source.readInt(), source.readInt(), source.readInt(), source.readInt(),
                    source.createTypedArrayList(MediaModel.CREATOR));
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };
}
