/*
 * Runnable that adds the tab to the host window in SELECT mode and then reports it to the next
 * callback, so the callback sees the tab already placed.
 */
package trader.tab;

import jclient.TabHostWindow;

class PageActivationTask
    implements Runnable
{
    final TabHostWindow window;
    final TabPanel panel;
    final TabCallback next;
    final TabFrameFactory factory;

    PageActivationTask(TabFrameFactory owner, TabHostWindow hostWindow, TabPanel tab, TabCallback callback)
    {
        super();
        factory = owner;
        window = hostWindow;
        panel = tab;
        next = callback;
    }

    public void run()
    {
        window.addTab(panel, OpenMode.SELECT);
        next.onTab(panel);
    }
}
