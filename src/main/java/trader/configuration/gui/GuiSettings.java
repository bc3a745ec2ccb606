/*
 * Records hidden notes as a set of their texts. Hiding the same note twice has no extra effect,
 * and a single show makes it visible again.
 */
package trader.configuration.gui;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which notes of the configuration pages are hidden (by their text); a page hides a note while it
 * does not apply and shows it again when it does.
 */
public class GuiSettings {
    /**
     * A synchronized set, so each single call locks the set and calls from different threads do
     * not interleave.
     */
    private final Set<String> hidden = Collections.synchronizedSet(new HashSet<String>());

    public void hide(String note) {
        hidden.add(note);
    }

    public void show(String note) {
        hidden.remove(note);
    }

    public boolean isHidden(String note) {
        return hidden.contains(note);
    }
}
