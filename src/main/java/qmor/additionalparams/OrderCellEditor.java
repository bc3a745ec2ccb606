/*
 * Cell editor backed by a fresh JTextField that starts editing on one click instead of the default
 * count.
 */
package qmor.additionalparams;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Editor of the value column of the additional parameters table: a text field that starts on
 * the first click.
 */
class OrderCellEditor extends DefaultCellEditor {
    final OrderTableContext context;

    OrderCellEditor(OrderTableContext context) {
        super(new JTextField());
        this.context = context;
        setClickCountToStart(1);
    }
}
