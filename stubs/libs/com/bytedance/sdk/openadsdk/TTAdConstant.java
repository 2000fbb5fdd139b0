// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk is not served; ads are a service): only the
// members this app calls. It never fills an ad and says so through the listener.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int INTERACTION_TYPE_DIAL = 5;
}
