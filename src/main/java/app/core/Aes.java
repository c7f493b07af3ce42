package app.core;

/**
 * AES (Rijndael) lookup tables and key schedules for 128-bit keys.
 */
public class Aes {
    /**
     * sbox maps each byte to its AES substitution and invSbox undoes it, so invSbox[sbox[b] &
     * 0xff] == b for every b. Both are filled once in the static block.
     */
    static final byte[] sbox    = new byte[256];
    static final byte[] invSbox = new byte[256];

    // Inverse MixColumns tables, indexed by S-box output
    static final int[]  te0 = new int[256];
    /**
     * te1, te2 and te3 hold te0's words rotated right by 8, 16 and 24 bits, so each byte position
     * of a column has its own lookup.
     */
    static final int[]  te1 = new int[256];
    static final int[]  te2 = new int[256];
    static final int[]  te3 = new int[256];

    /**
     * Ten constants cover the ten rounds of a 128-bit key; expandKey uses one per four-word group.
     */
    private static int[]  rcon = new int[10];

    // Reduction polynomial of GF(2^8)
    private static final int AES_POLY = 283;

    private static final int  BITS_PER_BYTE      = 8;
    private static final int  WORD_SIZE_BYTES    = 4;
    private static final int  BYTE_MASK          = 0xff;

    static {
        // Generates the SBox, its inverse and the inverse mixing tables
        {
            // p walks the powers of 3, which reach all 255 nonzero bytes before returning to 1,
            // while q tracks the inverse of p. This gives each nonzero byte's inverse without a
            // division.
            byte p = 1, q = 1;

            /* loop invariant: p * q == 1 in the Galois field */
            do {
                /* multiply p by 3 */
                p = (byte)(p ^ (p << 1) ^ (((p & 0x80) != 0) ? 0x1b : 0));

                /* divide q by 3 (equals multiplication by 0xf6) */
                q ^= (q << 1);
                // Compound assignment narrows back to byte, so bits pushed above bit 7 are dropped
                // after each step.
                q ^= (q << 2);
                q ^= (q << 4);
                q ^= (((q & 0x80) != 0) ? 0x09 : 0);

                /* compute the affine transformation */
                byte xformed = (byte)(q ^ ((q & 0xFF) << 1 | ((q & 0xFF) >> 7)) ^ ((q & 0xFF) << 2 | ((q & 0xFF) >> 6))
                                      ^ ((q & 0xFF) << 3 | ((q & 0xFF) >> 5)) ^ ((q & 0xFF) << 4 | ((q & 0xFF) >> 4)) ^ 0x63);

                // The byte cast on the affine sum drops bits above bit 7, so each "<< k | >>
                // (8-k)" term acts as an 8-bit rotate left by k. The result is stored at index p
                // because q is the inverse of p.
                sbox[p & 0xFF] = xformed;

            } while ((p&0xff) != 1); // Loop while p != 1 (this will loop 255 times)

            /* 0 is a special case since it has no inverse */
            sbox[0] = 0x63;

            // invSbox Table
            for( int i = 0; i < 256; i++ ) {
                // This works only because sbox is a permutation of 0..255, so every invSbox slot
                // is written exactly once.
                invSbox[ sbox[ i ] & 0xff ] = (byte)i;
            }

            // Runs after sbox[0] is set, so that the tables at index 0x63 get the entry for 0.
            for( int i = 0; i < 256; i += 1) {
                int s = sbox[i] & 0xff;

                // Multiples 2, 4 and 8 of i in GF(2^8)
                int x2 = i << 1;
                // Doubling overflows past 255 when bit 7 was set; XOR with 283 (0x11B) reduces it,
                // e.g. 0x80 * 2 = 0x100 gives 0x1B.
                if (x2 >= 256) {
                    x2 ^= AES_POLY;
                }
                int x4 = x2 << 1;
                if (x4 >= 256) {
                    x4 ^= AES_POLY;
                }
                int x8 = x4 << 1;
                if (x8 >= 256) {
                    x8 ^= AES_POLY;
                }
                // 9 = 8 + 1 and 11 = 9 + 2 are built by XOR, since addition in GF(2^8) is XOR; 14
                // = 8 + 4 + 2 and 13 = 9 + 4 are formed in the packed word below.
                int x9 = x8 ^ i;
                int x11 = x9 ^ x2;

                // Column {0e, 09, 0d, 0b} * i
                int valAs3d = ((x8 ^ x4 ^ x2) << 24) | (x9 << 16) | ((x9 ^ x4) << 8) | x11;

                // Indexed by s rather than i, so te0[sbox[b] & 0xff] yields the InvMixColumns
                // column of b itself; expandDecryptKey relies on this.
                te0[ s] = valAs3d;
                te1[ s] = (valAs3d << 24) | (valAs3d >>> 8);
                te2[ s] = (valAs3d << 16) | (valAs3d >>> 16);
                te3[ s] = (valAs3d << 8)  | (valAs3d >>> 24);
            } }

        // rcon[i] holds 2^i in GF(2^8), placed in the most significant byte
        {
            // rcon[0] is 0x01 in the top byte; the loop doubles from there, giving 01, 02, 04 ...
            // 80, then 1B and 36 after reduction.
            rcon[0] = 1 << ( BITS_PER_BYTE * 3 );
            int rconVal = 1 << ( ( 1 - 1) * 8 );
            for( int i = 1; i < 10; i +=1 ) {
                rconVal = rconVal <<= 1;
                if( rconVal >= 256 ) {
                    rconVal = rconVal ^ AES_POLY;
                }
                rcon[i] = rconVal << ( BITS_PER_BYTE * 3 ); // Left shift to most significant Byte to work with key modulo 4 computation
            }
        }
    }

    /**
     * Expands a 16-byte key into roundNr + 1 round keys of four big-endian words each, 44 words
     * for roundNr 10. A roundNr above 10 runs past the ten rcon entries; any other key length
     * throws.
     */
    static int[] expandKey( byte encryptionKey[], int roundNr ) {
        int wordLength = WORD_SIZE_BYTES;

        // Error check
        if( encryptionKey.length != 16 ) {
            throw new IllegalArgumentException();
        }

        int[] w = new int[ (roundNr+1) * wordLength ];
        int nextWordIndex = 0;
        for( int i = 0; i < wordLength; i++ ) {
            // The first byte needs no mask because shifting by 24 pushes its sign-extension bits
            // out of the int.
            int a = encryptionKey[nextWordIndex++] << 24;
            int b = (encryptionKey[nextWordIndex++] & BYTE_MASK) << 16;
            int c = (encryptionKey[nextWordIndex++] & BYTE_MASK) << 8;
            int d = encryptionKey[nextWordIndex++] & BYTE_MASK;
            w[i] = a | b | c | d;
        }

        int nextWordIdx = wordLength;
        int countdown = 0;
        int rconIdx = 0;
        while( nextWordIdx < w.length ) {
            int temp = w[nextWordIdx - 1];
            // Only the first word of each round key goes through the core below; the others are
            // the previous word XOR the word four back.
            if( countdown == 0 ) {
                // Rotation happens through the byte picks: bytes 2, 1, 0, 3 of temp land in bytes
                // 3, 2, 1, 0 of the result, each passed through sbox. The unmasked top term loses
                // its sign bits to the shift.
                countdown = wordLength;
                // RotWord, SubWord and round constant
                temp = ( sbox[(temp >>> 16) & BYTE_MASK] << 24 ) | ( ( sbox[(temp >>> 8 ) & BYTE_MASK] & BYTE_MASK ) << 16 ) |
                       ( (sbox[ temp & BYTE_MASK ] & BYTE_MASK) << 8 ) | ( sbox[temp >>> 24] & BYTE_MASK );
                temp ^= rcon[rconIdx++];
            }
            w[nextWordIdx] = w[nextWordIdx - wordLength] ^ temp;
            nextWordIdx +=1;
            countdown   -=1;
        }
        return w;
    }

    /**
     * Builds round keys for the equivalent inverse cipher: the same keys in reverse round order,
     * with InvMixColumns applied to all but the outer two. For roundNr 10 it takes w[40..43], then
     * w[36..39] down to w[4..7] transformed, then w[0..3].
     */
    static int[] expandDecryptKey( byte encryptionKey[], int roundNr ) {
        int[] w = expandKey( encryptionKey, roundNr );

        // Error check
        if( encryptionKey.length != 16 ) {
            throw new IllegalArgumentException();
        }

        int wordLength = WORD_SIZE_BYTES;
        int[] w2 = new int[ (roundNr+1) * wordLength ];

        // Round keys are copied in reverse order, starting with the last round key
        int nextWordIdx    = roundNr * wordLength;
        w2[0] = w[ nextWordIdx++ ];
        w2[1] = w[ nextWordIdx++ ];
        w2[2] = w[ nextWordIdx++ ];
        w2[3] = w[ nextWordIdx++ ];

        // The middle round keys get the inverse MixColumns applied (SBox lookup followed by the inverse tables)
        int encryptonIdx = wordLength;
        // After the four copies nextWordIdx is (roundNr + 1) * 4; stepping back eight lands on
        // round roundNr - 1, e.g. 44 - 8 = 36.
        nextWordIdx -= wordLength * 2;
        for( int i = 1; i < roundNr; i += 1 ) {
            // te*[sbox[b]] is the InvMixColumns column of b itself, so XORing the four lookups
            // transforms the word with no net S-box effect.
            w2[encryptonIdx + 0] =  te0[sbox[w[nextWordIdx] >>> 24] & 0xff] ^ te1[sbox[(w[nextWordIdx] >>> 16) & 0xff] & 0xff] ^ te2[sbox[(w[nextWordIdx] >>> 8) & 0xff] & 0xff] ^
                                   te3[sbox[w[nextWordIdx] & 0xff] & 0xff];
            w2[encryptonIdx + 1] =  te0[sbox[w[nextWordIdx + 1] >>> 24] & 0xff] ^ te1[sbox[(w[nextWordIdx + 1] >>> 16) & 0xff] & 0xff] ^ te2[sbox[(w[nextWordIdx + 1] >>> 8) & 0xff] & 0xff] ^
                                   te3[sbox[w[nextWordIdx + 1] & 0xff] & 0xff];
            w2[encryptonIdx + 2] =  te0[sbox[w[nextWordIdx + 2] >>> 24] & 0xff] ^ te1[sbox[(w[nextWordIdx + 2] >>> 16) & 0xff] & 0xff] ^ te2[sbox[(w[nextWordIdx + 2] >>> 8) & 0xff] & 0xff] ^
                                   te3[sbox[w[nextWordIdx + 2] & 0xff] & 0xff];
            w2[encryptonIdx + 3] =  te0[sbox[w[nextWordIdx + 3] >>> 24] & 0xff] ^ te1[sbox[(w[nextWordIdx + 3] >>> 16) & 0xff] & 0xff] ^ te2[sbox[(w[nextWordIdx + 3] >>> 8) & 0xff] & 0xff] ^
                                   te3[sbox[w[nextWordIdx + 3] & 0xff] & 0xff];

            nextWordIdx    -= wordLength;
            encryptonIdx   += wordLength;
        }

        // The first round key becomes the last 4 words of the output
        w2[ encryptonIdx++ ] = w[ nextWordIdx++ ];
        w2[ encryptonIdx++ ] = w[ nextWordIdx++ ];
        w2[ encryptonIdx++ ] = w[ nextWordIdx++ ];
        w2[ encryptonIdx++ ] = w[ nextWordIdx++ ];
        return w2;
    }

    /**
     * Splits each byte of a word into four 2-bit values. The first element of the returned array belongs to the least significant byte of the word,
     * and within each element the lowest two bits come first.
     * @param word the word to split.
     * @return four arrays of four 2-bit values each.
     */
    public static byte[][] splitIntoPairs(int word) {
        byte[][] split = new byte[4][];
        for (int i = 0; i < 4; i++) {
            // e.g. word 0xE4 gives split[0] = {0, 1, 2, 3}, since 0xE4 is 11 10 01 00 in binary.
            int tempInt = word >>> (i * 8);
            byte tmpBytes[] = (new byte[]{ (byte)(tempInt & 0x03), (byte)((tempInt >> 2) & 0x03), (byte)((tempInt >> 4) & 0x03), (byte)((tempInt >> 6) & 0x03)});
            split[i] = tmpBytes;
        }

        return split;
    }
}
