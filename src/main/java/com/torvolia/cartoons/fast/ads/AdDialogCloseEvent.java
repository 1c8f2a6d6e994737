/*
 * Data-less EventBus signal that an interstitial request ended without showing an ad or failed.
 */
package com.torvolia.cartoons.fast.ads;

public class AdDialogCloseEvent {
    public AdDialogCloseEvent() {
    }
}
