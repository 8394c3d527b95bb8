package callbacks;

import ads.AdLoadListener;

/**
 * Base of the listener set that one SCAR ad wrapper hands to the ad SDK. result is the listener
 * told when the ad has loaded; the wrapper sets it before each load (null: nobody is told).
 */
public class AdCallbacks {
    public AdLoadListener result;

    /** Tells result, if one is set, that the ad has loaded. */
    public final void notifyLoaded() {
        if (result != null) {
            result.onAdLoaded();
        }
    }
}
