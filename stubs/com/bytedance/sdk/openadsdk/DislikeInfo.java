// Stand-in for the ad SDK's dislike reasons of an ad (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public final class DislikeInfo {
    private final List<FilterWord> filterWords;

    public DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
