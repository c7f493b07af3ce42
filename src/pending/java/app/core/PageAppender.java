package app.core;

/**
 * Stores each loaded page under the session's next index, then advances it, so indexes count up
 * from 0.
 */
class PageAppender implements Action1<OrderInfo> {
    final Session3 session;

    PageAppender(Session3 session) {
        this.session = session;
    }

    @Override
    public void accept(OrderInfo page) {
        append(page);
    }

    public void append(OrderInfo page) {
        session.pages.put(session.nextIndex, page);
        session.nextIndex += 1;
    }
}
