/*
 * Logs, through getHandler(), the value returned by ReutersNewsFeed.getNewsPostUrl() after a fixed
 * prefix.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import feature.rss.reuters.ReutersNewsFeed;

import pelbetec.HotkeyException;

class PrintNewsPostUrlAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PrintNewsPostUrlAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) throws HotkeyException {
        // Only logs the current news post URL; nothing is changed.
        getHandler().log("New News Post URL: " + ReutersNewsFeed.getNewsPostUrl());
    }
}
