/*
 * Pairs two byte arrays in final fields, keeping the references passed in rather than copies.
 */
package app.crypto.keys;

public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
