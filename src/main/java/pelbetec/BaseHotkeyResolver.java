package pelbetec;

/**
 * Finds the hotkey shown at a row of a hotkey list: a subclass says whether its rows carry hotkeys
 * and which hotkey a row (by model index and view index) stands for, HotkeyConstants.NONE when it
 * stands for none.
 */
abstract class BaseHotkeyResolver {

    /** @return whether the rows of this resolver carry hotkeys */
    protected abstract boolean supportsHotkey();

    /**
     * @return the hotkey of the row of the source at the model index (shown at the view index), or
     *     HotkeyConstants.NONE
     */
    protected abstract Object resolveHotkey(Object source, int index, int viewIndex);
}
