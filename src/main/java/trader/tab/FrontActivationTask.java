/*
 * Runnable that raises the given host window to the front when run; run uses only the window, not
 * the frame.
 */
package trader.tab;

import jclient.TabHostWindow;

class FrontActivationTask
    implements Runnable
{
    final TabHostWindow window;
    final TabModel frame;

    FrontActivationTask(TabModel model, TabHostWindow hostWindow)
    {
        super();
        frame = model;
        window = hostWindow;
    }

    public void run()
    {
        window.toFront();
    }
}
