// Stand-in for Google Mobile Ads' com.google.android.gms.ads.ResponseInfo.
package com.google.android.gms.ads;

/** Which response served an ad, and through which adapter (null when none mediated it). */
public final class ResponseInfo {
  private final String responseId;
  private final AdapterResponseInfo loadedAdapterResponseInfo;

  public ResponseInfo(String responseId, AdapterResponseInfo loadedAdapterResponseInfo) {
    this.responseId = responseId;
    this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
  }

  public String getResponseId() { return responseId; }

  public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loadedAdapterResponseInfo; }
}
