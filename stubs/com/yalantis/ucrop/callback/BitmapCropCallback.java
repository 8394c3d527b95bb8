// Stand-in for uCrop (com.github.yalantis:ucrop, JitPack only): told when a crop has been
// written to its output uri, or has failed.
package com.yalantis.ucrop.callback;

import android.net.Uri;
import androidx.annotation.NonNull;

public interface BitmapCropCallback {
  void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

  void onCropFailure(@NonNull Throwable t);
}
