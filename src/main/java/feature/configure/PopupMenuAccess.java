/*
 * A marker class with no members; its private constructor blocks instances.
 */
package feature.configure;

/**
 * Marks the calls by which a ScannerTab makes its ContextPopupMenu (the menu's second constructor).
 */
final class PopupMenuAccess {
    private PopupMenuAccess() {
    }
}
