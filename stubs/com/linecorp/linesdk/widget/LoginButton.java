// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which needs the LINE app or account:
// the LINE login button: a click first reaches the app's own listener.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LoginButton extends TextView {
  public LoginButton(Context context) {
    super(context);
  }

  public LoginButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The button's click: hands the click to the app's listener, when set. */
  public static void e(LoginButton button, View.OnClickListener listener, View view) {
    if (listener != null) listener.onClick(view);
  }
}
