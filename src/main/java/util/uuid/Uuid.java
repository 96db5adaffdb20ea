/*
 * Holds a 128-bit value as two longs that never change after construction. Two instances are equal
 * when both halves match, and hashCode folds the halves into one int. toString fills a 36-byte
 * buffer group by group with separators, and serialization writes a UuidProxy instead of this
 * object.
 */
package util.uuid;

import app.ui.account.AbstractStructuredDecoder;

import java.io.Serializable;

import text.Charsets;

public final class Uuid implements Serializable {
    public final long mostSignificantBits;
    public final long leastSignificantBits;
    public static final Uuid NIL = new Uuid(0, 0);

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    /**
     * The serialization hook: the stream carries a UuidProxy holding copies of both halves.
     */
    private final Object writeReplace() {
        UuidProxy proxy = new UuidProxy();
        proxy.mostSignificantBits = this.mostSignificantBits;
        proxy.leastSignificantBits = this.leastSignificantBits;
        return proxy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Uuid)) {
            return false;
        }
        Uuid other = (Uuid) obj;
        return this.mostSignificantBits == other.mostSignificantBits
                && this.leastSignificantBits == other.leastSignificantBits;
    }

    @Override
    public final int hashCode() {
        // XORs the halves and then the two 32-bit halves of the result; msb 1L << 32 with lsb 0
        // gives value 1L << 32 and hash 0 ^ 1 = 1.
        long value = this.mostSignificantBits ^ this.leastSignificantBits;
        return (int) value ^ (int) (value >> 32);
    }

    @Override
    public final String toString() {
        byte[] hex = new byte[36];
        long msb = this.mostSignificantBits;
        long lsb = this.leastSignificantBits;
        // Groups are filled right to left: the low part of lsb at offset 24, lsb's top 16 bits at
        // 19, msb's low part at 14, msb shifted 16 at 9, and msb's top 32 bits at 0. Separator
        // bytes go at 23, 18, 13 and 8.
        AbstractStructuredDecoder.encodeLongBytes(lsb, hex, 24, 6);
        hex[23] = 45;
        AbstractStructuredDecoder.encodeLongBytes(lsb >>> 48, hex, 19, 2);
        hex[18] = 45;
        AbstractStructuredDecoder.encodeLongBytes(msb, hex, 14, 2);
        hex[13] = 45;
        AbstractStructuredDecoder.encodeLongBytes(msb >>> 16, hex, 9, 2);
        hex[8] = 45;
        AbstractStructuredDecoder.encodeLongBytes(msb >>> 32, hex, 0, 4);
        return new String(hex, Charsets.DEFAULT);
    }
}
