/*
 * Acts only on TXT trees: it casts each to ParsedLine and passes it to a new TextMessageImporter.
 * Every other id is ignored.
 */
package app.core;

public class TextDispatcher implements MessageDispatcher {

    @Override
    public void dispatch(ParsedNode tree, OrderSession session, OrderCallback callback, OrderProvider orders, ListSink sink) {
        switch (tree.getId()) {
            case "TXT":
                handleText((ParsedLine) tree);
                break;
            default:
        }
    }

    private void handleText(ParsedLine tree) {
        new TextMessageImporter().receiveMessage(tree);
    }
}
