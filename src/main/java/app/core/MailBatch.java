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

    public MailBatch(Long batchId) {
        this.batchId = batchId;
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

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public Integer getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(Integer batchSize) {
        this.batchSize = batchSize;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public long getQueuedMillis() {
        return queuedMillis;
    }

    public void setQueuedMillis(long queuedMillis) {
        this.queuedMillis = queuedMillis;
    }

    public MailBatch copyBatch() {
        try {
            return (MailBatch) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }
}
