/*
 * A transparent panel with one unfocusable caption button. A click first runs the action, if there
 * is one, then opens a newly built popup of the entries under the caption. The caption and tooltip
 * are read and written through to the inner button.
 */
package jtoolbar;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import trader.common.ButtonConfig;
import trader.tab.TickerType;

/**
 * A toolbar control that looks like a button: a click on its caption runs its action, and when it
 * has menu entries it lists them in a menu under the caption.
 */
public class ToolbarMenuButton extends JPanel implements ActionListener {

    private final TickerType type;
    private final MenuEntry[] entries;
    private final ToolbarMenuAction action;
    private final ToolbarContext context;
    private final JButton button;

    /**
     * @param icon shown before the caption; null for none
     * @param entries the menu entries; null for none
     * @param gap space in pixels around the caption
     * @param context the toolbar the button belongs to; null for none
     */
    public ToolbarMenuButton(TickerType type, String caption, ButtonConfig icon, MenuEntry[] entries,
            ToolbarMenuAction action, int gap, ToolbarContext context) {
        // FlowLayout puts the gap between components and at the panel's edges; there is no
        // vertical gap.
        super(new FlowLayout(FlowLayout.CENTER, gap, 0));
        setOpaque(false);
        this.type = type;
        this.entries = entries;
        this.action = action;
        this.context = context;
        // A config with no icon, or no config at all, gives a text-only button.
        button = new JButton(caption, icon != null ? icon.getIcon() : null);
        button.setFocusable(false);
        button.addActionListener(this);
        add(button);
    }

    public String getCaption() {
        return button.getText();
    }

    public void setCaption(String caption) {
        button.setText(caption);
    }

    @Override
    public void setToolTipText(String text) {
        // Set on both, so the tip shows over the button and over the panel's gap around it.
        super.setToolTipText(text);
        button.setToolTipText(text);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (action != null) {
            action.perform(this, type, context);
        }
        if (entries != null && entries.length > 0) {
            // Built anew on each click and not kept; entries get no hotkey manager and false for
            // the Mac flag, and null components are skipped.
            JPopupMenu menu = new JPopupMenu();
            for (MenuEntry entry : entries) {
                JComponent item = entry.getComponent(null, false);
                if (item != null) {
                    menu.add(item);
                }
            }
            menu.show(button, 0, button.getHeight());
        }
    }
}
