/*
 * Routes the look's getHeaderFont through headerFont, so subclasses override one hook. The default
 * calls the parent's getHeaderFont directly, which keeps it from calling back into itself.
 */
package veldaren;

import java.awt.Font;

import veldaren.plaf.JtsTableHeaderUI;

/**
 * Table header look whose subclasses choose the font the header cells are drawn with
 * (headerFont), e.g. the font of the table below.
 */
public class GroupableTableHeaderUI extends JtsTableHeaderUI {

    /** The font of the header cells; by default the look's header font. */
    protected Font headerFont() {
        return super.getHeaderFont();
    }

    @Override
    protected Font getHeaderFont() {
        return headerFont();
    }
}
