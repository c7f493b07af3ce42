/*
 * Puts each page the stream emits into the session's page map under the next free index and then
 * advances that index, the same counter that addPage uses.
 */
package app.core;

class PageAppender implements Action1<Invoice> {
    final Session3 session;

    PageAppender(Session3 session) {
        this.session = session;
    }

    @Override
    public void call(Invoice page) {
        append(page);
    }

    public void append(Invoice page) {
        session.pages.put(session.nextIndex, page);
        session.nextIndex += 1;
    }
}
