/*
 * A plain ArrayList of hotkeys; getHotkey is get, so a bad index throws.
 */
package pelbetec;

import java.util.ArrayList;

/**
 * An ordered list of hotkeys, as kept in the hotkey settings.
 */
public class ArHotkey extends ArrayList<Hotkey> {
    private static final long serialVersionUID = 1L;

    public Hotkey getHotkey(int i) {
        return get(i);
    }
}
