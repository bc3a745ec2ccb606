/*
 * Specializes ConstrainedWindow for module windows. The title is the module name, and initialize
 * forwards to the onOpen hook. Membership is decided by acceptsComponent, which rejects every
 * window unless it is overridden. findSlot reuses a group's open tab window when the module allows
 * only one, and otherwise takes a free slot from the shared registry. createWindow builds the
 * TabModel, adds the tab, binds the model to the slot and then tells the listener.
 */
package trader.constrained;

import java.awt.Dimension;

import belvalio.WindowGroup;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.ManagedWindow;

import trader.common.SlotCursor;
import trader.common.WindowSlot;
import trader.tab.OpenMode;
import trader.tab.TabModel;
import trader.tab.TabPanel;
import trader.tab.TabableListener;

/**
 * A family of tab windows opened by a module (e.g. the spread builder): its name, whether it may
 * have several windows, the slots of its windows and their restorers.
 */
public abstract class ConstrainedModule extends ConstrainedWindow {

    public abstract String getName();

    @Override
    public String getTitle() {
        return getName();
    }

    /** Called once at the session start (restore: saved windows are being restored). */
    public void onOpen(boolean restore) {
    }

    @Override
    public void initialize(boolean restore) {
        onOpen(restore);
    }

    /** Whether the module may have several windows in one window group. */
    protected boolean allowsMultiple() {
        return true;
    }

    /** Whether the window is one of the module's. */
    protected boolean acceptsComponent(ClientWindow window) {
        return false;
    }

    @Override
    protected boolean acceptsWindow(ManagedWindow window) {
        // A window that is not a ClientWindow is never accepted, so acceptsComponent only ever
        // sees client windows.
        return window instanceof ClientWindow && acceptsComponent((ClientWindow) window);
    }

    protected void registerFactory(String title, trader.common.factory.ConfigurationListener factory) {
        // Stored by title, so a second factory registered under the same title replaces the first.
        registerRestorer(title, factory);
    }

    public ClientApp getClientApp() {
        return getApp();
    }

    /**
     * The slot a window of the group opens in: a module with one window a group reuses the group's
     * open window; otherwise (or when none is open) a new slot.
     */
    protected WindowSlot findSlot(WindowGroup group, Object factory) {
        if (!allowsMultiple()) {
            // Walks only the slots getCursor yields, and the first one whose tab window is in the
            // same group wins.
            for (SlotCursor c = getSlotRegistry().getCursor(); c.hasNext();) {
                WindowSlot s = c.next();
                if (s.getWindow() instanceof TabModel && ((TabModel) s.getWindow()).getWindowGroup() == group) {
                    return s;
                }
            }
        }
        // Also reached when several windows are allowed, or when no held window belongs to the
        // group.
        return getSlotRegistry().newSlot();
    }

    /** Makes the slot's tab window with the tab in it; the listener hears when the tab is ready. */
    protected TabModel createWindow(WindowSlot slot, String title, TabPanel tab, TabableListener listener, Object content, Dimension size) {
        TabModel model = new TabModel(title);
        model.setCaption(title);
        model.addTab(tab, OpenMode.DEFAULT);
        // A null size keeps the model's own size.
        if (size != null) {
            model.setSize(size);
        }
        // The tab and size are already set before the slot holds the model and the listener is
        // told.
        slot.setWindow(model);
        listener.tabReady(tab);
        return model;
    }
}
