/*
 * Readiness listener that becomes ready and shows the startup window when onReady is called; until
 * then isReady returns false.
 */
package trader.tab;

import jclient.ClientApp2;
import jclient.ReadinessListener;
import jclient.StartupWindow;

class ReadyListener
    implements ReadinessListener
{
    private boolean ready;
    final StartupWindow window;
    final TabFrameFactory factory;

    ReadyListener(TabFrameFactory owner, StartupWindow startupWindow)
    {
        super();
        factory = owner;
        window = startupWindow;
    }

    public void onReady()
    {
        ready = true;
        window.setVisible(true);
    }

    @Override
    public boolean shouldWaitFor(ClientApp2 c)
    {
        // Waits only for clients that are pinned, visible or pending restore; no other client is
        // waited on.
        return c.isPinned() || c.isVisible() || c.isPendingRestore();
    }

    @Override
    public boolean isReady()
    {
        return ready;
    }
}
