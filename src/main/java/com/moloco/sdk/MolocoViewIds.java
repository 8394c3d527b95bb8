/*
 * Holds a single view id constant, an int inlined into callers at compile time.
 */
package com.moloco.sdk;

public abstract class MolocoViewIds {
    public static final int moloco_fullscreen_ad_view_id = 2131363580;
}
