/*
 * Lays out one radio button per OrdersFilterType in a button group, so at most one is selected.
 * Listeners are attached only in postCreate and removed in destroy. A filter change reaches the
 * orders panel through fireFilterChanged.
 */
package feature.activitymonitor.ui;

import java.awt.FlowLayout;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** The orders filter of the activity monitor: one choice per OrdersFilterType; a change tells the orders panel. */
class OrdersFilterPanel extends JPanel {
    final OrdersPanel owner;
    private final Map<OrdersFilterType, JRadioButton> buttons = new EnumMap<>(OrdersFilterType.class);
    private final ActionHandler handler = new ActionHandler(this);

    OrdersFilterPanel(OrdersPanel owner, OrdersFilterType initial) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.owner = owner;
        ButtonGroup group = new ButtonGroup();
        for (OrdersFilterType type : OrdersFilterType.values()) {
            // A null initial type selects ALL; the button whose type matches is created already
            // selected.
            JRadioButton b = new JRadioButton(type.toString(), type == (initial != null ? initial : OrdersFilterType.ALL));
            b.setOpaque(false);
            group.add(b);
            buttons.put(type, b);
            add(b);
        }
    }

    OrdersFilterType getFilterType() {
        for (Map.Entry<OrdersFilterType, JRadioButton> e : buttons.entrySet()) {
            if (e.getValue().isSelected()) return e.getKey();
        }
        // EnumMap iterates in declaration order; if no button is selected, ALL is returned.
        return OrdersFilterType.ALL;
    }

    void postCreate() {
        // Must be called once after construction for clicks to reach the handler.
        for (JRadioButton b : buttons.values()) b.addActionListener(handler);
    }

    void destroy() {
        for (JRadioButton b : buttons.values()) b.removeActionListener(handler);
    }

    static void fireFilterChanged(OrdersFilterPanel panel) {
        panel.owner.onOrdersFilterChanged();
    }
}
