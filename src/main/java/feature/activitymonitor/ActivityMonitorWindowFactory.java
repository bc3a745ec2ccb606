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
        ActivityMonitor monitor = new ActivityMonitor(new ActivityMonitorContent(), trader.common.hotkey.HotkeyHandler.NONE);
        final ActivityMonitorContext context = new ActivityMonitorContext(monitor);
        final feature.activitymonitor.ui.ActivityMonitorPanel2 panel =
                new feature.activitymonitor.ui.ActivityMonitorPanel2(context);
        javax.swing.JFrame frame = new javax.swing.JFrame(trader.common.tag.LabelKeys.ACTIVITY_MONITOR.text());
        frame.getContentPane().add(panel);
        // a button for each card above them: it shows the card (the monitor's navigation)
        javax.swing.JPanel navigation = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        for (ActivityMonitorContentType type : ActivityMonitorContentType.values()) {
            if (panel.getPanelFor(type) != null) {
                javax.swing.JButton button = new javax.swing.JButton(panel.getPanelFor(type).getTitle());
                button.addActionListener(e -> context.show(type));
                navigation.add(button);
            }
        }
        frame.getContentPane().add(navigation, java.awt.BorderLayout.NORTH);
        monitor.setView(panel);
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                panel.releaseAll();
            }
        });
        frame.setSize(900, 400);
        frame.setLocationRelativeTo(ClientApp.getMainFrame());
        frame.setVisible(true);
        return frame;
    }
}
