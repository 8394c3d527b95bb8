package player.track;

import androidx.media3.exoplayer.source.MediaLoadData;

/** The media a load brings (Media3's MediaLoadData) as the track event listeners receive it. */
public final class LoadData {
	public final MediaLoadData data;

	public LoadData(MediaLoadData data) {
		this.data = data;
	}
}
