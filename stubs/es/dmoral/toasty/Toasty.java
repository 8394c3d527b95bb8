// Stand-in for Toasty (com.github.GrenderG, JitPack only): styled toasts, here plain toasts with
// the message.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
  private Toasty() {}

  public static Toast warning(Context context, CharSequence message, int duration) {
    return Toast.makeText(context, message, duration);
  }

  public static Toast success(Context context, CharSequence message) {
    return Toast.makeText(context, message, Toast.LENGTH_SHORT);
  }
}
