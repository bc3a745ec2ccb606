/*
 * A transparent row, left aligned with one pixel between components, of the launch item's
 * component followed by each tool's; a null launch or a null tools array is left out.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;

import trader.common.IconSize;
import trader.tab.TickerType;

/**
 * The component of a group toolbar item: the launch item's component followed by those of its
 * tool items, each shown with icon, text or both as the flags say.
 */
class ScannerTab extends JPanel {

    ScannerTab(ToolbarContext context, TickerType type, Font font, ToolbarItem launch, ToolbarItem[] tools,
            boolean icons, boolean text) {
        super(new FlowLayout(FlowLayout.LEFT, 1, 0));
        setOpaque(false);
        if (launch != null) {
            add(create(launch, context, type, font, icons, text));
        }
        if (tools != null) {
            for (ToolbarItem tool : tools) {
                add(create(tool, context, type, font, icons, text));
            }
        }
    }

    private static Component create(ToolbarItem item, ToolbarContext context, TickerType type, Font font,
            boolean icons, boolean text) {
        // Icons with text give the sized component, text alone the toolbar component, and icons
        // alone or neither flag the plain component at toolbar size.
        if (icons && text) {
            return item.createSizedComponent(context, type, font, IconSize.TOOLBAR);
        }
        if (text) {
            return item.createToolbarComponent(context, type, font);
        }
        return item.createComponent(context, type, font, IconSize.TOOLBAR);
    }
}
