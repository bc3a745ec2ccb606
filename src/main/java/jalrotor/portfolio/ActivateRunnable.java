/*
 * Runnable that reapplies fonts to its TooltipColumn by calling FontUtils.updateFonts with true
 * each time it is run.
 */
package jalrotor.portfolio;

import trader.common.FontUtils;

class ActivateRunnable implements Runnable {
    final TooltipColumn owner;

    ActivateRunnable(TooltipColumn toolTipColumn) {
        this.owner = toolTipColumn;
    }

    @Override
    public void run() {
        FontUtils.updateFonts(this.owner, true);
    }
}
