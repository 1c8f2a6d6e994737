/*
 * Result of the picker: the request code is fixed at construction, and the picked items are
 * collected through addData.
 */
package com.torvolia.cartoons.fast.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the picker gives back: the request code it was launched with and the picked items.
 */
public class PickerMediaResult {
    private final int requestCode;
    private final ArrayList<MediaModel> data = new ArrayList<>();

    public PickerMediaResult(int requestCode) {
        this.requestCode = requestCode;
    }

    public void addData(List<MediaModel> list) {
        // Appends, so repeated calls add up; getData returns this same list.
        data.addAll(list);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getData() {
        return data;
    }
}
