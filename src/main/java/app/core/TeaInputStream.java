package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * An input stream which decrypts data with a TEA variant. Blocks are decrypted on their own or, in mode 3, chained (CBC).
 */
public class TeaInputStream extends FilterInputStream {

    /**
     * The expression evaluates to 40503 (0x9E37), which the short cast turns into -25033; all
     * arithmetic below uses that negative value.
     */
    private static final short DELTA = (short)((Math.sqrt(5) - 1) * Math.pow(2, 15));

    private   int   key0;
    private   int   key1;
    private   int   key2;
    private   int   key3;
    private   int   mode;
    private   int   rounds;
    /**
     * Holds one block as ints 0..255, with -1 marking slots past the end; pos 8 means empty, so
     * the first read loads a block.
     */
    private   int[] block       = new int[8];
    private   int[] iv          = new int[8];
    private   int[] lastCipher  = new int[8];
    private   int   pos         = 8;
    /**
     * One byte read ahead of the current block; -1 here means the current block is the last and
     * has its padding stripped.
     */
    private   int   lookahead;


    /**
     * Creates a new TeaInputStream instance.
     * @param in the source input stream.
     * @param key two integers forming a 64-bit key.
     * @param initH selects how the round keys are derived from the key; 0 uses the fixed derivation, any other value is mixed into the keys.
     * @param iv the byte representation of a 64-bit initialization vector.
     * @param rounds the number of rounds that should be used for the decryption. Values are clamped to between 5 and 16 (inclusive).
     * @param mode the mode to use for the algorithm, 3 for CBC. Any other value decrypts each block on its own.
     */
    public TeaInputStream(InputStream in, int[] key, int initH, byte[] iv, int rounds, int mode) {
        super(in);

        // e.g. rounds 0 becomes 5 and 40 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode   = mode;

        // In mode 3 iv must hold 8 bytes; in other modes the zeroed default is never read.
        if (mode == 3) {
            this.iv = toIntArray(iv);
        }

        // key[0] forms the high 32 bits and key[1] the low 32; the mask stops a negative key[1]
        // from setting the high half.
        initKeys(((long)key[0] & 0xFFFFFFFFL) << 32 | ((long)key[1] & 0xFFFFFFFFL), initH);

        try {
            // The constructor already reads one byte, so it blocks on the source like a read
            // would.
            this.lookahead = in.read();
        } catch (IOException e) {
            // Passed on unchecked since the constructor declares no IOException
            throw sneakyThrow(e);
        }
    }

    @Override
    public int read() throws IOException {
        if (this.pos == 8) {
            if (this.lookahead == -1) {
                // Filling with -1 makes every later read report end of stream.
                Arrays.fill(this.block, -1);
            } else {
                this.block[0] = this.lookahead;

                for (int i = 1; i < 8; i++) {
                    this.block[i] = this.in.read();
                }

                if (mode == 3) {
                    // The ciphertext is saved before decryption overwrites block; in CBC it
                    // becomes the IV for the next block.
                    System.arraycopy(this.block, 0, lastCipher, 0, this.block.length);
                }

                // Bytes are packed big-endian; the masks cut a -1 from the source down to 0xFF.
                int val1 = (this.block[0] << 24 & 0xFF000000) + (this.block[1] << 16 & 0xFF0000) + (this.block[2] << 8 & 0xFF00) + (this.block[3] & 0xFF);
                int val2 = (this.block[4] << 24 & 0xFF000000) + (this.block[5] << 16 & 0xFF0000) + (this.block[6] << 8 & 0xFF00) + (this.block[7] & 0xFF);

                for (int i = 0; i < rounds; i++) {
                    // + binds tighter than ^, so each half is (sum + v) ^ ((v << 4) + k) ^ ((v >>>
                    // 5) + k'). The sum DELTA * (rounds - i) falls to DELTA in the last round,
                    // undoing the rounds in reverse order.
                    val2 -= DELTA * (rounds - i) + val1 ^ (val1 << 4) + key3 ^ (val1 >>> 5) + key2;
                    val1 -= DELTA * (rounds - i) + val2 ^ (val2 << 4) + key1 ^ (val2 >>> 5) + key0;
                }

                this.block[0] = val1 >>> 24;
                this.block[1] = val1 >> 16 & 0xFF;
                this.block[2] = val1 >> 8 & 0xFF;
                this.block[3] = val1 & 0xFF;
                this.block[4] = val2 >>> 24;
                this.block[5] = val2 >> 16 & 0xFF;
                this.block[6] = val2 >> 8 & 0xFF;
                this.block[7] = val2 & 0xFF;

                // XOR result and put into block
                if (mode == 3) {
                    for (int i2 = 0; i2 < 8; i2++) {
                        // The mask keeps each slot in 0..255, since block holds ints.
                        this.block[i2] = (this.block[i2] ^ this.iv[i2]) & 0xFF;
                    }

                    // Copy last cipher into IV
                    System.arraycopy(lastCipher, 0, iv, 0, lastCipher.length);
                }

                this.lookahead = this.in.read();

                // Padding
                if (lookahead == -1) {
                    // The last plaintext byte gives the pad length, e.g. block[7] = 3 turns slots
                    // 5, 6 and 7 into -1.
                    int pos = 8 - this.block[7];
                    Arrays.fill(this.block, pos, 8, -1);
                }
            }

            this.pos = 0;
        }

        // Returns -1 for padded or exhausted slots; pos still advances, so a new block loads after
        // eight reads.
        return this.block[this.pos++];
    }

    @Override
    public int read(byte[] buffer, int offset, int len) throws IOException {
        if (len == 0) {
            return 0;
        } else {
            int b;

            // -1 is returned only when the first byte is already at the end; after that, the count
            // read so far is returned.
            if ((b = this.read()) == -1) return -1;
            buffer[offset] = (byte)b;

            int i;
            for (i = 1; i < len; i++) {
                if ((b = this.read()) == -1) {
                    return i;
                }

                buffer[offset + i] = (byte)b;
            }

            return i;
        }
    }

    @Override
    public long skip(long len) throws IOException {
        long i = 0L;

        while (i < len && (this.read()) != -1) {
            i++;
        }

        return i;
    }

    @Override
    public int available() {
        // Reports only the slots left in the current block; the source stream is not consulted.
        return 8 - this.pos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    private void initKeys(long keyLong, int initH) {
        // With initH 0, key0 and key2 come from the key shifted right by 3; otherwise initH is
        // multiplied into key0 and XORed into key3. key1 is the low half either way.
        if (initH == 0) {
            this.key1 = (int)keyLong;
            this.key0 = (int)((keyLong >> 3) * DELTA >> 32);
            this.key3 = (int)(keyLong >> 32);
            this.key2 = (int)((keyLong >> 3) + DELTA);
        } else {
            this.key1 = (int)keyLong;
            this.key0 = (int)keyLong * initH;
            this.key3 = (int)keyLong ^ initH;
            this.key2 = (int)(keyLong >> 32);
        }
    }

    private int[] toIntArray(byte[] source) {
        int[] target = new int[source.length];
        for (int i = 0; i < target.length; i++) {
            target[i] = source[i] & 0xFF;
        }

        return target;
    }

    /**
     * The unchecked cast lets a checked exception leave a method that does not declare it; the
     * return type only permits "throw sneakyThrow(e)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
