/*
 * Write contract built on g0_2 and WritableByteChannel, with a getBuffer accessor; every write
 * method returns an h_2, so calls can be chained.
 */
package okio;

import java.nio.channels.WritableByteChannel;

public interface h_2 extends g0_2, WritableByteChannel {
    h_2 D0(int offset, int byteCount, byte[] source);

    @Override
    void flush();

    g_2 getBuffer();

    long t(i0_2 source);

    h_2 writeByte(int value);

    h_2 u0(ByteString source);

    h_2 write(byte[] source);

    h_2 writeShort(int shortValue);

    h_2 writeInt(int intValue);

    h_2 writeDecimalLong(long value);

    h_2 writeHexadecimalUnsignedLong(long byteLong);

    h_2 writeUtf8(String value);
}
