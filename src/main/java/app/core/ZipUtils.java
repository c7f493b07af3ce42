/*
 * Writes a zip archive whose top-level entries are the given files. Each directory in the list is
 * first packed into its own "<name>.zip" beside outFile, and that zip is added as an entry. Inside
 * such a nested zip, files from every subdirectory are stored flat under their bare names.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZipUtils {

    private static Logger logger = LoggerFactory.getLogger(ZipUtils.class.getSimpleName());

    public static void zipFiles(final File outFile, final List<File> files) throws IOException {
        logger.info("Start to zip files.");
        // Create a buffer for reading the files
        final byte[] buf = new byte[1024];
        // Try-with-resources closes both streams; the explicit close below runs first and finishes
        // the archive.
        try (final FileOutputStream dest = new FileOutputStream(outFile);
                final ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest))) {
        for (final File item : files) {
            // zip directory first
            final File curItem;
            if (item.isDirectory()) {
                // The nested archive is written next to outFile and stays on disk after the call.
                curItem = new File(outFile.getParent() + "/" + item.getName() + ".zip");
                zipDirectory(curItem, item);
            } else {
                curItem = item;
            }

            // try to zip file
            try (final FileInputStream fi = new FileInputStream(curItem)) {
            logger.debug("Adding: {}.", curItem);

            final BufferedInputStream in = new BufferedInputStream(fi, 1024);
            // Entries use the bare file name. Two listed files with the same name make
            // putNextEntry throw a ZipException for a duplicate entry.
            final ZipEntry entry = new ZipEntry(curItem.getName());
            // No closeEntry is needed here: putNextEntry closes the previous entry, and closing
            // the stream finishes the last one.
            out.putNextEntry(entry);
            int count;
            while ((count = in.read(buf, 0, 1024)) != -1) {
                out.write(buf, 0, count);
            }
            in.close();
            }
        }
        out.close();
        }
    }

    /**
     * Creates zipFile and fills it with every file found at any depth under dir.
     */
    private static void zipDirectory(final File zipFile, final File dir) throws IOException {
        try (final ZipOutputStream zos = new ZipOutputStream(
                new FileOutputStream(zipFile)
        )) {
        logger.debug("Creating: {}", zipFile);
        addDirectoryToZip(dir, zos);
        zos.close();
        }
    }

    private static void addDirectoryToZip(final File dir, final ZipOutputStream out) throws IOException {
        final File[] files = dir.listFiles();
        final byte[] tmpBuf = new byte[1024];

        for (int i = 0; i < files.length; i++) {
            final File file = files[i];
            // Subdirectories write into the same stream under bare names, so dir/a.txt and
            // dir/sub/a.txt collide as duplicate entries. Empty directories add no entries.
            if (file.isDirectory()) {
                addDirectoryToZip(file, out);
            } else {
                try (final FileInputStream in = new FileInputStream(file)) {
                logger.debug("Adding: {}.", file);
                out.putNextEntry(
                        new ZipEntry(file.getName())
                );
                int len;
                // read returns -1 at end of file, which ends the copy loop.
                while ((len = in.read(tmpBuf)) > 0) {
                    out.write(tmpBuf, 0, len);
                }
                out.closeEntry();
                in.close();
                }
            }
        }
    }
}
