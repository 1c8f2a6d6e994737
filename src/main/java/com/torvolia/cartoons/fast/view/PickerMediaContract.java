/*
 * Lets a caller launch PickerMediaActivity through the AndroidX activity-result API and get the
 * picked items back. createIntent packs the parameter into extras and records its request code.
 * parseResult later wraps any returned list in a PickerMediaResult tagged with that code.
 */
package com.torvolia.cartoons.fast.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.torvolia.cartoons.fast.activity.PickerMediaActivity;
import com.torvolia.cartoons.fast.entity.PickerMediaParameter;
import com.torvolia.cartoons.fast.entity.PickerMediaResult;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {

    /**
     * Shared by the two callbacks: createIntent overwrites it and parseResult reads it. It stays
     * 1001 if createIntent was given null input.
     */
    private int requestCode = 1001;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        Intent intent = new Intent(context, PickerMediaActivity.class);
        if (input != null) {
            requestCode = input.getRequestCode();
            intent.putExtra("PickerMediaOptions", input);
            intent.putExtra("PickerMedia", input.getPickerData());
        }
        return intent;
    }


    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        PickerMediaResult pickerMediaResult = new PickerMediaResult(requestCode);
        // Only result code 1000 counts as success. Any other code, such as a cancel, yields a
        // result carrying the request code and no data.
        if (resultCode == 1000 && intent != null) {
            ArrayList mediaArrayList = intent.getParcelableArrayListExtra("PickerMediaOptions");
            // An empty list is treated like a missing one, so addData is never called with zero
            // items.
            if (mediaArrayList != null && mediaArrayList.size() > 0) {
                pickerMediaResult.addData(mediaArrayList);
            }
        }
        return pickerMediaResult;
    }

}
