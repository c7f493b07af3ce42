package app.core;

import android.content.Intent;

/**
 * Text, optional intent and cancellable flag that explain an approval result.
 */
public class ReplyReason {

    private final String text;
    private final Intent intent;
    private final boolean cancellable;

    /**
     * Short form with no intent.
     */
    public ReplyReason(String text, boolean cancellable) {

        this(text, cancellable, null);
    }

    /**
     * Creates a reason for a logout denial.
     *
     * @param text a text to display as reason.
     * @param cancellable whether the reason is cancellable.
     * @param intent an intent belonging to the reason, may be <code>null</code>.
     */
    public ReplyReason(String text, boolean cancellable, Intent intent) {

        this.text = text;
        this.intent = intent;
        this.cancellable = cancellable;
    }

    public String getText() {

        return text;
    }

    public Intent getIntent() {

        return intent;
    }

    public boolean isCancellable() {

        return cancellable;
    }

    @Override
    public String toString() {

        // Returns the raw text, which may be null.
        return text;
    }
}
