/*
 * Computes a CRC32 over a zip file's central directory. It finds the end-of-central-directory
 * record, reads the directory's size and offset from it, and then hashes exactly those bytes.
 * Instances only carry a zip source and a validity flag.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipFileInfo {
    public boolean dataValid;
    public ZipSource zipSource;

    ZipFileInfo() {
    }

    static long computeZipCrc(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        // The file is closed in every case, including when no record is found.
        try {
            EocdRecord zipEocdRec = readEocd(raf);
            return computeCrc32(raf, zipEocdRec);
        } finally {
            raf.close();
        }
    }

    // Scans backwards from the end of the file for the end-of-central-directory record.
    private static EocdRecord readEocd(RandomAccessFile raf) throws IOException {
        // The search window covers the longest possible trailing comment, because the zip comment
        // length field is 16 bits.
        final long maxSize = 65536;
        final int eocdCommentSize = 0;
        final int eocdSize = 22 + eocdCommentSize;

        final long fileLength = raf.length();
        long stopOffset = fileLength - eocdSize;
        // For example, a 20-byte file gives a stopOffset of -2 and is rejected, while a 100-byte
        // file is searched from offset 78 down to 0.
        if (stopOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        long searchStart = stopOffset - maxSize;
        if (searchStart < 0) {
            searchStart = 0;
        }

        long eocdOffset = stopOffset;
        // readInt reads big-endian but zip fields are little-endian, so the signature is
        // byte-swapped once for the comparison.
        final int zipEocdSignatureValue = Integer.reverseBytes(101010256);
        while (true) {
            raf.seek(eocdOffset);
            if (raf.readInt() == zipEocdSignatureValue) {
                break;
            }
            // Moves back one byte at a time until the signature is found or the window start is
            // passed.
            eocdOffset--;
            if (eocdOffset < searchStart) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }
        // Skips the four two-byte disk and entry-count fields that come before the directory size.
        raf.skipBytes(2);
        raf.skipBytes(2);
        raf.skipBytes(2);
        raf.skipBytes(2);

        EocdRecord eocdRec = new EocdRecord();
        // Masking keeps the 32-bit fields unsigned, so sizes and offsets above 2 GiB stay
        // positive.
        eocdRec.centralDirSize = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
        eocdRec.centralDirOffset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
        return eocdRec;
    }

    private static long computeCrc32(RandomAccessFile raf, EocdRecord eocdRec) throws IOException {
        CRC32 crc = new CRC32();
        long cdBytesRemaining = eocdRec.centralDirSize;
        raf.seek(eocdRec.centralDirOffset);
        // Reads in chunks of at most 16 KiB. For example, a 40000-byte directory is read as 16384,
        // 16384 and 7232 bytes.
        int readSize = (int) Math.min(16384, cdBytesRemaining);
        byte[] buffer = new byte[16384];
        int bytesRead = raf.read(buffer, 0, readSize);

        // Stops at end of file or once the whole directory has been hashed.
        while (bytesRead != -1) {
            crc.update(buffer, 0, bytesRead);
            cdBytesRemaining -= bytesRead;
            if (cdBytesRemaining == 0) {
                break;
            }
            readSize = (int) Math.min(16384, cdBytesRemaining);
            bytesRead = raf.read(buffer, 0, readSize);
        }
        return crc.getValue();
    }

    static final class EocdRecord {
        long centralDirOffset;
        long centralDirSize;

        EocdRecord() {
        }
    }

    /**
     * Shorthand for an instance with no source and dataValid false; the byte argument is not used.
     */
    public ZipFileInfo(byte ignored) {
        this(null, false);
    }

    public ZipFileInfo(ZipSource zipSource, boolean dataValid) {
        this.dataValid = dataValid;
        this.zipSource = zipSource;
    }
}
