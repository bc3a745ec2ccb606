/*
 * Holds one news content handler and one NewsSource, both made with the manager. The four source
 * getters all return that same NewsSource object, so a change made through any of them shows
 * through the others.
 */
package jclient;

import feature.rss.newswire.NewsSource;

/** The session's news: the handler of the news results the feed delivers, and the news sources. */
public class NewsManager {

    private final ContentHandler m_news = new ContentHandler();
    private final NewsSource m_sources = new NewsSource();

    public ContentHandler getNewsHandler() {
        return m_news;
    }

    /** The news sources the server listed for the session. */
    public NewsSource getSourceRegistry() {
        return m_sources;
    }

    public NewsSource getSources() {
        return m_sources;
    }

    public NewsSource getSource() {
        return m_sources;
    }

    /** The news sources the session knows (their list as the server last sent it). */
    public NewsSource getCache() {
        return m_sources;
    }
}
