/*
 * Runnable that gives keyboard focus to the page's focus component. It does so only if such a
 * component exists and the frame is still the application's active window when the task runs.
 */
package trader.tab;

import jclient.PageTableModel;
import jclient.ClientApp;

class FocusRequestTask
    implements Runnable
{
    final PageTableModel page;
    final TabModel frame;

    FocusRequestTask(TabModel model, PageTableModel pageModel)
    {
        super();
        frame = model;
        page = pageModel;
    }

    public void run()
    {
        if(page.getFocusComponent() != null && ClientApp.getActiveWindow() == frame)
            page.getFocusComponent().requestFocus();
    }
}
