package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

/**
 * One media source of the playlist as its forwarding event listener reads it: b its uid, c the
 * ids of its active periods, d the index of its first window in the playlist.
 */
public final class s0_2 {
	public final Object b;
	public final List<Object> c = new ArrayList<>();
	public int d;

	public s0_2(Object uid) {
		this.b = uid;
	}
}
