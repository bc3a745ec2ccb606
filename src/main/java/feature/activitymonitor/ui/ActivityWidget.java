package feature.activitymonitor.ui;

import javax.swing.JComponent;

import jclient.RowItem;

/**
 * Contract for items that wrap a given component in a widget and expose a RowItem.
 */
public interface ActivityWidget {
    JComponent createWidget(JComponent component);
    RowItem getItems();
}
