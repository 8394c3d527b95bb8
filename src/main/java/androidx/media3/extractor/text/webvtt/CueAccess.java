/*
 * Sits in the webvtt package so callers outside it can reach its parsers through static calls,
 * each returning the parser's result unchanged.
 */
package androidx.media3.extractor.text.webvtt;

import android.text.SpannedString;

import androidx.annotation.Nullable;
import androidx.media3.common.text.Cue;

import java.util.List;

/** Hands on to WebvttCueParser's package-private cue settings and cue text parsers. */
public final class CueAccess {
	/**
	 * Private, so the class is never instantiated and only its static methods are used.
	 */
	private CueAccess() {
	}

	public static Cue.Builder parseSettings(String settings) {
		return WebvttCueParser.parseCueSettingsList(settings);
	}

	public static SpannedString parseText(@Nullable String id, String markup, List<WebvttCssStyle> styles) {
		return WebvttCueParser.parseCueText(id, markup, styles);
	}
}
