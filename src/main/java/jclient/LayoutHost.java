/*
 * Reads layouts from the workspace through the ClientApp singleton on every call and never caches
 * them. Holds one handler for applying changes, and a later set replaces the earlier handler.
 */
package jclient;

import jcolumn.ArLayout;

/**
 * The user's table layouts as the session hands them out (the workspace's saved layouts), and the
 * handler that applies a changed layout to the tables (LayoutObserver calls it).
 */
public class LayoutHost {

    /** Applies the current layout to the tables that show it. */
    public interface Handler {
        void applyLayout();
    }

    /**
     * volatile so a handler set on one thread is seen by another that reads it through
     * accessLayoutHandler.
     */
    private volatile Handler m_layoutHandler;

    /** The saved table layouts of the user. */
    public ArLayout getArLayout() {
        return ClientApp.getInstance().getWorkspace().getLayoutManager().getLayouts();
    }

    public void setLayoutHandler(Handler handler) {
        m_layoutHandler = handler;
    }

    /** The host's handler; null while none is set. */
    static Handler accessLayoutHandler(LayoutHost host) {
        return host.m_layoutHandler;
    }
}
