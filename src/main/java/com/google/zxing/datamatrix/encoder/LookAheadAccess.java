package com.google.zxing.datamatrix.encoder;

/** ZXing's Data Matrix look-ahead, which is package-private there, for the app's encoders. */
public final class LookAheadAccess {
  private LookAheadAccess() {}

  public static int lookAhead(CharSequence message, int startPos, int currentMode) {
    return HighLevelEncoder.lookAheadTest(message, startPos, currentMode);
  }
}
