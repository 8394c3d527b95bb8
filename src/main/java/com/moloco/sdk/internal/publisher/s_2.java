package com.moloco.sdk.internal.publisher;

/** Short-named helpers: the app events' anonymous device id and joined byte arrays. */
public final class s_2 {
  private s_2() {}

  /**
   * The app's anonymous device id for its app events: "XZ" and a random UUID, made on first use
   * and kept in the app events preferences.
   */
  public static String y(android.content.Context context) {
    android.content.SharedPreferences prefs =
        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", android.content.Context.MODE_PRIVATE);
    String id = prefs.getString("anonymousAppDeviceGUID", null);
    if (id == null) {
      id = "XZ" + java.util.UUID.randomUUID();
      prefs.edit().putString("anonymousAppDeviceGUID", id).apply();
    }
    return id;
  }

  /** The byte arrays joined in order, a null one skipped; null when all are null. */
  public static byte[] p(byte[]... parts) {
    java.io.ByteArrayOutputStream out = null;
    for (byte[] part : parts) {
      if (part == null) continue;
      if (out == null) out = new java.io.ByteArrayOutputStream();
      out.write(part, 0, part.length);
    }
    return out == null ? null : out.toByteArray();
  }
}
