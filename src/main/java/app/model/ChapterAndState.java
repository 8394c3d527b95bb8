/*
 * Immutable pair of a FeedDetailReply chapter and a FeedItem state, compared by identity.
 */
package app.model;

public final class ChapterAndState {
    public final FeedDetailReply chapter;
    public final FeedItem state;
    public ChapterAndState(FeedDetailReply chapter, FeedItem state) {
        this.chapter = chapter;
        this.state = state;
    }
}
