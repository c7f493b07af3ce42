package app.core;

/**
 * A row of POSITION, read and written by PositionDao. copyBatch() gives a shallow copy.
 */
public class MailBatch implements Cloneable {

    private Long batchId;
    private Integer batchSize;
    private String batchName;
    private Integer sequence;
    private String queueName;
    private Integer priority;
    private String channel;
    private String recipient;
    private String subject;
    private String body;
    private String signature;
    private String template;
    private String contentType;
    private String encoding;
    private String checksum;
    private String errorText;
    private Integer statusCode;
    private long queuedMillis;

    public MailBatch() {
    }

    public MailBatch(Long batchId, Integer batchSize, String batchName, Integer sequence, String queueName, Integer priority, String channel, String recipient, String subject, String body, String signature, String template, String contentType, String encoding, String checksum, String errorText, Integer statusCode, long queuedMillis) {
        this.batchId = batchId;
        this.batchSize = batchSize;
        this.batchName = batchName;
        this.sequence = sequence;
        this.queueName = queueName;
        this.priority = priority;
        this.channel = channel;
        this.recipient = recipient;
        this.subject = subject;
        this.body = body;
        this.signature = signature;
        this.template = template;
        this.contentType = contentType;
        this.encoding = encoding;
        this.checksum = checksum;
        this.errorText = errorText;
        this.statusCode = statusCode;
        this.queuedMillis = queuedMillis;
    }

    public Long getBatchId() {
        return batchId;
    }

    public MailBatch setBatchId(Long batchId) {
        this.batchId = batchId;
        return this;
    }

    public Integer getBatchSize() {
        return batchSize;
    }

    public MailBatch setBatchSize(Integer batchSize) {
        this.batchSize = batchSize;
        return this;
    }

    public String getBatchName() {
        return batchName;
    }

    public MailBatch setBatchName(String batchName) {
        this.batchName = batchName;
        return this;
    }

    public Integer getSequence() {
        return sequence;
    }

    public MailBatch setSequence(Integer sequence) {
        this.sequence = sequence;
        return this;
    }

    public String getQueueName() {
        return queueName;
    }

    public MailBatch setQueueName(String queueName) {
        this.queueName = queueName;
        return this;
    }

    public Integer getPriority() {
        return priority;
    }

    public MailBatch setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public MailBatch setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getRecipient() {
        return recipient;
    }

    public MailBatch setRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public MailBatch setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getBody() {
        return body;
    }

    public MailBatch setBody(String body) {
        this.body = body;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public MailBatch setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getTemplate() {
        return template;
    }

    public MailBatch setTemplate(String template) {
        this.template = template;
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    public MailBatch setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public String getEncoding() {
        return encoding;
    }

    public MailBatch setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    public String getChecksum() {
        return checksum;
    }

    public MailBatch setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public String getErrorText() {
        return errorText;
    }

    public MailBatch setErrorText(String errorText) {
        this.errorText = errorText;
        return this;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public MailBatch setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public long getQueuedMillis() {
        return queuedMillis;
    }

    public MailBatch setQueuedMillis(long queuedMillis) {
        this.queuedMillis = queuedMillis;
        return this;
    }

    public MailBatch copyBatch() {
        try {
            return (MailBatch) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }

    // EntityMapper's names for these fields.

    public String getTitle() {
        return batchName;
    }

    public MailBatch setTitle(String value) {
        this.batchName = value;
        return this;
    }

    public String getNotes() {
        return queueName;
    }

    public MailBatch setNotes(String value) {
        this.queueName = value;
        return this;
    }

    public String getStartDate() {
        return channel;
    }

    public MailBatch setStartDate(String value) {
        this.channel = value;
        return this;
    }

    public String getEndDate() {
        return signature;
    }

    public MailBatch setEndDate(String value) {
        this.signature = value;
        return this;
    }

    public Long getSender() {
        return batchId;
    }

    public MailBatch setSender(Long value) {
        this.batchId = value;
        return this;
    }

    public String getStatus() {
        return template;
    }

    public MailBatch setStatus(String value) {
        this.template = value;
        return this;
    }

    public Integer getCreatedAt() {
        return batchSize;
    }

    public MailBatch setCreatedAt(Integer value) {
        this.batchSize = value;
        return this;
    }

    public long getUpdatedAt() {
        return queuedMillis;
    }

    public MailBatch setUpdatedAt(long value) {
        this.queuedMillis = value;
        return this;
    }

    public String getCategory() {
        return contentType;
    }

    public MailBatch setCategory(String value) {
        this.contentType = value;
        return this;
    }

    public Integer getLocation() {
        return sequence;
    }

    public MailBatch setLocation(Integer value) {
        this.sequence = value;
        return this;
    }

    public String getSize() {
        return encoding;
    }

    public MailBatch setSize(String value) {
        this.encoding = value;
        return this;
    }

    public String getRead() {
        return errorText;
    }

    public MailBatch setRead(String value) {
        this.errorText = value;
        return this;
    }

    public Integer getFlagged() {
        return statusCode;
    }

    public MailBatch setFlagged(Integer value) {
        this.statusCode = value;
        return this;
    }
}
