package feature.desktop;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ContainerListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.ClientWindow;

import veldaren.HeaderPanel;

import trader.common.FontUtils;

/**
 * Tab bar panel that will contain the tabs.
 */
public class TabBarPanel extends JPanel {

    /**
     * Only the height is enforced; getPreferredSize() compares against the literal 19, which must
     * stay equal to this value.
     */
    private static final int MIN_HEIGHT = 19;
    private final JPanel tabPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final DesktopPane container;
    private final HeaderPanel leftSlot = new HeaderPanel();
    private final ContainerListener containerWatcher;

    /**
     * instantiates the panel that is containing the tabs.
     * @param container container for frames
     */
    public TabBarPanel(final DesktopPane container) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        tabPanel.setBackground(Color.BLACK);
        this.container = container;

        leftSlot.setBackground(Color.BLACK);
        leftSlot.setAlignmentY(Component.CENTER_ALIGNMENT);
        setBackground(Color.BLACK);
        add(leftSlot);
        add(tabPanel);
        add(Box.createHorizontalGlue());
        containerWatcher = new TabContainerListener(this);
        // detach() removes this listener and releases the tab buttons; it is the only place that
        // undoes this registration.
        this.container.addContainerListener(containerWatcher);
    }

    /**
     * Adds the window's component and a separator to the left slot
     */
    public void addEntry(ClientWindow clientWindow) {
        // The title component itself is added, not a copy. In AWT, adding a component removes it
        // from any previous parent.
        leftSlot.add(clientWindow.getTitleComponent());
        final Component separator = FontUtils.createSeparator();
        FontUtils.copyFont(clientWindow.getTitleComponent(), separator);
        leftSlot.add(separator);
    }

    /**
     * Imposing a "minimum" size for the panel so it won't collapse.
     */
    @Override
    public Dimension getPreferredSize() {
        final Dimension dimension = super.getPreferredSize();
        if (dimension.height < MIN_HEIGHT) {
            return new Dimension(dimension.width, MIN_HEIGHT);
        }
        return dimension;
    }

    private void rebuildTabs() {
        //remove the listeners from the existing buttons
        clearTabs();
        // One TabButton is created per DesktopFrame, in the container's component order. Other
        // children get no tab.
        for (Component child : container.getComponents()) {
            //ignoring everything but the DesktopFrames
            if (!(child instanceof DesktopFrame)) {
                continue;
            }
            final DesktopFrame frame = (DesktopFrame) child;
            tabPanel.add(new TabButton(this, frame));
        }
    }

    public void detach() {
        this.container.removeContainerListener(containerWatcher);
        clearTabs();
    }

    /**
     * releases the tab buttons and removes them.
     */
    private void clearTabs() {
        // Each button is released before removeAll(), because removing it alone does not call
        // release().
        for (Component child : tabPanel.getComponents()) {
            if (child instanceof TabButton) {
                final TabButton tab = (TabButton) child;
                tab.release();
            }
        }
        tabPanel.removeAll();
    }

    /** For the container listener: the tabs follow the desktop's frames. */
    static void rebuildTabsOf(TabBarPanel bar) {
        bar.rebuildTabs();
    }
}
