/*
 * Two concurrent maps shared across threads. Articles are keyed by headline and filled by fetch
 * with the body read from a link. Top-news XML is keyed by request token, filled by putTopNews and
 * read back by publish. Lookups return null until a matching put, and a later put replaces the
 * earlier value.
 */
package feature.rss;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.rss.topnews.TopNewsHandler;

import obtator.jutils.AppLogger;

/**
 * The session's cache of the news the windows read: the article text fetched from a headline's
 * link, and the top-news documents the content feed brought, by the token they were asked with.
 */
public class NewsCache {
    private static final int TIMEOUT_MS = 10000;

    private final Map<NewsEntry, String> articles = new ConcurrentHashMap<NewsEntry, String>();
    private final Map<Object, String> topNews = new ConcurrentHashMap<Object, String>();

    /** Reads the article at the link and keeps its text for the headline. */
    public void fetch(NewsEntry news, String url, Object token) {
        try {
            // A malformed address makes URI.create throw IllegalArgumentException, which is caught
            // below along with I/O errors, so a bad link only logs.
            URLConnection connection = URI.create(url).toURL().openConnection();
            // Both connecting and reading are bounded at ten seconds, so a stalled server cannot
            // hang the calling thread.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                // The whole body is read into memory and decoded as UTF-8, whatever charset the
                // server declares.
                articles.put(news, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | IllegalArgumentException e) {
            AppLogger.error("Cannot read the article at " + url, e);
        }
    }

    /** The article text of the headline; null until it was fetched. */
    public String getArticle(NewsEntry news) {
        return articles.get(news);
    }

    /** Keeps the top-news document the content feed brought for the token. */
    public void putTopNews(Object token, String xml) {
        topNews.put(token, xml);
    }

    /** Hands the top-news document kept for the token to the handler (its request id when the token is one). */
    public void publish(TopNewsHandler handler, Object token) {
        String xml = topNews.get(token);
        if (xml != null) {
            // A token that is not an Integer is reported with id 0. Nothing is handed over when no
            // document is stored for the token.
            handler.onResult(xml, token instanceof Integer ? (Integer) token : 0);
        }
    }
}
