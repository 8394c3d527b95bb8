package androidx.core.view;

import androidx.emoji2.text.flatbuffer.Table;

import java.nio.ByteBuffer;

/**
 * One entry of emoji2's metadata list (a flatbuffer table): a its position, d its buffer,
 * a(field) the field's offset in the table (0 when absent).
 */
public final class o0_2 extends Table {
	public final int a;
	public final Object d;

	public o0_2(int position, ByteBuffer buffer) {
		__reset(position, buffer);
		this.a = position;
		this.d = buffer;
	}

	public int a(int field) {
		return __offset(field);
	}
}
