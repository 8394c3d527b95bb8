/*
 * Binds one window index and period to a shared listener list, so load code can report an event
 * with only its info and data. Each method forwards to the matching TrackEventListener callback
 * with those two fixed values added. Because the list is copy-on-write, each loop walks a
 * snapshot: listeners added or removed during a dispatch are seen from the next call on.
 */
package player.track;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each load event to all its listeners under one window index and period. */
public final class TrackEventDispatcher {
	public final CopyOnWriteArrayList<TrackEventListener> listeners;
	public final int windowIndex;
	public final PeriodId periodId;

	public TrackEventDispatcher(CopyOnWriteArrayList<TrackEventListener> listeners, int windowIndex, PeriodId periodId) {
		this.listeners = listeners;
		this.windowIndex = windowIndex;
		this.periodId = periodId;
	}

	public void loadStarted(LoadInfo loadInfo, LoadData loadData) {
		for (TrackEventListener listener : listeners) listener.onLoadStarted(windowIndex, periodId, loadInfo, loadData);
	}

	public void loadCompleted(LoadInfo loadInfo, LoadData loadData) {
		for (TrackEventListener listener : listeners) listener.onLoadCompleted(windowIndex, periodId, loadInfo, loadData);
	}

	public void loadCanceled(LoadInfo loadInfo, LoadData loadData) {
		for (TrackEventListener listener : listeners) listener.onLoadCanceled(windowIndex, periodId, loadInfo, loadData);
	}

	public void loadError(LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
		for (TrackEventListener listener : listeners) listener.onLoadError(windowIndex, periodId, loadInfo, loadData, error, wasCanceled);
	}

	public void downstreamFormatChanged(LoadData loadData) {
		for (TrackEventListener listener : listeners) listener.onDownstreamFormatChanged(windowIndex, periodId, loadData);
	}
}
