/*
 * Logs two lines through getHandler(): the misc URLs from getApp()'s URL settings and the value of
 * ReutersNewsFeed.getNewsPostUrl().
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import feature.rss.reuters.ReutersNewsFeed;

/**
 * Prints the URLs the application holds from its settings: the misc URLs, the help menu entries
 * and the news post URL.
 */
class PrintUrlsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PrintUrlsAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) {
        getHandler().log("Misc URLs: " + getApp().getUrlSettings().getMiscUrls());
        getHandler().log("News Post URL: " + ReutersNewsFeed.getNewsPostUrl());
    }
}
