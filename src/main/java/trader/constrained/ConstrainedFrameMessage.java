/*
 * Base for a desktop prompt that carries a fixed set of window options. Subclasses say which
 * option is current, store a newly chosen one, and tell which options mean a new window and which
 * mean reusing the open one.
 */
package trader.constrained;

import feature.messages.DesktopMessage;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.Tag;

/**
 * The prompt shown when a window that exists only once is asked for again: it offers its options
 * (open a new window, or show the new content in the open one) and keeps the one chosen.
 */
public abstract class ConstrainedFrameMessage extends DesktopMessage {
    /**
     * Held as given and returned by getOptions as the same array.
     */
    private final ConstrainedFrameOption[] options;

    protected ConstrainedFrameMessage(int id, int type, Tag title, ApplicationMode mode, ConstrainedFrameOption[] options) {
        super(id, type, title, mode);
        this.options = options;
    }

    public ConstrainedFrameOption[] getOptions() {
        return options;
    }

    public ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    /** The option chosen last (kept in the settings). */
    public abstract ConstrainedFrameOption getCurrentOption();

    public abstract void setOption(ConstrainedFrameOption option);

    /**
     * ConstrainedWindow.allocateSlot calls this with the current option to choose between a new
     * slot and an open window.
     */
    public abstract boolean isNewOption(ConstrainedFrameOption option);

    public abstract boolean isRefreshOption(ConstrainedFrameOption option);

    public abstract Tag getHelpTag();
}
