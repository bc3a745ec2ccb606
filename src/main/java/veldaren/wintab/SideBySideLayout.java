/*
 * A border layout with a 5-pixel horizontal gap between its regions and no vertical gap.
 */
package veldaren.wintab;

import java.awt.BorderLayout;

/**
 * Lays components side by side in one row, each at its preferred width, placed by the border
 * layout's names ("West", "East", "Center"), with a small gap; SpreadBuilderPanel3 puts its legs
 * table "West" and its menu button "East".
 */
public class SideBySideLayout extends BorderLayout {

    public SideBySideLayout() {
        super(5, 0);
    }
}
