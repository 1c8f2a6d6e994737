// Stand-in for the ad SDK's dislike reason (see TTAdSdk): a name and its second-level options.
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

public final class FilterWord {
    private final String name;
    private final List<FilterWord> options;

    public FilterWord(String name, FilterWord... options) {
        this.name = name;
        this.options = Arrays.asList(options);
    }

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }
}
