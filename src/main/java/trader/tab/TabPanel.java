package trader.tab;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import belvalio.AbstractContent;

/**
 * One tab of a tab frame (TabModel): a panel showing a page, with the saved content it was made
 * from. The frame asks it for its title and tooltip and tells it when it is selected, shown or
 * loses focus.
 */
public abstract class TabPanel extends JPanel {
    private final AbstractContent content;
    private boolean tabVisible;
    private boolean tabSelected;
    private boolean focused;

    protected TabPanel(AbstractContent content) {
        super(new BorderLayout());
        this.content = content;
    }

    /** The saved state this tab was made from, and is saved to. */
    public AbstractContent getContent() { return this.content; }

    /** The frame that holds this tab, or null while it is in none. */
    public TabModel getFrame() { return (TabModel) SwingUtilities.getAncestorOfClass(TabModel.class, this); }

    public TabModel getTabFrame() { return getFrame(); }

    public TabModel getTabModel() { return getFrame(); }

    /** The text on the tab. */
    public String getTitle() { return getTabTitle(); }

    public String getTabTitle() { return getName() == null ? "" : getName(); }

    public String getToolTip() { return getTabTooltip(); }

    public String getTabTooltip() { return getTitle(); }

    /** Whether the tab may be dragged to another place or frame. */
    public boolean isDraggable() { return true; }

    public boolean isTabClosable() { return true; }

    public boolean isTabVisible() { return this.tabVisible; }

    public void setTabVisible(boolean value) { this.tabVisible = value; }

    public boolean isTabSelected() { return this.tabSelected; }

    public void setTabSelected(boolean value) { this.tabSelected = value; }

    /** A tab is active while it is the selected tab of a frame that is shown. */
    public boolean isActive() { return this.tabSelected && this.tabVisible; }

    /** Called by the frame when this tab becomes the selected one. */
    public void onTabSelected() { setTabSelected(true); }

    /** Called by the frame when its window gains focus while this tab is selected. */
    public void onFocusGained() { onFocusChange(true); }

    /** Called by the frame when its window loses focus while this tab is selected. */
    public void onFocusLost(WindowEvent event) { onFocusChange(false); }

    public void onFocusChange(boolean gettingFocus) { this.focused = gettingFocus; }

    /** Whether the window of this tab has the focus while the tab is selected. */
    public boolean isFocused() { return this.focused; }

    /** Called by the frame when this tab is taken out of it. */
    public void onRemoved(TabModel frame) { setTabSelected(false); setTabVisible(false); }

    /** Stores the tab's state in its content. */
    public void saveSettings() {
        if (this.content != null)
            this.content.save(this);
    }
}
