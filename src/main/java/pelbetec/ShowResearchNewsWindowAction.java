package pelbetec;

import java.awt.Component;

import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewsSource;
import feature.rss.newswire.SourceCapability;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Opens the research news window: the research of the session's research sources, for all
 * contracts (the contract-bound form is ShowResearchNewsWindowAction$ContractResearchNewsWindowAction).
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
        return getApp().getNewsManager().getSources();
    }

    @Override
    public boolean isFeatureAvailable() {
        return !newsSources().withCapability(SourceCapability.RESEARCH).isEmpty();
    }

    @Override
    public void perform(ClientApp app, Component source) throws HotkeyException {
        ShowResearchNewsWindowAction$ContractResearchNewsWindowAction.openUnfiltered(
                new ShowResearchNewsWindowAction$ContractResearchNewsWindowAction(NewsItem.DEFAULT_SOURCE,
                        ShowResearchNewsWindowAction$ContractResearchNewsWindowAction.ALL), app, source);
    }
}
