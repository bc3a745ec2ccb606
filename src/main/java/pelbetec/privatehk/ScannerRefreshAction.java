/*
 * Reads a number of seconds from the label. When the current workspace page is a scanner, it sets
 * that page's timeout, starts it, tells the user how long they have and schedules a
 * SimulationExpiryTask after the same delay.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.PageTableModel;
import jclient.ClientApp;

import pelbetec.HotkeyException;

import scanner.ScannerPageModel;

import obtator.jutils.thread.TaskQueue;

class ScannerRefreshAction extends PrivateHotkeyAction {
    /**
     * Used when the label does not parse; the fallback is logged.
     */
    private static final int defaultSeconds = 5;
    final SimulationMgr owner;

    ScannerRefreshAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(final ClientApp session, Component targetComponent) throws HotkeyException {
        // The label is read as whole seconds; a label that is not an integer keeps the 5-second
        // default.
        int param = defaultSeconds;
        try {
            // Negative and zero values also parse and are used as they are; for example, '-2'
            // gives a timeout of -2000.
            param = Integer.parseInt(getLabel());
        } catch (NumberFormatException nfe) {
            getHandler().log("parameter not provided, using "
                    + defaultSeconds + " seconds as default...");
        }

        final PageTableModel currentPage = session.getWorkspace().getCurrentPage();
        // Only a scanner page can be timed; any other page is logged and nothing is started.
        boolean sse = currentPage instanceof ScannerPageModel;
        if (!sse) {
            getHandler().log("error: current page must be scanner");
            return;
        }

        // Seconds become milliseconds, e.g. 5 gives 5000, and the same value is used for both the
        // scanner timeout and the expiry delay.
        final int timeoutMs = param * 1000;
        final ScannerPageModel s = (ScannerPageModel) currentPage;
        final int scannerId = s.getId();
        s.setTimeout(timeoutMs);
        s.start();
        // Dividing back by 1000 prints the parsed seconds, so a label of 7 is logged as 7.
        getHandler().log("You have " + timeoutMs / 1000 + " seconds to create an order...");
        // The expiry task gets the page and the id read before start, and runs after the same
        // delay as the scanner timeout.
        TaskQueue.schedule(timeoutMs, new SimulationExpiryTask(this, s, scannerId));
    }
}
