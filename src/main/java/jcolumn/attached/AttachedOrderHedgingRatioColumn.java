/*
 * Shows the hedging ratio stored on a row's order attributes and, on a click, hands that order to
 * a HedgingRatioTask that runs later on the event thread.
 */
package jcolumn.attached;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jclient.RowItem;
import jclient.SelectionModel;

import jcolumn.OrderColumn;

import jtable.basic.TableView;

import norrivio.attribs.holder.AttachedOrderHedgingRatioHolder;

/**
 * The hedging ratio of the attached hedge order of a row. A click on the cell opens the ratio in
 * a flowline window, titled with the column header, where it is edited.
 */
public class AttachedOrderHedgingRatioColumn extends OrderColumn {

    public AttachedOrderHedgingRatioColumn(int id, int titleId) {
        super(id, titleId);
        m_alignment = SwingConstants.RIGHT;
    }

    /** The ratio the order's attributes hold; nothing while none is set. */
    @Override
    public Object getValue(RowItem row) {
        SelectionModel order = row.getOrder();
        // No order or no attributes means an empty cell rather than an error.
        if (order == null || order.getAttributes() == null) {
            return null;
        }
        AttachedOrderHedgingRatioHolder ratio = order.getAttributes().find(AttachedOrderHedgingRatioHolder.class);
        // An absent holder and a holder without a value both show as empty.
        return ratio == null || !ratio.hasValue() ? null : ratio.getValue();
    }

    @Override
    public void mouseClicked(TableView view, Object row, MouseEvent event) {
        if (!(row instanceof RowItem) || ((RowItem) row).getOrder() == null) {
            return;
        }
        // The event is marked consumed here, before the deferred task runs, so later listeners can
        // tell the click was taken.
        event.consume();
        SwingUtilities.invokeLater(new HedgingRatioTask(this, ((RowItem) row).getOrder(), row, getHeaderText(),
                SwingUtilities.getWindowAncestor(event.getComponent())));
    }
}
