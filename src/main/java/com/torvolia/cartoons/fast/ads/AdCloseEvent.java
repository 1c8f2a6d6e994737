/*
 * Data-less EventBus signal that a video ad flow has ended or was skipped.
 */
package com.torvolia.cartoons.fast.ads;

public class AdCloseEvent {
    public AdCloseEvent() {
    }
}
