/*
 * Static log hook: record writes one line with the item's source id and the capability's code and
 * keeps nothing, so each call simply logs again. Both arguments must be non-null, as both are
 * dereferenced.
 */
package trader.workspace;

import feature.rss.newswire.NewsItem;
import feature.rss.newswire.SourceCapability;

import jutils.ArrayUtils;

/**
 * Keeps track of the user's changes to the workspace's settings: NewsSettings reports each news
 * source it checks, unchecks or clears for a capability. What the tracker did with a change
 * beyond noting it no file says (guess): each change is written to the log.
 */
public final class WorkspaceTracker {

    /**
     * Not instantiable.
     */
    private WorkspaceTracker() {
    }

    /** Notes that the setting of the news source for the capability was changed. */
    public static void record(NewsItem item, SourceCapability capability) {
        // guess: no file says what the tracker does with a change; it is written to the log
        ArrayUtils.log("workspace: news source %s changed for %s", item.getSourceId(), capability.code());
    }
}
