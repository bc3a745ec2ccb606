package jclient.page;

/**
 * The pages that the main menu's page items open (ClientWindow.createPageItem and
 * createPageMenuItem): the positions page, the close-positions page and the extra page.
 */
public enum PageIcons {
    POSITIONS_PAGE,
    CLOSE_PAGE,
    EXTRA_PAGE;
}
