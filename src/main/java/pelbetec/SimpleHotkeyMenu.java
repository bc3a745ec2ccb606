/*
 * Builds its fixed items once, in the constructor, from the inherited pageTypes and
 * openFundamentalsActions, then adds a thumbnail item. The order of the add calls is the order of
 * the menu.
 */
package pelbetec;

/**
 * The window menu used when the session hands out no hotkey manager: it offers the information
 * tools that need none, the calendar pages, the fundamentals and the thumbnail chart.
 */
public class SimpleHotkeyMenu extends HotkeyMenu {
    private static final long serialVersionUID = 1L;

    public SimpleHotkeyMenu(String name) {
        super(name);
        add(createPageMenu(pageTypes));
        add(createFundamentalsMenu(openFundamentalsActions));
        add(createThumbnailItem());
    }

    /** The items have no state of their own; HotkeyMenu.show refreshes the action items. */
    @Override
    protected void onShow() {
    }
}
