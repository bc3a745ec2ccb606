package pelbetec;

import java.awt.Component;
import java.util.HashSet;

import belvalio.WindowGroup;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewsWindows;
import feature.rss.newswire.SourceCapability;
import feature.rss.research.ResearchProvider;

import jclient.ClientApp;
import jclient.Contract2;

import jutils.ArString;

/**
 * Opens the research of one news source: for the one contract selected, or, for all or several
 * selected contracts, a window whose research filter takes the source's contracts.
 */
public class ShowResearchNewsWindowAction$ContractResearchNewsWindowAction extends ShowResearchNewsWindowAction {
    private static final long serialVersionUID = 1L;

    /** The news source whose research is shown. */
    final NewsItem m_source;
    private final int m_scope;

    /** The contracts an action's window is for: the one selected, those selected, or all. */
    public static final int SINGLE = 0;
    public static final int SELECTED = 1;
    public static final int ALL = 2;

    public ShowResearchNewsWindowAction$ContractResearchNewsWindowAction(NewsItem source, int scope) {
        m_source = source;
        m_scope = scope;
    }

    public boolean isForAllContracts() {
        return m_scope == ALL;
    }

    public boolean isForSelectedContracts() {
        return m_scope == SELECTED;
    }

    @Override
    public void perform(ClientApp app, Component source) throws HotkeyException {
        dispatch(source, new ResearchNewsHandler(this, app, source));
    }

    /** The title of the action's research window: the research of its source. */
    static String titleOf(ShowResearchNewsWindowAction$ContractResearchNewsWindowAction action) {
        return action.getTitle() + (action.m_source == NewsItem.DEFAULT_SOURCE ? "" : " - " + action.m_source.getKey());
    }

    /**
     * Opens the research window without a target contract; once its tab is up, the tab's research
     * filter takes the contracts of the default research source.
     */
    static void openUnfiltered(ShowResearchNewsWindowAction$ContractResearchNewsWindowAction action, ClientApp app, Component component) {
        ArString keys = new ArString();
        for (NewsItem source : newsSources().withCapability(SourceCapability.RESEARCH)) {
            keys.add(source.getKey());
        }
        ResearchProvider provider = action.m_source == NewsItem.DEFAULT_SOURCE ? ResearchProvider.DEFAULT : new ResearchProvider(action.m_source);
        NewsWindows.open(new HashSet<Contract2>(), NewsContractsSupplier.Mode.FILTERED, 0, provider.getKind().defaultSize(),
                titleOf(action), WindowGroup.fromComponent(component), SourceCapability.RESEARCH_ONLY, keys, null, provider,
                null, new ResearchNewsTabListener(action), true);
    }
}
