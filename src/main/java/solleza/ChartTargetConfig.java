/*
 * Mutable holder of what a chart targets: a combo calculator, a bar updater and the name of the
 * series that indicators go to. All three start null and are set only through the setters.
 * toString lists them by name.
 */
package solleza;

import solleza.calculators.BaseCalculator;
import solleza.update.AbstractUpdater;

import jutils.CommonUtils;

public class ChartTargetConfig {

    /**
     * A single shared instance created with every field null; since it is one object, setters
     * called on it change what every user of DEFAULT sees.
     */
    public static final ChartTargetConfig DEFAULT = new ChartTargetConfig();

    private BaseCalculator comboCalculator;

    private AbstractUpdater barUpdater;

    private String indicatorTargetSeriesName;

    public BaseCalculator getComboCalculator() {
        return comboCalculator;
    }

    public AbstractUpdater getBarUpdater() {
        return barUpdater;
    }

    public String getIndicatorTargetSeriesName() {
        return indicatorTargetSeriesName;
    }

    public void setComboCalculator(BaseCalculator comboCalculator) {
        this.comboCalculator = comboCalculator;
    }

    public void setBarUpdater(AbstractUpdater barUpdater) {
        this.barUpdater = barUpdater;
    }

    public void setIndicatorTargetSeriesName(String indicatorTargetSeriesName) {
        this.indicatorTargetSeriesName = indicatorTargetSeriesName;
    }

    @Override
    public String toString() {
        // Each field is appended under its own name through CommonUtils.appendField, in
        // declaration order.
        final StringBuffer sb = new StringBuffer();
        CommonUtils.appendField(sb, "comboCalculator", comboCalculator);
        CommonUtils.appendField(sb, "barUpdater", barUpdater);
        CommonUtils.appendField(sb, "indicatorTargetSeriesName", indicatorTargetSeriesName);
        return sb.toString();
    }
}
