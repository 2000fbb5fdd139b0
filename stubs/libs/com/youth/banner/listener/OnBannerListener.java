// Stand-in for the banner library's tap listener (com.youth.banner is not served; see Banner).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
