package util.bytes;

/**
 * Holds the two byte arrays exactly as given, with no copying or checks.
 */
public final class BytePair {

    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
