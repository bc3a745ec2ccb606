package pelbetec;

/**
 * A menu item, or the Swing action of one, that stands for a hotkey action: chosen from a hotkey
 * menu, it runs that action (HotkeyMenu gives it a MenuHotkeyListener).
 */
public interface MenuHotkeyAction {

    /** @return the hotkey action the menu entry runs */
    HotkeyAction getHotkeyAction();
}
