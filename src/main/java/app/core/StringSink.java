package app.core;

/**
 * Takes the text a signature screen produces (its signer's name) and writes it to the records it
 * was opened for (DocumentSignatureFragment: an order batch or a list of stop orders).
 */
public interface StringSink {

    void process(String text);
}
