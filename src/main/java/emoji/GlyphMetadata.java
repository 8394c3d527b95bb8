package emoji;

import androidx.core.view.o0_2;
import androidx.emoji2.text.flatbuffer.b_2;

import app.book.query.MediaSourceHolder;

/** The emoji at one index of the metadata list that a MediaSourceHolder's emoji form indexes. */
public final class GlyphMetadata {
	private final MediaSourceHolder repo;
	private final int index;

	public GlyphMetadata(MediaSourceHolder repo, int index) {
		this.repo = repo;
		this.index = index;
	}

	public o0_2 getItem() {
		return ((b_2) repo.database).item(index);
	}

	/** The code point at position i of this emoji's sequence. */
	public int codepointAt(int i) {
		return ((b_2) repo.database).list.list(index).codepoints(i);
	}
}
