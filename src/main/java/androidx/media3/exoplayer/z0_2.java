package androidx.media3.exoplayer;

/**
 * The playlist of media sources as its forwarding event listener (MediaSourceHolder's player form)
 * reads it: j the dispatcher of media source events, k the second dispatcher (DRM events). Media3's
 * own list is package-private and dispatches through its analytics collector instead.
 */
public final class z0_2 {
	public Object j;
	public Object k;
}
