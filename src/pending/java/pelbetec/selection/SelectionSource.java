package pelbetec.selection;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import pelbetec.HotkeyAction;

/**
 * A component whose selection the hotkeys and menus act on. It gives either a provider of its
 * selection or its selected states for a callback; implementations override one of the two
 * methods, and each is answered through the other.
 */
public interface SelectionSource {

    /** The selection of the component that has the keyboard focus. */
    SelectionSource DEFAULT = new SelectionSource() {
        @Override
        public SelectionState[] getSelections(SelectionCallback callback) {
            Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            SelectionCallback focused = focus == null ? null : HotkeyAction.findSelectionCallback(focus);
            return focused == null ? new SelectionState[0] : focused.getSelections();
        }
    };

    default SelectionProvider getSelectionProvider() {
        return () -> getSelections(new SelectionCallback(this));
    }

    default SelectionState[] getSelections(SelectionCallback callback) {
        return getSelectionProvider().getSelections();
    }
}
