/*
 * A tab panel built on the optimizer content it is given, with nothing added.
 */
package feature.yieldoptimizer;

import trader.tab.TabPanel;

/**
 * The yield optimizer's tab: it shows the optimizer's saved content.
 */
public class YieldOptimizerPanel extends TabPanel {
    public YieldOptimizerPanel(OptimizerContent content) {
        super(content);
    }
}
