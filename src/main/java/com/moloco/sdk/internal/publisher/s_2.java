package com.moloco.sdk.internal.publisher;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view bindings' child lookup under its short name. */
public final class s_2 {
  private s_2() {}

  public static <T extends View> T w(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
