package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Moves files into the queue directory and enqueues them for sending.
 */
public class PendingFileQueue {

    private static final Logger LOG = LoggerFactory
            .getLogger(PendingFileQueue.class);

    /**
     * Moves the files to the queue directory and enqueues every file that
     * could be moved.
     *
     * @param files The list of file that should be enqueued as pending.
     */
    public void enqueueFiles(final List<PendingFile> files) {
        // Rename the files to ensure that they are moved to storage
        final List<PendingFile> pending = new ArrayList<PendingFile>(
                files.size());
        for (final PendingFile file : files) {
            final File then = file.getFile();
            final File now = new File(StorageDirectories.getSendDirectory(),
                    then.getName());

            if (then.renameTo(now)) {
                // The new entry points to the moved path and carries over format, name and tag.
                pending.add(new PendingFile(now, file.getFormat(),
                        file.getName(), file.getTag()));
            } else {
                LOG.error("Failed to rename file, {} -> {}", then, now);
            }
        }

        // Add all files to queue
        for (final PendingFile file : pending) {
            enqueueFile(file);
        }
    }

    /**
     * Format is sent as property "D". The "T" type is derived from the file name. The message is
     * handed to the sender at once.
     */
    public void enqueueFile(final PendingFile file) {
        Message3 message = new EncodedMessage();

        message.setBody(file.getFile().getPath());
        message.getHeaders().put("D", file.getFormat());
        message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId(
                file.getName()));
        message.setTag(file.getTag());
        CommunicationManager.INSTANCE.getFileStore().save(message);
    }
}
