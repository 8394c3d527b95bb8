/*
 * Appends one byte at a time to a shared StringBuilder. Kind 0 keeps bytes from two allowed sets
 * as plain characters and writes a space as %20. Any other kind percent-encodes every byte. It
 * returns Unit so it can serve as a per-byte callback.
 */
package app.net.http;

import kotlin.Unit;

import functions.Callback2;

public final class QueryEncoder implements Callback2 {
    public final StringBuilder builder;
    public final int kind;

    public QueryEncoder(int i, StringBuilder sb) {
        this.kind = i;
        this.builder = sb;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                byte byteValue = ((Byte) obj).byteValue();
                StringBuilder sb = this.builder;
                // Byte 32 is a space; it becomes "%20", never '+', so "a b" yields "a%20b".
                if (byteValue == 32) {
                    sb.append("%20");
                } else if (!Identity.UNRESERVED_BYTES.contains((byte) byteValue) && !Identity.EXTRA_SAFE_BYTES.contains((byte) byteValue)) {
                    sb.append(Identity.percentEncode(byteValue));
                } else {
                    // Reached only when the byte is in one of the two allowed sets; it is written
                    // as one literal character.
                    sb.append((char) byteValue);
                }
                return Unit.INSTANCE;
            default:
                // No allowed set is consulted here, so even letters are escaped through
                // percentEncode.
                String encoded = Identity.percentEncode(((Byte) obj).byteValue());
                this.builder.append(encoded);
                return Unit.INSTANCE;
        }
    }
}
