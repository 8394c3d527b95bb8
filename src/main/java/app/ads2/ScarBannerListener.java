/*
 * Holds the single AdEventListener that BannerAdManager attaches to its AdView, bound to this
 * holder with selector 1, along with the banner handler and BannerAdManager it serves.
 */
package app.ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import callbacks.AdCallbacks;
import callbacks.AdEventListener;

public final class ScarBannerListener extends AdCallbacks {
	public final AdEventListener adListener = new AdEventListener(this, 1);

	public final ScarBannerAdHandler bannerHandler;
	public final BannerAdManager banner;

	public ScarBannerListener(ScarBannerAdHandler scarBannerAdHandler, BannerAdManager bannerWrapper) {
		bannerHandler = scarBannerAdHandler;
		banner = bannerWrapper;
	}
}
