// Stand-in for Vungle's com.vungle.ads.internal.downloader.AssetDownloadListener.
package com.vungle.ads.internal.downloader;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public interface AssetDownloadListener {
  /** Why an asset download failed. */
  class DownloadError {}
}
