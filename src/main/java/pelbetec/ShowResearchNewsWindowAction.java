/*
 * Builds research news windows from the session's news manager. The outer action is available only
 * while at least one source has RESEARCH capability, and its perform always opens the
 * all-contracts window through the static openUnfiltered, using the default source. The nested
 * ContractResearchNewsWindowAction carries a source and a scope and, when performed, dispatches
 * the selection to a ResearchNewsHandler instead. Titles and providers both branch on whether the
 * source is the NewsItem.DEFAULT_SOURCE object itself.
 */
package pelbetec;

import java.awt.Component;
import java.util.HashSet;

import belvalio.WindowGroup;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewsSource;
import feature.rss.newswire.NewsWindows;
import feature.rss.newswire.SourceCapability;
import feature.rss.research.ResearchProvider;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;

import jutils.ArString;

/**
 * Opens the research news window: the research of the session's research sources, for all
 * contracts (the contract-bound form is ContractResearchNewsWindowAction).
 */
public class ShowResearchNewsWindowAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /** The label key of the research windows. */
    public static final String RESEARCH = "Research";

    public ShowResearchNewsWindowAction() {
        super(RESEARCH, RESEARCH, ApplicationMode.FINANCIAL_DATA);
    }

    /** The session's news sources. */
    public static NewsSource newsSources() {
        // The sources are read fresh through the application singleton on every call, so nothing
        // here caches them.
        return getApp().getNewsManager().getSources();
    }

    @Override
    public boolean isFeatureAvailable() {
        // With no research-capable source the feature reports itself unavailable.
        return !newsSources().withCapability(SourceCapability.RESEARCH).isEmpty();
    }

    @Override
    public void perform(ClientApp app, Component source) throws HotkeyException {
        // A new nested action with the default source and ALL scope is built on each call;
        // openUnfiltered reads its title and source and hands it to the tab listener.
        ContractResearchNewsWindowAction.openUnfiltered(
                new ContractResearchNewsWindowAction(NewsItem.DEFAULT_SOURCE,
                        ContractResearchNewsWindowAction.ALL), app, source);
    }

    /**
     * Opens the research of one news source: for the one contract selected, or, for all or several
     * selected contracts, a window whose research filter takes the source's contracts.
     */
    public static class ContractResearchNewsWindowAction extends ShowResearchNewsWindowAction {
        private static final long serialVersionUID = 1L;

        /** The news source whose research is shown. */
        final NewsItem m_source;
        /**
         * Meant to be SINGLE, SELECTED or ALL. The constructor does not check the value, so any
         * other int makes both scope queries return false.
         */
        private final int m_scope;

        /** The contracts an action's window is for: the one selected, those selected, or all. */
        public static final int SINGLE = 0;
        public static final int SELECTED = 1;
        public static final int ALL = 2;

        /**
         * The implicit super call runs the outer no-arg constructor, so the nested action also
         * carries the RESEARCH label.
         */
        public ContractResearchNewsWindowAction(NewsItem source, int scope) {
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
            // Unlike the outer action, this path goes through dispatch, so the handler sees the
            // component's selection.
            dispatch(source, new ResearchNewsHandler(this, app, source));
        }

        /** The title of the action's research window: the research of its source. */
        static String titleOf(ContractResearchNewsWindowAction action) {
            // Example: with the default source the title is just getTitle(); with a source whose
            // key is K, it becomes getTitle() followed by " - K". The source is compared by
            // identity, not by equals.
            return action.getTitle() + (action.m_source == NewsItem.DEFAULT_SOURCE ? "" : " - " + action.m_source.getKey());
        }

        /**
         * Opens the research window without a target contract; once its tab is up, the tab's research
         * filter takes the contracts of the default research source.
         */
        static void openUnfiltered(ContractResearchNewsWindowAction action, ClientApp app, Component component) {
            // Every research-capable source key is collected, whatever source the action holds, so
            // the action's source never narrows this list.
            ArString keys = new ArString();
            for (NewsItem source : newsSources().withCapability(SourceCapability.RESEARCH)) {
                keys.add(source.getKey());
            }
            // Only the exact DEFAULT_SOURCE object gets the shared ResearchProvider.DEFAULT; any
            // other item gets a new provider of its own.
            ResearchProvider provider = action.m_source == NewsItem.DEFAULT_SOURCE ? ResearchProvider.DEFAULT : new ResearchProvider(action.m_source);
            // Opens with an empty contract set in FILTERED mode, the provider kind's default size,
            // the window group of the invoking component, and the collected keys. The listener
            // receives the action so the tab can fill in its filter later.
            NewsWindows.open(new HashSet<Contract2>(), NewsContractsSupplier.Mode.FILTERED, 0, provider.getKind().defaultSize(),
                    titleOf(action), WindowGroup.fromComponent(component), SourceCapability.RESEARCH_ONLY, keys, null, provider,
                    null, new ResearchNewsTabListener(action), true);
        }
    }
}
