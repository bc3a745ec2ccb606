package jclient;

/** The session's news: the handler of the news results the feed delivers. */
public class NewsManager {

    private final ContentHandler m_news = new ContentHandler();

    public ContentHandler getNewsHandler() {
        return m_news;
    }
}
