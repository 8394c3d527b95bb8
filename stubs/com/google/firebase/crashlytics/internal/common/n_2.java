// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: the breadcrumb handler of a controller.
package com.google.firebase.crashlytics.internal.common;

public class n_2 {
  public final k_2 a;

  public n_2(k_2 controller) {
    this.a = controller;
  }
}
