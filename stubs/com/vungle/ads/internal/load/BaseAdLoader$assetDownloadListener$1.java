// Stand-in for Vungle's com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1.
package com.vungle.ads.internal.load;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class BaseAdLoader$assetDownloadListener$1 {
  public static void a(java.io.File file, BaseAdLoader$assetDownloadListener$1 self, com.vungle.ads.internal.downloader.DownloadRequest request, BaseAdLoader loader) {}
  public static void c(com.vungle.ads.internal.downloader.DownloadRequest request, BaseAdLoader loader, BaseAdLoader$assetDownloadListener$1 self, com.vungle.ads.internal.downloader.AssetDownloadListener.DownloadError error) {}
}
