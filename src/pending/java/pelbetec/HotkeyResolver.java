/*
 * Resolves hotkeys for a HotkeyPanel through the panel model's hotkey selector. The panel's check
 * box switches between index-based and default selection, and a hotkey is returned only when its
 * target class is both allowed and active; otherwise NONE.
 */
package pelbetec;

import feature.selector.HotkeySelector;

class HotkeyResolver extends BaseHotkeyResolver {

    private final HotkeySelector  selector;

    final HotkeyPanel owner;

    public HotkeyResolver(HotkeyPanel owner) {
        super();
        this.owner = owner;
        // Fetched once here and held in a final field, so a selector later placed on the model is
        // not picked up.
        selector = HotkeyPanel.getModel(owner).getSelection().getHotkeys().getSelector();
        
    }
    @Override
    protected boolean supportsHotkey() {
        return false;
    }
    /**
     * Returns the hotkey for the index only if its target class is
     * allowed and active, otherwise NONE.
     */
    @Override
    protected Object resolveHotkey(Object source, int index, int viewIndex) {
        Hotkey hotkey = null;
        if (HotkeyPanel.getCheckBox(owner).isSelected())
            hotkey = selector.selectByIndex(HotkeyPanel.getModel(owner), index);
        else
            hotkey = selector.selectDefault(HotkeyPanel.getModel(owner), index);
        // The selected hotkey must be non-null, since its target class is read immediately.
        boolean allowed = selector.isAllowed(hotkey.getTarget().getClass(), null);
        if (!allowed)
            return HotkeyConstants.NONE;
        else if (selector.isActive(hotkey.getTarget().getClass(), null))
            return hotkey;
        else
            return HotkeyConstants.NONE;
    }
}
