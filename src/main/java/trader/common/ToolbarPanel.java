/*
 * A left-aligned, gapless, transparent panel that holds a window's tool components and keeps the
 * ActionGroup it was made for; a subclass fills it in rebuild, which is run again whenever the
 * components change.
 */
package trader.common;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import trader.common.tag.ActionGroup;

/**
 * The tool bar of a window, named by its tag; the window puts its tool components in it again
 * (rebuild) whenever they change.
 */
public abstract class ToolbarPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ActionGroup tag;

    protected ToolbarPanel(ActionGroup tag) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.tag = tag;
        setOpaque(false);
        // The group's text becomes the accessible name, so assistive tools announce the bar by its
        // group.
        getAccessibleContext().setAccessibleName(tag.text());
    }

    public ActionGroup getTag() {
        return tag;
    }

    /** Puts the tool bar's components in anew. */
    public abstract void rebuild();
}
