/*
 * One numbered place in a window collection. The id is fixed at construction and doubles as the
 * saved-layout name. The window, slot type, fixed flag and modified flag are plain mutable state
 * that callers set.
 */
package trader.common;

import jclient.ClientWindow;

/**
 * One place of a window collection: its number, its name in the saved layout (the number, as
 * text) and the window it holds, if any. A fixed slot (the main window's) is never given away.
 */
public class WindowSlot {
    private final int id;
    private ClientWindow window;
    private int slotType;
    private boolean fixed;
    private boolean modified;

    public WindowSlot(int id) { this.id = id; }

    public int getId() { return this.id; }

    /** The slot's name in the saved window layout. */
    public String getSecondaryName() { return String.valueOf(this.id); }

    public String getName() { return getSecondaryName(); }

    public ClientWindow getWindow() { return this.window; }

    public void setWindow(ClientWindow window) { this.window = window; }

    /** A slot is new (and free) while it holds no window. */
    public boolean isNew() { return this.window == null; }

    /**
     * Unlike isNew, this is false for a fixed slot even when it is empty, so the main window's
     * slot is never handed out.
     */
    public boolean isAvailable() { return this.window == null && !this.fixed; }

    public int getSlotType() { return this.slotType; }

    public void setSlotType(int slotType) { this.slotType = slotType; }

    public boolean isFixed() { return this.fixed; }

    public void setFixed(boolean fixed) { this.fixed = fixed; }

    /** Whether the window of the slot was changed since its layout was last saved. */
    public boolean isModified() { return this.modified; }

    public void setModified(boolean modified) { this.modified = modified; }

    @Override
    public String toString() { return "WindowSlot " + this.id + (this.window == null ? " (empty)" : ""); }
}
