package app.core;

public class ByteXor {

    /**
     * XORs every byte whose index bit is set in the mask with the given value.
     */
    public static void xorSelected(byte[] data, byte xor, long bitMask) {
        for (int i = 0; i < data.length; i++) {
            int shiftBy = i;
            // Java takes long shift distances mod 64, so index 64 tests bit 0 again.
            if (((1L << shiftBy) & bitMask) != 0)
                data[i] ^= xor;
        }
    }
}
