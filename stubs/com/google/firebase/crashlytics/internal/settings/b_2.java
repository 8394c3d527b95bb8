// Stand-in for Firebase Crashlytics internals (com.google.firebase:firebase-crashlytics), as the
// app's merged callbacks use them: provides the Crashlytics settings.
package com.google.firebase.crashlytics.internal.settings;

public interface b_2 {}
