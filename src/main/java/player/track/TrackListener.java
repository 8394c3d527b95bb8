package player.track;

import com.google.android.exoplayer2.p1;

/**
 * Callback with one method, taking a TrackSource and a p1.
 */
public interface TrackListener {

    void onTracksChanged(TrackSource trackGroups, p1 trackSelections);
}
