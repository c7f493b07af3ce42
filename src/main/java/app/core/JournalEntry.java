/*
 * Plain entry with fluent setters. sequence is primitive and reads 0 until set, while description
 * and amount are nullable.
 */
package app.core;

public class JournalEntry {
    private long sequence;
    private String description;
    /**
     * Boxed, so an unset amount is null rather than 0.
     */
    private Long amount;

    public Long getAmount() {
        return this.amount;
    }

    public JournalEntry setAmount(Long amount) {
        this.amount = amount;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public JournalEntry setDescription(String description) {
        this.description = description;
        return this;
    }

    public long getSequence() {
        return this.sequence;
    }

    public JournalEntry setSequence(long sequence) {
        this.sequence = sequence;
        return this;
    }
}
