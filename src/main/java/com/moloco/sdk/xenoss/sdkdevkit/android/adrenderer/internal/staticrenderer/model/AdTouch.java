/*
 * Immutable record of one touch on an ad view: the touch point plus the view's position and size,
 * compared and hashed by value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

import support.FragmentTransactions;

import com.mbridge.msdk.video.signal.communication.b_2;

public final class AdTouch {

    public final int touchX;

    public final int touchY;

    public final int viewPositionX;

    public final int viewPositionY;

    public final int viewSizeHeight;

    public final int viewSizeWidth;

    /**
     * The parameter order differs from the field declaration order: position first, then height
     * before width, then the touch point. All six are ints, so swapped arguments compile without
     * complaint.
     */
    public AdTouch(int viewPositionX, int viewPositionY, int viewSizeHeight, int viewSizeWidth, int touchX, int touchY) {
        this.viewPositionX = viewPositionX;
        this.viewPositionY = viewPositionY;
        this.viewSizeHeight = viewSizeHeight;
        this.viewSizeWidth = viewSizeWidth;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof AdTouch)) {
            return false;
        }
        if(this.viewPositionX != ((AdTouch)other).viewPositionX) {
            return false;
        }
        if(this.viewPositionY != ((AdTouch)other).viewPositionY) {
            return false;
        }
        if(this.viewSizeHeight != ((AdTouch)other).viewSizeHeight) {
            return false;
        }
        if(this.viewSizeWidth != ((AdTouch)other).viewSizeWidth) {
            return false;
        }
        if(this.touchX != ((AdTouch)other).touchX) {
            return false;
        }
        return this.touchY == ((AdTouch)other).touchY;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 0x1F (31). The hash of
        // viewPositionX times 31 seeds the chain, and each nested call receives the running value,
        // the next field up to touchX, and 31. The hash of touchY is added last without scaling.
        return b_2.b(this.touchX, b_2.b(this.viewSizeWidth, b_2.b(this.viewSizeHeight, b_2.b(this.viewPositionY, Integer.hashCode(this.viewPositionX) * 0x1F, 0x1F), 0x1F), 0x1F), 0x1F) + Integer.hashCode(this.touchY);
    }

    @Override  // java.lang.Object
    public String toString() {
        // Lists the fields in constructor order. For example, new AdTouch(10, 20, 300, 250, 15,
        // 40) builds "AdTouch(viewPositionX=10, viewPositionY=20, viewSizeHeight=300,
        // viewSizeWidth=250, touchX=15, touchY=", and the helper then gets touchY and ')'.
        return FragmentTransactions.appendIntAndBuild(new StringBuilder("AdTouch(viewPositionX=").append(this.viewPositionX).append(", viewPositionY=").append(this.viewPositionY)
                .append(", viewSizeHeight=").append(this.viewSizeHeight).append(", viewSizeWidth=").append(this.viewSizeWidth).append(", touchX=")
                .append(this.touchX).append(", touchY="), this.touchY, ')');
    }
}
