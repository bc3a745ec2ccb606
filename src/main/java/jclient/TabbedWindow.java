/*
 * Sets the title as both the model title and the caption, then registers itself in the given slot
 * while still inside the constructor.
 */
package jclient;

import trader.common.WindowSlot;
import trader.tab.TabModel;

/** A tab window opened in a window slot of the session (its tabs are restored from the saved settings). */
// guess: a tab window (trader.tab.TabModel) that takes its place in the slot
public class TabbedWindow extends TabModel {
    private final ClientApp app;
    private final WindowSlot slot;

    public TabbedWindow(ClientApp app, WindowSlot slot, String title) {
        super(title);
        this.app = app;
        this.slot = slot;
        setCaption(title);
        // The slot receives this object before construction finishes, so any subclass fields are
        // not yet set at that point.
        slot.setWindow(this);
    }

    public ClientApp getApp() {
        return app;
    }

    public WindowSlot getSlot() {
        return slot;
    }
}
