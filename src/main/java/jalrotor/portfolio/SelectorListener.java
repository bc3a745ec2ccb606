/*
 * Selector callback that, on any selection, schedules a DeferredCreateRunnable through
 * ArrayUtils.runLater, which builds the panel toolbar from the three fields stored here; the
 * chosen item itself is not used.
 */
package jalrotor.portfolio;

import feature.selector.SelectorCallback;
import feature.selector.SelectorItem;

import jutils.ArrayUtils;

import trader.common.ChartContext;

class SelectorListener implements SelectorCallback {
    final SectionType owner;
    final PortfolioPanel parent;
    final ChartContext trader;

    SelectorListener(PortfolioPanel portfolioPanel, SectionType sectionType, ChartContext chartContext) {
        this.parent = portfolioPanel;
        this.owner = sectionType;
        this.trader = chartContext;
    }

    @Override
    public void onSelected(SelectorItem item) {
        ArrayUtils.runLater(new DeferredCreateRunnable(this));
    }
}
