/*
 * Abstract handler whose handle method is overloaded by request and callback type; Java picks the
 * overload at compile time from the static types of both arguments, so a caller chooses the answer
 * path by the callback it passes. History requests have three overloads, for updates, the full
 * answer and the end, while each other request type pairs with one callback type. A subclass must
 * implement all seven.
 */
package feature.mt;

import feature.mt.client.rss.CodeCallback;
import feature.mt.client.rss.HistoryCallback;
import feature.mt.client.rss.HistoryEndCallback;
import feature.mt.client.rss.HistoryUpdateCallback;
import feature.mt.client.rss.ListCallback;
import feature.mt.client.rss.SourceCallback;
import feature.mt.client.rss.StoryCallback;
import feature.mt.shared.reuters.CodeRequest;
import feature.mt.shared.reuters.HistoryRequest;
import feature.mt.shared.reuters.ListRequest;
import feature.mt.shared.reuters.SourceRequest;
import feature.mt.shared.reuters.StoryRequest;

/**
 * Answers the requests of the news service: news history (with its updates and end), headline
 * lists, codes, stories and sources. Each request comes with the callback its answer goes to.
 */
public abstract class NewsRequestHandler {

    /**
     * The three history overloads differ only by callback type, so a call with a null callback is
     * ambiguous and compiles only with a cast.
     */
    public abstract void handle(HistoryRequest request, HistoryUpdateCallback callback);

    public abstract void handle(HistoryRequest request, HistoryCallback callback);

    public abstract void handle(HistoryRequest request, HistoryEndCallback callback);

    public abstract void handle(ListRequest request, ListCallback callback);

    public abstract void handle(CodeRequest request, CodeCallback callback);

    public abstract void handle(StoryRequest request, StoryCallback callback);

    public abstract void handle(SourceRequest request, SourceCallback callback);
}
