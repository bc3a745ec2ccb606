package veldaren.wintab.window;

import trader.action.TradeAction;
import trader.common.ButtonConfig;
import trader.tab.TabModel;

/**
 * A wintab tab that lives in a window of its own: it makes its frame, sets it up and shows it, and
 * names the buttons (theme) and default actions of that window.
 */
public interface WindowTab {

    /** Makes the frame the tab is shown in. */
    TabModel createFrame();

    /** Sets the frame up for the tab: its header, title bar items, size. */
    void initializeFrame(TabModel frame);

    /** Makes and shows the tab's window; frameVisible: the frame is packed to its content. */
    void showWindow(boolean frameVisible);

    /** The buttons of the window's title bar. */
    ButtonConfig getTheme();

    /** The window's default actions. */
    TradeAction getActionSettings();
}
