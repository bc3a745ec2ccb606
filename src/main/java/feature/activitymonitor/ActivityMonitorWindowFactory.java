/*
 * Opens activity monitor frames and tracks them in an insertion-ordered map from frame to content,
 * which save walks and the close handler trims. save hides every saved configuration under the
 * window name, then writes one configuration for each open frame, numbered from 0, with its bounds
 * and content. restoreAll reopens each saved configuration at its stored bounds. Opening wires
 * together a monitor, its context and panel, a row of card buttons, and a close handler that
 * forgets the frame and releases the panel's cards.
 */
package feature.activitymonitor;

import jclient.ClientApp;

import trader.common.WindowCollection;
import trader.common.factory.AbstractWindowFactory;

/**
 * The factory of the activity monitor windows: it keeps their window slots, which
 * WindowSlotAllocator hands out to new windows, and opens a new monitor window (open).
 */
public class ActivityMonitorWindowFactory extends AbstractWindowFactory {
    public ActivityMonitorWindowFactory(ClientApp client) {
        super(client, new WindowCollection(WindowCollection.DEFAULT_CAPACITY));
    }

    /**
     * Opens an activity monitor window: the session's orders, trades, positions and executions as
     * cards of one panel, a button above them for each card; closing the window releases the cards.
     */
    public javax.swing.JFrame open() {
        return open(new ActivityMonitorContent(), null);
    }

    /** The monitor windows open now, with the content each shows (saved by save). */
    private final java.util.Map<javax.swing.JFrame, ActivityMonitorContent> m_open = new java.util.LinkedHashMap<>();

    /** Each monitor window open keeps its place and its content (the card shown, the orders filter) in a configuration of its own. */
    @Override
    public void save() {
        // All old configurations are marked hidden first, so slots left over from a session with
        // more windows are saved as hidden instead of keeping their old visible flag.
        getWindowsSettings().namedIterator(getWindowName()).forEachRemaining(config -> config.setVisible(false));
        int slot = 0;
        for (java.util.Map.Entry<javax.swing.JFrame, ActivityMonitorContent> open : m_open.entrySet()) {
            // Slots are renumbered from 0 on every save. For example, three open frames write
            // slots "0", "1" and "2", whatever slots they were restored from.
            belvalio.WindowConfiguration config = getWindowsSettings().getOrCreateConfiguration(getWindowName(), String.valueOf(slot++));
            config.setVisible(true);
            config.setX(open.getKey().getX());
            config.setY(open.getKey().getY());
            config.setWidth(open.getKey().getWidth());
            config.setHeight(open.getKey().getHeight());
            config.setContent(open.getValue());
        }
    }

    /** The monitor windows saved open reopen where they were, showing what they showed. */
    @Override
    public void restoreAll(boolean resumeWindows) {
        restoreWindows(getWindowName(), (config, slot) -> open((ActivityMonitorContent) config.getContent(ActivityMonitorContent.class), config.getBounds()));
    }

    /** Opens an activity monitor window showing the content, at the bounds given (a restored one) or over the main window. */
    javax.swing.JFrame open(ActivityMonitorContent content, java.awt.Rectangle bounds) {
        javax.swing.JFrame frame = new javax.swing.JFrame(trader.common.tag.LabelKeys.ACTIVITY_MONITOR.text());
        // the hotkeys pressed on its rows are the session's (OrdersPanel.getHotkeyMgr)
        ActivityMonitor monitor = new ActivityMonitor(content, new trader.common.hotkey.HotkeyHandler(trader.order.OrderOrigin.DEFAULT) {
            @Override public javax.swing.JFrame getFrame() { return frame; }
            @Override public pelbetec.HotkeyMgr getHotkeyMgr() { return ClientApp.getInstance().hotkeys(); }
        });
        final ActivityMonitorContext context = new ActivityMonitorContext(monitor);
        final feature.activitymonitor.ui.ActivityMonitorPanel2 panel =
                new feature.activitymonitor.ui.ActivityMonitorPanel2(context);
        frame.getContentPane().add(panel);
        // a button for each card above them: it shows the card (the monitor's navigation)
        javax.swing.JPanel navigation = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        for (ActivityMonitorContentType type : ActivityMonitorContentType.values()) {
            // Only kinds the panel has a card for get a button; a null from getPanelFor skips that
            // kind.
            if (panel.getPanelFor(type) != null) {
                javax.swing.JButton button = new javax.swing.JButton(panel.getPanelFor(type).getTitle());
                // The button goes through the context, so the content type is saved and the
                // listeners are told, rather than only switching the card.
                button.addActionListener(e -> context.show(type));
                navigation.add(button);
            }
        }
        frame.getContentPane().add(navigation, java.awt.BorderLayout.NORTH);
        // The view is the panel, so monitor.getWindow finds this frame.
        monitor.setView(panel);
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                // Removing the frame on close keeps save from writing closed frames;
                // DISPOSE_ON_CLOSE is what makes windowClosed fire.
                m_open.remove(frame);
                panel.releaseAll();
            }
        });
        // The default size and centring over the main frame apply first, and restored bounds then
        // override both.
        frame.setSize(900, 400);
        frame.setLocationRelativeTo(ClientApp.getMainFrame());
        if (bounds != null) {
            frame.setBounds(bounds);
        }
        frame.setVisible(true);
        // The frame is recorded only after it is shown, and save includes it from then on.
        m_open.put(frame, content);
        return frame;
    }
}
