/*
 * Supplies a block of bytes together with a reported size.
 */
package crypto;

public interface ByteSource {
    byte[] getBytes();

    int getSize();
}
