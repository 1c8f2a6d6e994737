// Stand-in for the ad SDK's personalization prompt (see TTAdSdk); this stand-in never offers one.
package com.bytedance.sdk.openadsdk;

public final class PersonalizationPrompt {
}
