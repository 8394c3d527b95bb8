package adcore;

import android.app.Activity;

/** A loaded SCAR ad that can be shown over an activity. */
public interface ShowableAd {
    void show(Activity activity);
}
