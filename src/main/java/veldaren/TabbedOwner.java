/*
 * Tab pane look that replaces the stock mouse handler and adds a motion listener, so the pressed
 * index follows the mouse. The fields hold press, click and drag state for those listeners. The
 * listeners reach that state and the protected tabPane through the static accessors, which do no
 * checking of their own. Accessors that read a tab guard against a pressed index left over after
 * tabs were removed. navigate moves the selection over enabled tabs, and createHtmlViews builds
 * the views that htmlViews holds.
 */
package veldaren;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.text.View;

/**
 * Tabbed pane look whose tabs answer to presses and clicks through TabMouseHandler: the tab under
 * the mouse is the pressed index; a press selects it, and the pane, when it is a
 * TabRequestHandler, is told of double clicks, clicks and popup requests. It keeps one HTML view
 * per tab with an HTML title.
 */
public class TabbedOwner extends BasicTabbedPaneUI {

    /** The menu shown on a popup request over a tab. */
    final JPopupMenu popupMenu = new JPopupMenu();

    /**
     * pressState and clickState are set and read only by the listeners through the accessors; this
     * class only stores them.
     */
    private int pressState;
    private int clickState;
    /**
     * -1 means no tab is pressed, the same value tabForCoordinate gives for a point off the tabs.
     */
    private int pressedIndex = -1;
    private boolean dragging;
    /**
     * Starts true, so isLocked stays false until a listener clears it.
     */
    private boolean armed = true;
    /**
     * Null until setHtmlViews is called.
     */
    private Vector<View> htmlViews;

    /**
     * A single instance, so uninstallListeners removes exactly the listener that installListeners
     * added.
     */
    private final HoverTracker hoverTracker = new HoverTracker();

    @Override
    protected MouseListener createMouseListener() {
        // BasicTabbedPaneUI.installListeners takes its mouse listener from here, so this handler
        // replaces the stock one; it gets this UI to reach the shared state.
        return new TabMouseHandler(this);
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        tabPane.addMouseMotionListener(hoverTracker);
    }

    @Override
    protected void uninstallListeners() {
        // Removed before super runs, the reverse of the install order.
        tabPane.removeMouseMotionListener(hoverTracker);
        super.uninstallListeners();
    }

    /** Keeps the pressed index on the tab under the mouse while no button is down. */
    private final class HoverTracker extends MouseMotionAdapter {
        @Override
        public void mouseMoved(MouseEvent e) {
            // mouseMoved fires only while no button is down, so during a drag the pressed index
            // stays where the press left it.
            hitTest(e.getX(), e.getY());
        }
    }

    /** Makes the tab at the point the pressed one; returns its index or -1. */
    int hitTest(int x, int y) {
        // A point between or beside the tabs yields -1, which clears the press.
        pressedIndex = tabForCoordinate(tabPane, x, y);
        return pressedIndex;
    }

    /** Whether a tab is pressed and enabled. */
    boolean isEnabledTab() {
        // The upper bound is checked too, because pressedIndex can point past the last tab once
        // tabs are removed.
        return pressedIndex >= 0 && pressedIndex < tabPane.getTabCount() && tabPane.isEnabledAt(pressedIndex);
    }

    void refreshTabs() {
        tabPane.repaint();
    }

    /** Brings the tab of the given component into view. */
    void scrollTo(Component content) {
        // A null component, or one not in the pane, gives -1, and nothing scrolls.
        int index = content == null ? -1 : tabPane.indexOfComponent(content);
        if (index >= 0) {
            Rectangle r = getTabBounds(tabPane, index);
            if (r != null) {
                tabPane.scrollRectToVisible(r);
            }
        }
    }

    /** Whether the key (the pane) handles tab requests. */
    boolean accepts(Object key) {
        return key instanceof TabRequestHandler;
    }

    // ---- state shared with the listeners

    static int pressState(TabbedOwner o) {
        // These accessors let the package's listeners read and write this instance's private
        // fields directly, without range or state checks.
        return o.pressState;
    }

    static void setPressState(TabbedOwner o, int state) {
        o.pressState = state;
    }

    static int clickState(TabbedOwner o) {
        return o.clickState;
    }

    static void setClickState(TabbedOwner o, int state) {
        o.clickState = state;
    }

    static int pressedIndex(TabbedOwner o) {
        return o.pressedIndex;
    }

    static void setPressedIndex(TabbedOwner o, int index) {
        o.pressedIndex = index;
    }

    static void setDragging(TabbedOwner o, boolean dragging) {
        o.dragging = dragging;
    }

    static void setArmed(TabbedOwner o, boolean armed) {
        o.armed = armed;
    }

    /** While a selected tab is being dragged and the mouse not yet released, leaving keeps the press. */
    static boolean isLocked(TabbedOwner o) {
        // Locked only while dragging is set and armed is cleared; both change only through
        // setDragging and setArmed.
        return o.dragging && !o.armed;
    }

    static int hitTestOf(TabbedOwner o, int x, int y) {
        // Unlike hitTest, this leaves pressedIndex unchanged.
        return o.tabForCoordinate(o.tabPane, x, y);
    }

    /** Bounds of the pressed tab, or null when none is pressed. */
    static Rectangle overTab(TabbedOwner o) {
        // The same range guard as isEnabledTab: no press or a stale index gives null instead of an
        // exception.
        if (o.pressedIndex < 0 || o.pressedIndex >= o.tabPane.getTabCount()) {
            return null;
        }
        return o.getTabBounds(o.tabPane, o.pressedIndex);
    }

    /** The component shown on the pressed tab (e.g. a close button), or null. */
    static Component hoverComponent(TabbedOwner o) {
        if (o.pressedIndex < 0 || o.pressedIndex >= o.tabPane.getTabCount()) {
            return null;
        }
        // getTabComponentAt gives the custom component set on the tab, or null when the tab shows
        // only its title.
        return o.tabPane.getTabComponentAt(o.pressedIndex);
    }

    static Component consumerOf(TabbedOwner o) {
        // Same result as hoverComponent.
        return hoverComponent(o);
    }

    /** The content of the pressed tab, or null. */
    static Component tabContent(TabbedOwner o) {
        if (o.pressedIndex < 0 || o.pressedIndex >= o.tabPane.getTabCount()) {
            return null;
        }
        return o.tabPane.getComponentAt(o.pressedIndex);
    }

    static JTabbedPane tabPane(TabbedOwner o) {
        return o.tabPane;
    }

    static JTabbedPane selectionPane(TabbedOwner o) {
        // selectionPane, selectorPane and menuParent all return the same tabPane under other
        // names.
        return o.tabPane;
    }

    static JTabbedPane selectorPane(TabbedOwner o) {
        return o.tabPane;
    }

    static Component menuParent(TabbedOwner o) {
        return o.tabPane;
    }

    // The pane is the one that handles tab requests, when it is a TabRequestHandler.

    static Object mainPane(TabbedOwner o) {
        // Each of these returns the pane itself, and dispatcher returns this UI. Whichever target
        // a listener picks, it leads to the same pane, which accepts() then tests.
        return o.tabPane;
    }

    static Object otherPane(TabbedOwner o) {
        return o.tabPane;
    }

    static Object leftPane(TabbedOwner o) {
        return o.tabPane;
    }

    static Object rightPane(TabbedOwner o) {
        return o.tabPane;
    }

    static Object dispatchTarget(TabbedOwner o) {
        return o.tabPane;
    }

    static Object fallbackTarget(TabbedOwner o) {
        return o.tabPane;
    }

    static TabbedOwner dispatcher(TabbedOwner o) {
        return o;
    }

    static Object dispatchKey(TabbedOwner o) {
        return o.tabPane;
    }

    // ---- HTML views, one per tab (null for a plain title)

    static Vector<View> getHtmlViews(TabbedOwner o) {
        // Null until setHtmlViews is called; createHtmlViews does not store its result.
        return o.htmlViews;
    }

    static void setHtmlViews(TabbedOwner o, Vector<View> views) {
        o.htmlViews = views;
    }

    static Vector<View> createHtmlViews(TabbedOwner o) {
        Vector<View> views = new Vector<View>(o.tabPane.getTabCount());
        for (int i = 0; i < o.tabPane.getTabCount(); i++) {
            String title = o.tabPane.getTitleAt(i);
            // Null for a plain title keeps element i matched to tab i. The views reflect the
            // titles at this call only.
            views.addElement(BasicHTML.isHTMLString(title) ? BasicHTML.createHTMLView(o.tabPane, title) : null);
        }
        return views;
    }

    /** Selects the next enabled tab, step tabs on (negative for back), wrapping around. */
    static void navigate(TabbedOwner o, int step) {
        int count = o.tabPane.getTabCount();
        // With no tabs there is nothing to select; returning here also avoids a modulo by zero.
        if (count == 0) {
            return;
        }
        int index = o.tabPane.getSelectedIndex();
        // At most count tries, so when no tab is enabled the selection stays as it was.
        for (int i = 0; i < count; i++) {
            // The double modulo keeps the index in 0..count-1 for negative steps: with count 5,
            // index 0 and step -1, (-1 % 5 + 5) % 5 = 4. With no selection (-1) and step 1, it
            // gives 0.
            index = ((index + step) % count + count) % count;
            if (o.tabPane.isEnabledAt(index)) {
                o.tabPane.setSelectedIndex(index);
                return;
            }
        }
    }
}
