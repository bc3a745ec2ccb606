/*
 * Hotkey handler that opens a research news window. In most cases it opens the unfiltered window.
 * When the selection holds a single contract and the action targets neither all nor selected
 * contracts, it instead collects the keys of active research sources. It then picks a research
 * provider from the action's source and opens a single-contract news window in the window group of
 * the selection's source.
 */
package pelbetec;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewsWindows;
import feature.rss.newswire.SourceCapability;
import feature.rss.research.ResearchProvider;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionList;

import belvalio.WindowGroup;

import jutils.ArString;

import trader.common.hotkey.HotkeyTarget;

class ResearchNewsHandler implements SelectionHotkeyHandler {

    final ClientApp app;
    final Component component;

    final ShowResearchNewsWindowAction.ContractResearchNewsWindowAction action;

    ResearchNewsHandler(ShowResearchNewsWindowAction.ContractResearchNewsWindowAction action,
            ClientApp app, Component component) {
        this.action = action;
        this.app = app;
        this.component = component;
    }

    @Override
    public void applyToSelection(HotkeyTarget hotkeyTarget, SelectionList selection) throws HotkeyException {

        boolean flag = HotkeyAction.flag;

        // Any one of these four conditions leads to the unfiltered window, so the single-contract
        // branch runs only when all four are false.
        if (flag || action.isForAllContracts() || action.isForSelectedContracts() || !selection.isSingleContract())
        //open the research window without a single target contract
        {
            ShowResearchNewsWindowAction.ContractResearchNewsWindowAction.openUnfiltered(action, app, component);

        } else
        //the selection holds a single contract,
        //so open the research window for it
        {
            Contract2 contractToResearch = selection.getSingleContract();

            //collect the keys of the active research sources
            ArString symbolSet = new ArString();
            // Chosen below by comparing the action's source by identity with
            // NewsItem.DEFAULT_SOURCE. That source gets the shared default provider, and any other
            // source gets a new provider built from it.
            ResearchProvider provider;

            // Only active sources that have the research capability contribute keys. If none
            // qualify, symbolSet stays empty and the window still opens.
            Collection<?> sources = ShowResearchNewsWindowAction.newsSources().withCapability(SourceCapability.RESEARCH);
            Iterator<?> srcIter = sources.iterator();
            while (srcIter.hasNext()) {
                NewsItem reportSource = (NewsItem) srcIter.next();
                if (reportSource.isActive()) {
                    symbolSet.add(reportSource.getKey());
                }
            }

            //the default source uses the default research provider,
            //any other source gets its own provider
            provider = action.m_source == NewsItem.DEFAULT_SOURCE
                    ?
                    ResearchProvider.DEFAULT
                    :
                    new ResearchProvider(action.m_source);

            ResearchProvider finalProvider = provider;

            WindowGroup group = selection.getSource().getWindowGroup();
            // The contract goes in as a one-element set with SINGLE mode. The provider's kind
            // supplies the default window size, and the contract's symbol and local symbol are
            // passed along.
            NewsWindows.open(new HashSet(Arrays.asList(new Contract2[]{contractToResearch})),
                    NewsContractsSupplier.Mode.SINGLE, 0, finalProvider.getKind().defaultSize(),
                    ShowResearchNewsWindowAction.ContractResearchNewsWindowAction.titleOf(action), group,
                    SourceCapability.RESEARCH_ONLY, symbolSet, contractToResearch.getSymbol(), finalProvider,
                    contractToResearch.getLocalSymbol(), null, true);

        }

    }
}
