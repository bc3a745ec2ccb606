/*
 * The possible replies to a close request, one constant per outcome, with no data attached.
 */
package trader.tab;

/**
 * What closing a tab does, as the tab answers when asked (TabPanel.confirmPageDelete): close the
 * page alone, close it and cancel its orders, or keep it.
 */
public enum Tabable$ConfirmPageDeleteQuery {
    DELETE_PAGE_ONLY,
    DELETE_PAGE_WITH_ORDERS,
    DO_NOT_DELETE
}
