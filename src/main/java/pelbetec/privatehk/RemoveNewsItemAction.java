/*
 * Looks up a news item in the news manager's sources by the trimmed parameters line and replaces
 * the source list with one that lacks it.
 */
package pelbetec.privatehk;

import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewsSource;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import jclient.ClientApp;
import jutils.ArrayUtils;

/**
 * Removes the news source item named in the parameters line from the session's news sources.
 */
class RemoveNewsItemAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    RemoveNewsItemAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        NewsSource sources = app.getNewsManager().getSources();
        // guess: the current item is the one the parameters line names
        NewsItem item = ArrayUtils.isEmpty(getParams()) ? null : sources.find(getParams().trim());
        // Empty parameters and a key that find() does not match both end here with the same
        // prompt, and the sources are left unchanged.
        if (item == null) {
            output().println("Enter the key of the news item");
            return;
        }
        // The removal is made on a new list, which is then handed to setSources; remove drops only
        // the first element equal to the item.
        List<NewsItem> rest = new ArrayList<NewsItem>(sources.getAll());
        rest.remove(item);
        sources.setSources(rest);
        output().println("Removed news item " + getParams().trim());
    }
}
