/*
 * An indicator with one value output shown as one text plot, registered under the built-in
 * IndicatorPlugin's class name. Its values come from an UpdateDebugCalculator, which
 * createCalculator builds from the indicator's name. The other methods only return fixed metadata.
 */
package jplugin;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.indicators.IndicatorPlugin;
import com.ib.support.indicator.Account;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.PlotType;

public class UpdateDebugIndicator implements IBIndicator {
    @Override
    public String getPluginClassName() {
        // Naming IndicatorPlugin as owner ties this indicator to the built-in plugin rather than
        // to an installed one.
        return IndicatorPlugin.class.getName();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public IndicatorInfo[] getIndicatorInfos() {
        // A single info entry, matching the single plot type, label and short name returned below.
        return new IndicatorInfo[]{IndicatorInfo.VALUE};
    }

    @Override
    public String getInfoName(int index) {
        // The only valid index is 0, since the info array has one entry.
        return AbstractIBIndicator.getDisplayName(getIndicatorInfos()[index]);
    }

    @Override
    public String getName() {
        return "Update Debug";
    }

    @Override
    public PlotType[] getPlotTypes() {
        return new PlotType[]{PlotType.TEXT};
    }

    @Override
    public String getShortName() {
        return "Upd";
    }

    @Override
    public double getMaxValue() {
        return Double.MAX_VALUE;
    }

    @Override
    public String getTitle() {
        return "Update Debug";
    }

    @Override
    public Account getAccount() {
        return Account.contractListener;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getLabel(String contractName, IndicatorSettings settings) {
        // For example, contract "ABC" gives "Upd ABC". The settings argument is not used.
        return getShortName() + " " + contractName;
    }

    @Override
    public String[] getLabels(String contractName, IndicatorSettings settings) {
        return new String[]{getLabel(contractName, settings)};
    }

    @Override
    public String[] getShortNames() {
        return new String[]{getShortName()};
    }

    @Override
    public IndicatorCalculator createCalculator() {
        // Each call builds a new calculator.
        return new UpdateDebugCalculator(getName());
    }
}
