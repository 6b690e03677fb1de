// Stand-in for Banner 1.4 (com.youth.banner.listener.OnBannerListener), not served by the
// registry: told the position of a tapped banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
