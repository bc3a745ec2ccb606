package pelbetec.selection;

/**
 * A component whose selection the hotkeys and menus act on.
 */
public interface SelectionSource {
    SelectionProvider getSelectionProvider();
}
