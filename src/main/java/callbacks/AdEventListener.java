package callbacks;

import com.google.android.gms.ads.AdListener;

/** Banner events of one SCAR banner: a loaded banner is reported to its owner's result listener. */
public final class AdEventListener extends AdListener {
    public final AdCallbacks owner;
    public final int kind;

    public AdEventListener(AdCallbacks owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        owner.notifyLoaded();
    }
}
