/*
 * Opens an activated hyperlink's description string in the browser through BrowserLauncher; any
 * other event type is ignored, and an IOException from the launch is only logged.
 */
package jclient.action.ui2menu;

import java.io.IOException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.ArrayUtils;

import obtator.jutils.BrowserLauncher;

class HyperlinkOpener implements HyperlinkListener {
    final IntroDialog owner;

    HyperlinkOpener(IntroDialog owner) {
        this.owner = owner;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
            try {
                BrowserLauncher.open(e.getDescription());
            }
            catch (IOException ex) {
                ArrayUtils.logError(ex);
            }
        }
    }
}
