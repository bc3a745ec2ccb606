/*
 * Holds the index selection panel for subclasses such as IndexUpdateListener, which hand
 * themselves to a RefreshTask.
 */
package scanner.sidecar.vehicle;

/**
 * Base of the handlers that follow an {@link IndexSelectionPanel} and refresh it later.
 */
class IndexSelectionHandler {
    final IndexSelectionPanel panel;

    IndexSelectionHandler(IndexSelectionPanel panel) {
        this.panel = panel;
    }
}
