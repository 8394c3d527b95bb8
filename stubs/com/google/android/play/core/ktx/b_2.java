// Stand-in for Play Core in-app updates, Kotlin extensions (com.google.android.play:app-update-ktx):
// the install-state listener the update flow registers.
package com.google.android.play.core.ktx;

import com.google.android.play.core.install.InstallStateListener;

public abstract class b_2 implements InstallStateListener {}
