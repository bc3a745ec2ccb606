package veldaren;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

/**
 * A tabbed pane that acts on clicks on its tabs: a double click, a click on a pressed tab, or a
 * popup request where no tab is.
 */
public interface TabRequestHandler {

    /** A double click on the tab at index. */
    void handlePress(MouseEvent e, int index);

    /** A popup request away from the tabs. */
    void handleRelease(MouseEvent e);

    /** A click released on the tab at index. */
    void handleRelease(MouseEvent e, int index);

    /** A press-and-release on the tab at index, in pressed mode. */
    void handleEvent(AWTEvent e, int index);
}
