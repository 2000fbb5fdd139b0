// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk is not served; ads are a service): only the
// members this app calls. It never fills an ad and says so through the listener.
package com.bytedance.sdk.openadsdk;

public interface FilterWord {
    String getName();
}
