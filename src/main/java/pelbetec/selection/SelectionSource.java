/*
 * Gives a component's selection as a provider, with DEFAULT following whichever component holds
 * the keyboard focus at the moment of each call.
 */
package pelbetec.selection;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import pelbetec.HotkeyAction;

/**
 * A component whose selection the hotkeys and menus act on. It gives a provider of its selection;
 * its selected states for a callback are asked of that provider.
 */
public interface SelectionSource {

    /** The selection of the component that has the keyboard focus. */
    SelectionSource DEFAULT = new SelectionSource() {
        @Override
        public SelectionProvider getSelectionProvider() {
            return () -> {
                // The focus owner is looked up when getSelections runs, not when the provider is
                // made, so one provider follows focus changes. No focus owner, or no callback
                // found from it, gives an empty array.
                Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                SelectionCallback focused = focus == null ? null : HotkeyAction.findSelectionCallback(focus);
                return focused == null ? new SelectionState[0] : focused.getSelections();
            };
        }
    };

    SelectionProvider getSelectionProvider();

    default SelectionState[] getSelections(SelectionCallback callback) {
        // This default ignores the callback argument; the provider alone decides the states.
        return getSelectionProvider().getSelections();
    }
}
