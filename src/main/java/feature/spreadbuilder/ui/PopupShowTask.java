/*
 * Holds everything needed to lay out and show one spread popup. SpreadPopupFactory.showPopup
 * schedules it on the TaskQueue. Its run method does no layout itself; it posts a PopupLayoutTask
 * that reads these fields, so positioning happens in a further, later step.
 */
package feature.spreadbuilder.ui;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

import jutils.ArrayUtils;

import qmor.additionalparams.AttachedPopup;

class PopupShowTask implements Runnable {
    final SpreadPopupFactory owner;
    final JTable table;
    final AttachedPopup popup;
    final SpreadBuilderPanel2 content;
    final Point point;
    final Rectangle bounds;
    /**
     * Passed on to positionPopup, where for a SparseTable it picks an inset of 3 instead of 2 from
     * the table width.
     */
    final boolean safe;

    PopupShowTask(SpreadPopupFactory spreadPopupFactory, JTable table, AttachedPopup attachedPopup, SpreadBuilderPanel2 spreadBuilderPanel2, Point point, Rectangle bounds, boolean safe) {
        this.owner = spreadPopupFactory;
        this.table = table;
        this.popup = attachedPopup;
        this.content = spreadBuilderPanel2;
        this.point = point;
        this.bounds = bounds;
        this.safe = safe;
    }

    @Override // java.lang.Runnable
    public void run() {
        ArrayUtils.runLater(new PopupLayoutTask(this));
    }
}
