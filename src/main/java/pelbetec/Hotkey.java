/*
 * Immutable pairing of a key or mouse gesture with the action it runs. A nonzero button marks a
 * mouse binding and zero a key binding. The key constructor forwards to the general one with
 * button 0, moving the key code into the code slot.
 */
package pelbetec;

/**
 * One binding of a key or mouse click to an action. A key hotkey has a key code and modifiers; a
 * mouse hotkey has a mouse button, modifiers and the area of the window clicked.
 */
public class Hotkey {
    private final int m_button;
    private final int m_modifiers;
    private final int m_code;
    private final HotkeyAction m_action;

    /** A key hotkey. */
    public Hotkey(int keyCode, int modifiers, HotkeyAction action) {
        // For example, new Hotkey(k, m, a) stores button 0, modifiers m and code k, so isMouse
        // returns false.
        this(0, modifiers, keyCode, action);
    }

    /**
     * A mouse hotkey; button 0 makes it a key hotkey with code as the key code.
     */
    public Hotkey(int button, int modifiers, int code, HotkeyAction action) {
        m_button = button;
        m_modifiers = modifiers;
        m_code = code;
        m_action = action;
    }

    public boolean isMouse() {
        // Zero is the key marker, so a mouse hotkey built with button 0 would be treated as a key
        // hotkey.
        return m_button != 0;
    }

    public int getButton() {
        return m_button;
    }

    public int getModifiers() {
        return m_modifiers;
    }

    /** @return the key code of a key hotkey, the clicked area of a mouse hotkey */
    public int getCode() {
        return m_code;
    }

    public HotkeyAction getAction() {
        return m_action;
    }

    /** @return the action the hotkey runs */
    public HotkeyAction getTarget() {
        // Reads the same field as getAction, so the two never differ.
        return m_action;
    }

    @Override
    public String toString() {
        // For example, a key hotkey with code 65 and modifiers 2 prints as "key 65/2 " followed by
        // the action's toString; a mouse hotkey on button 1 starts with "mouse 1".
        return (isMouse() ? "mouse " + m_button : "key") + " " + m_code + "/" + m_modifiers + " " + m_action;
    }
}
