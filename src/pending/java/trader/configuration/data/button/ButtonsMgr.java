package trader.configuration.data.button;

import java.util.ArrayList;
import java.util.List;

/**
 * The configurable buttons of a window's button bar, in the order they are shown.
 */
public class ButtonsMgr {
    private final List<ConfigurableButton> buttons = new ArrayList<ConfigurableButton>();

    /** The buttons; the list is the manager's own, so adding to it adds a button. */
    public List<ConfigurableButton> getButtons() {
        return this.buttons;
    }
}
