/*
 * The callbacks TrackEventDispatcher makes, one per kind of load event. Each gets the window index
 * and period first, and only an error adds the IOException and whether the load was cancelled.
 */
package player.track;

import java.io.IOException;

/** Receives the load events of a media period's window. */
public interface TrackEventListener {
	void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData);

	void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData);

	void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData);

	void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled);

	void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, LoadData loadData);
}
