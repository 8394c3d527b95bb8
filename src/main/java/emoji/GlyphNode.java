package emoji;

import android.util.SparseArray;

/** A node of the emoji trie: its children by code point, and the emoji a sequence ends in here. */
public final class GlyphNode {
	private final SparseArray<GlyphNode> children;
	public GlyphMetadata data;

	public GlyphNode(int size) {
		children = new SparseArray<>(size);
	}

	public GlyphNode get(int codepoint) {
		return children.get(codepoint);
	}

	/** Puts data under its code points start to end, one level a code point. */
	public void put(GlyphMetadata data, int start, int end) {
		int codepoint = data.codepointAt(start);
		GlyphNode node = get(codepoint);
		if (node == null) {
			node = new GlyphNode(1);
			children.put(codepoint, node);
		}
		if (end > start) {
			node.put(data, start + 1, end);
		} else {
			node.data = data;
		}
	}
}
