/*
 * Decides whether pasting is possible from the page model and its copy handler.
 */
package jclient;

/**
 * Whether tickers can be pasted into a page: it must be editable (neither read-only nor locked)
 * and the ticker clipboard must hold contracts.
 */
public final class PasteSupport {

    private PasteSupport() {
    }

    public static boolean canPaste(PageTableModel page) {
        // A null page answers false, and the copy handler is read only for an editable page.
        return page != null && page.isEditable() && page.getCopyHandler().hasContracts();
    }
}
