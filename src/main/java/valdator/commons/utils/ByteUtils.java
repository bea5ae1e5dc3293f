/*
 * Writes a long into eight bytes of a caller's array and reads it back, least significant byte
 * first at offset.
 */
package valdator.commons.utils;

public class ByteUtils {
    public ByteUtils() {

    }

    /**
     * Each byte is masked with 255 to stop sign extension. The low four bytes form an unsigned
     * 32-bit value, with the fourth cast to long before its shift, and the high four build an int
     * that is shifted left by 32. Example: 01 00 00 00 00 00 00 80 gives 0x8000000000000001.
     */
    public long byteToLong(byte[] bytes, int offset) {
        return ((bytes[offset++] & 255) +
                       ((bytes[offset++] & 255) << 8) +
                       ((bytes[offset++] & 255) << 16) +
                       ((long) (bytes[offset++] & 255) << 24)) +
                ((long) ((bytes[offset++] & 255) +
                         ((bytes[offset++] & 255) << 8) +
                         ((bytes[offset++] & 255) << 16) +
                         ((bytes[offset++] & 255) << 24)) << 32);
    }

    public void longToBytes(long value, byte[] bytes, int offset) {
        bytes[offset] = (byte) (value & 255);
        bytes[offset + 1] = (byte) ((value >> 8) & 255);
        bytes[offset + 2] = (byte) ((value >> 16) & 255);
        bytes[offset + 3] = (byte) ((value >> 24) & 255);

        bytes[offset + 4] = (byte) ((value >> 32) & 255);
        bytes[offset + 5] = (byte) ((value >> 40) & 255);
        bytes[offset + 6] = (byte) ((value >> 48) & 255);
        bytes[offset + 7] = (byte) ((value >> 56) & 255);
    }
}
