// Stand-in for Play Core in-app updates (com.google.android.play:app-update), which needs the Play
// Store: the update manager as the ktx update flow holds it.
package com.google.android.play.core.appupdate;

public interface b_2 {}
