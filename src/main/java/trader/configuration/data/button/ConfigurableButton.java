/*
 * Pairs a hotkey action with its colours to form one bar button. Both are fixed at construction,
 * so changing a button's action or look means replacing the button in its manager's list.
 */
package trader.configuration.data.button;

import pelbetec.HotkeyAction;

/**
 * A button of a window's button bar that the user can configure: the hotkey action it runs and
 * how it looks.
 */
public class ConfigurableButton {
    private final HotkeyAction action;
    private final ConfigurablePresentation presentation;

    public ConfigurableButton(HotkeyAction action, ConfigurablePresentation presentation) {
        this.action = action;
        this.presentation = presentation;
    }

    public HotkeyAction getAction() {
        return this.action;
    }

    public ConfigurablePresentation getPresentation() {
        return this.presentation;
    }
}
