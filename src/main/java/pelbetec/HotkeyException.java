/*
 * A checked exception an action throws to refuse to run; the key dispatcher, menus and popups
 * catch it and only log or warn.
 */
package pelbetec;

/**
 * Thrown by a hotkey or menu action that cannot run for the current window or selection.
 */
public class HotkeyException extends Exception {
    private static final long serialVersionUID = 1L;

    public HotkeyException(String message) {
        super(message);
    }

    public HotkeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
