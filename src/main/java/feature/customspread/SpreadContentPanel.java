/*
 * Content area of the spread window, a SpreadControl whose preferred size is passed through
 * FontUtils.scaleWidth with 400.
 */
package feature.customspread;

import java.awt.Dimension;

import jalrotor.models.Callback;

import trader.common.FontUtils;

/**
 * Container panel implementation in SpreadWindowComponent
 *
 */
class SpreadContentPanel extends SpreadControl {

    SpreadContentPanel(CustomSpread spread, Callback callback) {
        super(spread, callback);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return FontUtils.scaleWidth(size, 400);
    }
}
