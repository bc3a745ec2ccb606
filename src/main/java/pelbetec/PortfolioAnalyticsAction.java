/*
 * Asks the client application to start portfolio analysis, with its label looked up from the
 * analytics tag key. create wraps a new instance in an AlertMenuItem with the analytics menu tag
 * and icon.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import trader.action.AlertMenuItem;
import trader.common.IconResources;
import trader.common.tag.TagConfig;

public class PortfolioAnalyticsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    
    public static String analyticsKey = TagConfig.PORTFOLIOANALYTICS.key();        

    public PortfolioAnalyticsAction() {
        super(analyticsKey, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String getDisplayName() {
        return Language.getText(analyticsKey);
    }

    @Override
    public void perform(ClientApp app, Component sourceComponent) {
        // The source component is ignored; the application decides what to analyse.
        app.onPortfolioAnalysis();
    }

    public static AlertMenuItem create(HotkeyMgr mgr) {
        return new AlertMenuItem(mgr, new PortfolioAnalyticsAction(), trader.common.tag.TagConfig.PORTFOLIO_ANALYTICS_MENU, IconResources.PORTFOLIO_ANALYTICS_ICON);
    }
}
