package com.unity3d.scar.adapter.common;

/** Error type for AD_NOT_LOADED sdk errors. */
public final class a extends g_2 {
  public a(Enum sdkErrorType, String message, Object[] stringObjects) {
    super(sdkErrorType, message, stringObjects);
  }

  /** Creates an AD_NOT_LOADED error for a request whose ad is not loaded. */
  public static a a(final adcore.AdUnitConfig adsRequest) {
    String message =
        com.mbridge.msdk.video.signal.communication.b_2.i(
            "Cannot show ad that is not loaded for placement ", adsRequest.placementId);

    // Arguments are placement id, request id and message, in that order.
    return new a(
        GMAEvent.AD_NOT_LOADED_ERROR,
        message,
        new Object[] {adsRequest.placementId, adsRequest.requestId, message});
  }

  /**
   * Every error of this type reports the "GMA" domain.
   */
  @Override
  public final String getDomain() {
    return "GMA";
  }
}
