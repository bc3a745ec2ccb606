/*
 * Hosts one SidecarTitlePanel at a time inside a frame. The panel's root component goes into a
 * scroll pane's viewport, and its optional header and footer sit north and south of it. Its title
 * component becomes the frame's footer. Every replacement runs through swapContent, which detaches
 * the old panel's parts and calls onDetach before it wires in the new panel and calls onAttach.
 * The panel replaced by an ordinary swap is kept so that restorePreviousContent can bring it back.
 */
package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import jutils.UiColors;

import obtator.trader.common.DialogCallback;

public class SidecarContentPanel extends JPanel implements DialogCallback {
    private SidecarTitlePanel content;
    private final SidecarWindow2 frame;
    private SidecarTitlePanel previousContent;
    private JScrollPane scrollPane;

    public SidecarTitlePanel getContent() {
        return this.content;
    }

    public JScrollPane getScrollPane() {
        return this.scrollPane;
    }

    public SidecarWindow2 getFrame() {
        return this.frame;
    }

    public SidecarContentPanel(SidecarWindow2 frame) {
        this.frame = frame;
        setLayout(new BorderLayout());
        this.scrollPane = new JScrollPane();
        add(this.scrollPane, "Center");
        this.scrollPane.setBackground(UiColors.panelBackground);
        // Only vertical scrolling is offered, so wide content gets no horizontal bar.
        this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    }

    public void setContent(SidecarTitlePanel c) {
        // After the swap the frame's updatePosition runs, whereas restorePreviousContent calls
        // pack on the frame instead.
        swapContent(c, false);
        this.frame.updatePosition();
    }

    /**
     * c must not be null, because its title and root components are read without a check. When
     * restoring is true, previousContent is left untouched, so after a restore it names the panel
     * now shown.
     */
    private void swapContent(SidecarTitlePanel c, boolean restoring) {
        if (SidecarWindow2.skipChecks || this.content != null) {
            if (!restoring) {
                this.previousContent = this.content;
            }
            this.scrollPane.getViewport().remove(this.content.getRootComponent());
            Component header = this.content.getHeaderComponent();
            if (SidecarWindow2.skipChecks || header != null) {
                remove(header);
            }
            Component footer = this.content.getFooterComponent();
            if (SidecarWindow2.skipChecks || footer != null) {
                remove(footer);
            }
            // onDetach runs only after the old panel's parts are out of this panel, and before the
            // new panel is installed.
            this.content.onDetach();
        }
        this.content = c;
        this.frame.setFooterComponent(this.content.getTitleComponent());
        this.scrollPane.getViewport().add(this.content.getRootComponent());
        Component newHeader = this.content.getHeaderComponent();
        if (SidecarWindow2.skipChecks || newHeader != null) {
            add(newHeader, "North");
        }
        Component newFooter = this.content.getFooterComponent();
        if (SidecarWindow2.skipChecks || newFooter != null) {
            add(newFooter, "South");
        }
        this.content.onAttach();
        // validate is needed because children were added and removed after the panel may already
        // be shown, and repaint clears what the old content drew.
        validate();
        repaint();
    }

    /** Same as getContent(), under the name the scanner windows call it by. */
    public SidecarTitlePanel getPanel() {
        return getContent();
    }

    /** Same as setContent, under the names the scanner and spread windows call it by. */
    public void setPanel(SidecarTitlePanel c) {
        setContent(c);
    }

    public void setComponent(SidecarTitlePanel c) {
        setContent(c);
    }

    /**
     * Swaps back to the panel remembered by the last ordinary setContent. The restore does not
     * overwrite previousContent, so a second call keeps showing the same panel. It does nothing
     * when no content is shown or nothing was replaced.
     */
    public void restorePreviousContent() {
        if (SidecarWindow2.skipChecks || this.content != null) {
            if (SidecarWindow2.skipChecks || this.previousContent != null) {
                swapContent(this.previousContent, true);
                this.frame.pack();
            }
        }
    }

    @Override // obtator.trader.common.DialogCallback
    public void destroy() {
        // Runs the panel's onDetach and forgets it, but leaves its components in the scroll pane
        // and in this panel. A later setContent then skips the removal step because content is
        // null.
        if (SidecarWindow2.skipChecks || this.content != null) {
            this.content.onDetach();
            this.content = null;
        }
    }
}
