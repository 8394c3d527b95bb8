package com.unity3d.ads;

/** Reports a load failure to the listener of an interstitial (0) or a rewarded ad. */
public final class a implements Runnable {
    /**
     * 0 selects the interstitial listener path; any other value selects the rewarded path.
     */
    public final int a;
    public final LoadListener b;
    public final Throwable c;

    public a(LoadListener listener, Throwable error, int i) {
        this.a = i;
        this.b = listener;
        this.c = error;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                // The listener and error are passed through unchanged.
                InterstitialAd$Companion$load$1.c(this.b, this.c);
                return;
            default:
                RewardedAd$Companion$load$1.c(this.b, this.c);
                return;
        }
    }
}
