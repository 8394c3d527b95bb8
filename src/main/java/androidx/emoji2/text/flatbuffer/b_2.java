package androidx.emoji2.text.flatbuffer;

import androidx.core.view.o0_2;

/**
 * emoji2's MetadataList as MediaSourceHolder's emoji index reads it: a the table's position, d its
 * buffer, a(field) the field's offset in the table (0 when absent), item(i) the i-th entry.
 */
public final class b_2 {
	public final MetadataList list;
	public final int a;
	public final Object d;

	public b_2(MetadataList list) {
		this.list = list;
		this.a = list.bb_pos;
		this.d = list.bb;
	}

	public int a(int field) {
		return list.__offset(field);
	}

	public o0_2 item(int index) {
		MetadataItem item = list.list(index);
		return new o0_2(item.bb_pos, item.bb);
	}
}
