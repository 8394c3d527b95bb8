package player.track;

import androidx.media3.exoplayer.source.LoadEventInfo;

/** A load's event info (Media3's LoadEventInfo) as the track event listeners receive it. */
public final class LoadInfo {
	public final LoadEventInfo info;

	public LoadInfo(LoadEventInfo info) {
		this.info = info;
	}
}
