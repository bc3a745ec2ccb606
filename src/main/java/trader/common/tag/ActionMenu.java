/*
 * Menu titled with a group's translated text, keeping the group for callers that need it.
 */
package trader.common.tag;

import javax.swing.JMenu;

/**
 * A menu showing the translated text of a label key.
 */
public class ActionMenu extends JMenu {
    private final ActionGroup group;

    public ActionMenu(ActionGroup group) {
        // Title read once; it does not follow later language changes.
        super(group.getTranslated());
        this.group = group;
    }

    public ActionGroup getGroup() { return this.group; }
}
