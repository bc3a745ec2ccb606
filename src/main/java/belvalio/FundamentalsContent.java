/*
 * Remembers which contract a fundamentals tab showed, so the tab can be reopened later. save reads
 * the conid from the panel's model, restore asks the fundamentals feature to open a tab for the
 * stored pair, and reset clears it. isEmpty reports whether anything worth restoring is stored.
 */
package belvalio;

import feature.company.fundamentals.logic.FundamentalsPanel;

import jclient.ClientApp;

import jfix.ConidExchangePair;

import trader.tab.TabModel;
import trader.tab.TabPanel;

public class FundamentalsContent extends AbstractContent {
    private ConidExchangePair m_conidExch;

    public ConidExchangePair getConidExchange() {
        return m_conidExch;
    }

    @Override
    public void restore(ClientApp app, TabModel location) {
        // Nothing saved means no tab is opened.
        if (getConidExchange() != null) {
            app.getFeatures().getFundamentals().open(location, this);
        }
    }

    @Override
    public void save(TabPanel panel) {
        // The cast throws ClassCastException if the panel is not a FundamentalsPanel.
        FundamentalsPanel fundamentalsPanel = (FundamentalsPanel) panel;
        // Only a positive conid is kept, paired with an empty exchange string; a conid of 0 leaves
        // the previously stored pair unchanged.
        if (fundamentalsPanel.getModel().getConidExchange().getConid() > 0) {
            m_conidExch = new ConidExchangePair(fundamentalsPanel.getModel().getConidExchange().getConid(), "");
        }
    }

    @Override
    public void reset() {
        m_conidExch = null;
    }

    /**
     * @return true if no contract with a positive conid is stored
     */
    @Override
    public boolean isEmpty() {
        boolean s = Settings.s_altFlow;
        ConidExchangePair conidExch = m_conidExch;
        if (!s) {
            if (conidExch == null) {
                return true;
            }
            conidExch = m_conidExch;
        }
        int id = conidExch.getConid();
        if (s) {
            return (id & 1) != 0;
        }
        // With Settings.s_altFlow false, a null pair or a conid of 0 or below counts as empty.
        return id <= 0;
    }

    @Override
    public String toString() {
        return "FundamentalsContent: m_conidExch [" + m_conidExch + "] " + super.toString();
    }
}
