// Stand-in for Unity Ads's com.unity3d.services.banners.BannerView.
package com.unity3d.services.banners;

/** The container a banner is shown in. */
public class BannerView extends android.widget.RelativeLayout {
  public BannerView(android.content.Context context) { super(context); }
}
