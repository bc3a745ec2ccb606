/*
 * Holds a page's saved state as plain fields and as collections that callers fill through the
 * getters. Source ids come from the news manager's registry. create() fills them for a new page,
 * and postLoad fills them again after loading when none were saved. A page counts as empty only
 * with neither sources nor items, whatever its codes, mode, group or tabs hold.
 */
package belvalio;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import feature.rss.newswire.NewsContractsSupplier.Mode;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.SourceCapability;

/**
 * Saved state of a newswire page: which contracts its news follows (mode), its link group, the
 * news sources it reads, the news items it holds with their codes, and its tabs.
 */
public class NewswirePageContent extends AbstractContent {

    private Mode m_mode;
    private boolean m_enabled;
    private boolean m_refresh;
    private WindowGroup m_group = WindowGroup.GROUP_NONE;
    /**
     * The collections are final, so they are filled in place and never replaced; callers that keep
     * a reference from a getter keep seeing the live contents.
     */
    private final List<String> m_sourceIds = new ArrayList<>();
    private final Set<String> m_newsCodes = new HashSet<>();
    private final List<NewsItem> m_items = new ArrayList<>();
    private final TabPaneConfiguration m_tabConfig = new TabPaneConfiguration();

    /**
     * The constructor is protected, so outside code gets pages from create() or a subclass. A page
     * made this way has no sources until loadSources runs.
     */
    protected NewswirePageContent() {
    }

    /** @return a new page content reading the news sources the settings enable */
    public static NewswirePageContent create() {
        NewswirePageContent content = new NewswirePageContent();
        // Sources are read at creation, so the new page follows whatever the settings enable at
        // that moment.
        content.loadSources();
        return content;
    }

    /**
     * Adds the ids of the news sources that are enabled themselves and in the news settings for
     * news; subclasses pick the sources of their own kind.
     */
    protected void loadSources() {
        // A source is taken only when its own flag and the news settings both enable it for NEWS.
        // Ids are appended, not merged, which is why postLoad calls this only when the list is
        // empty.
        for (NewsItem item : getClientApp().getNewsManager().getSourceRegistry().getSources(SourceCapability.NEWS)) {
            if (item.isEnabled() && getClientApp().getSettings().getNewsSettings().isSourceEnabled(item, SourceCapability.NEWS)) {
                getSourceIds().add(item.getId());
            }
        }
    }

    @Override
    public void postLoad() {
        // A page saved with no sources gets the currently enabled ones instead. A saved non-empty
        // list is kept as it is even if the settings have changed since.
        if (m_sourceIds.isEmpty()) {
            loadSources();
        }
    }

    /** @return the ids of the news sources the page reads */
    public List<String> getSourceIds() {
        return m_sourceIds;
    }

    /** @return the codes of the news items held, so an item is stored once */
    public Set<String> getNewsCodes() {
        return m_newsCodes;
    }

    /** @return the news items the page holds */
    public List<NewsItem> getItems() {
        return m_items;
    }

    public TabPaneConfiguration getTabConfig() {
        return m_tabConfig;
    }

    /** @return which contracts the page's news follows */
    public Mode getRefreshMode() {
        return m_mode;
    }

    public void setMode(Mode mode) {
        m_mode = mode;
    }

    /** @return whether the page's news is refreshed each time it is asked for */
    public boolean getRefreshFlag() {
        return m_refresh;
    }

    public void setRefreshFlag(boolean refresh) {
        m_refresh = refresh;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    public WindowGroup getGroup() {
        return m_group;
    }

    public void setGroup(WindowGroup group) {
        m_group = group;
    }

    @Override
    public boolean isEmpty() {
        // Codes, mode, group and tabs play no part here; e.g. a page with one source id and no
        // items is not empty.
        return m_sourceIds.isEmpty() && m_items.isEmpty();
    }
}
