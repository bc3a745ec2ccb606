/*
 * A hotkey event for a mouse click that also carries the command number of the clicked window
 * area, fixed when the event is made.
 */
package pelbetec;

/**
 * A mouse hotkey; the command is the area of the window clicked (see Hotkey).
 */
public class HotkeyMouseEvent extends HotkeyEvent {
    private static final long serialVersionUID = 1L;

    private final int m_command;

    public HotkeyMouseEvent(Object source, int command) {
        super(source);
        m_command = command;
    }

    public int getCommand() {
        return m_command;
    }
}
