package com.ib.indicators.pivot;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.PlotType;
import com.ib.support.indicator.ValueRange;

import ji18n.Language;

import obtator.jutils.DebugFlags;

/**
 * Describes the pivot points overlay to the charting framework: drawn on the price chart, with a
 * price range and five line series. The reference level is Double.MAX_VALUE, the value the
 * calculators use for missing. Output labels put the short name before the given name and end with
 * R2, R1, PP, S1 or S2, in the order PivotPointsCalculator fills its outputs. The panel is a
 * PivotPointsPanel, and getSeriesTypes flips DebugFlags.toggled when the shared
 * PivotPointsPanel.flipCount is nonzero.
 */
public class PivotPointsIndicator implements IBIndicator {
    @Override
    public String getDisplayName() {
        return Language.translate("Pivot_points");
    }

    @Override
    public String getShortName() {
        return "Pivot point";
    }

    @Override
    public boolean isSeparate() {
        return false;
    }

    @Override
    public IndicatorInfo[] getInfos() {
        return new IndicatorInfo[]{IndicatorInfo.OVERLAY};
    }

    @Override
    public PlotType[] getSeriesTypes() {
        int flag = PivotPointsPanel.flipCount;
        // There is one LINE for each of the five series the calculator writes.
        PlotType[] types = new PlotType[]{PlotType.LINE, PlotType.LINE, PlotType.LINE, PlotType.LINE, PlotType.LINE};
        if (flag != 0) {
            DebugFlags.toggled = !DebugFlags.toggled;
        }
        return types;
    }

    @Override
    public ValueRange getRange() {
        return ValueRange.PRICE;
    }

    @Override
    public double getReferenceLevel() {
        return Double.MAX_VALUE;
    }

    @Override
    public String getTitle() {
        return this.getShortName();
    }

    @Override
    public String getOutputName(String name, IndicatorSettings settings) {
        return this.formatLabel(name);
    }

    @Override
    public String[] getOutputNames(String name, IndicatorSettings settings) {
        // For example, the name X gives Pivot point X (R2) through Pivot point X (S2).
        return this.buildLabels(this.getOutputName(name, settings));
    }

    private String[] buildLabels(String name) {
        return new String[]{name + " (R2)", name + " (R1)", name + " (PP)", name + " (S1)", name + " (S2)"};
    }

    @Override
    public String[] getDefaultOutputNames() {
        // The defaults use the bare short name, giving Pivot point (R2) through Pivot point (S2).
        return this.buildLabels(this.getShortName());
    }

    protected String formatLabel(String name) {
        return this.getShortName() + " " + name;
    }

    @Override
    public IndicatorPanel createPanel() {
        return new PivotPointsPanel();
    }

    @Override
    public String getInternalName() {
        return "Pivot Points";
    }

    @Override
    public String getCalculatorClassName() {
        return PivotPointsCalculator.class.getName();
    }

    @Override
    public String getOutputNameAt(int index) {
        // getInfos holds a single element, so any index other than 0 throws
        // ArrayIndexOutOfBoundsException.
        return AbstractIBIndicator.getDisplayName(this.getInfos()[index]);
    }
}
