/*
 * Action listener that selects one fixed IconRegistry feature in the application's selection bar
 * on every event; the event itself is not read.
 */
package jclient.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.selector.IconRegistry;

import jclient.ClientApp;

/**
 * Marks the feature a menu item opens in the application's selection bar when the item is used,
 * as a feature window does when it opens (feature/tape/ChartTimeSalesWindow:
 * getSelectionBar().select(IconRegistry.TIME_SALES)).
 */
public class SelectorListener implements ActionListener {

    private final ClientApp m_app;
    private final IconRegistry m_feature;

    public SelectorListener(ClientApp app, IconRegistry feature) {
        m_app = app;
        m_feature = feature;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The selection bar is fetched on each event rather than kept, so the application's
        // current bar is the one used.
        m_app.getSelectionBar().select(m_feature);
    }
}
