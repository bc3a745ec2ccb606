/*
 * Lets an indicator supply only getShortName and the members it differs in; most defaults reach
 * back to getShortName through chains of alias names. Inputs default to a single PRICE input.
 * Outputs default to one line named after the short name, drawn as a LINE and overlaid on the
 * price scale unless isOscillator is true. The calculator is made by reflection from a class name,
 * or the class name is read from a calculator, so one of the two must be overridden.
 */
package com.ib.support.indicator;

/**
 * An indicator of the program's own kind: it names its inputs and output lines, says where and on
 * what scale it is drawn, gives the settings panel and the calculator.
 * <p>
 * Indicators give most members under one of several names (getName or getDisplayName;
 * getEnglishName, getInternalName or getTypeName; getInputs, getInfos or getIndicatorInfos;
 * getBandNames, getLineNames, getDefaultOutputNames or getShortNames; getReferenceValue or
 * getReferenceLevel; getCalculatorClassName or createCalculator); the other names hand on to it.
 * An indicator of the program's own is its own settings side (IndicatorParams), which names the
 * keys of its series colours.
 */
public interface IBIndicator extends Indicator, IndicatorParams {

    /** The plug-in that registers the program's own indicators. */
    String BUILT_IN_PLUGIN = "com.ib.indicators.IndicatorPlugin";

    default String getPluginClassName() {
        return BUILT_IN_PLUGIN;
    }

    /** @return the name that does not change with the language (settings keep it) */
    default String getEnglishName() {
        // getEnglishName, getInternalName and getTypeName all end at getShortName. Overriding one
        // part-way changes every name above it in the chain.
        return getInternalName();
    }

    default String getInternalName() {
        return getTypeName();
    }

    default String getTypeName() {
        return getShortName();
    }

    default String getTitle() {
        return getShortName();
    }

    default boolean isEnabled() {
        return true;
    }

    // inputs

    /** @return what each input of the indicator takes */
    default IndicatorInfo[] getInputs() {
        return getInfos();
    }

    default IndicatorInfo[] getInfos() {
        return getIndicatorInfos();
    }

    default IndicatorInfo[] getIndicatorInfos() {
        // A new array on every call, so a caller may change it.
        return new IndicatorInfo[]{IndicatorInfo.PRICE};
    }

    /** @return the label of the input choice in the settings */
    default String getInputLabel() {
        return getName();
    }

    /** @return the name of the kind of the input at the index */
    default String getInputName(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside getInputs; with the default
        // inputs only index 0 is valid.
        return getInputs()[index].name();
    }

    default String getInfoName(int index) {
        return getInputName(index);
    }

    default String getOutputNameAt(int index) {
        // Resolves, through getInfoName, to the input name at the index.
        return getInfoName(index);
    }

    /** @return the name of the component (input) of that number in the settings */
    default String getComponentName(int index) {
        return getInputName(index);
    }

    // outputs

    /** @return the names of the output lines */
    default String[] getBandNames() {
        return getLineNames();
    }

    default String[] getLineNames() {
        return getDefaultOutputNames();
    }

    default String[] getDefaultOutputNames() {
        return getShortNames();
    }

    default String[] getShortNames() {
        // The default output is one line named after the short name, so getBandNames gives
        // {shortName} unless a link in the chain is overridden.
        return new String[]{getShortName()};
    }

    /** @return how each output is drawn */
    default PlotType[] getPlotTypes() {
        return getSeriesTypes();
    }

    default PlotType[] getSeriesTypes() {
        // One type per band name, all LINE; for example, three bands give three LINE entries.
        PlotType[] types = new PlotType[getBandNames().length];
        java.util.Arrays.fill(types, PlotType.LINE);
        return types;
    }

    default OutputType[] getOutputTypes() {
        PlotType[] plots = getPlotTypes();
        OutputType[] types = new OutputType[plots.length];
        // Sized by getPlotTypes, so it follows an overridden count of plot types but not their
        // kinds: every entry is OutputType.LINE.
        java.util.Arrays.fill(types, OutputType.LINE);
        return types;
    }

    /** @return one entry per output */
    default Object[] getOutputs() {
        // Returns the OutputType array itself, giving one entry per plot type.
        return getOutputTypes();
    }

    /** @return the legend label of the indicator computed over the input of that name */
    default String getLabel(String name, IndicatorSettings settings) {
        // Example: short name MA over input Close gives "MA Close".
        return getShortName() + " " + name;
    }

    default String getOutputName(String name, IndicatorSettings settings) {
        return getLabel(name, settings);
    }

    /** @return the legend label of each output line over the input of that name */
    default String[] computeValues(String name, IndicatorSettings settings) {
        String[] lines = getBandNames();
        String[] labels = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            // Joins each band name, not the short name, with the input name: bands Upper and Lower
            // over Close give "Upper Close" and "Lower Close".
            labels[i] = lines[i] + " " + name;
        }
        return labels;
    }

    default String[] getOutputNames(String name, IndicatorSettings settings) {
        return computeValues(name, settings);
    }

    default String[] getLabels(String name, IndicatorSettings settings) {
        return getOutputNames(name, settings);
    }

    /** @return the keys of the colours of the output series when drawn on the price scale */
    default String[] getPriceSeriesKeys() {
        return getBandNames();
    }

    /** @return the key of the colour of the output series at the index */
    default String getSeriesKey(int index) {
        String[] names = getBandNames();
        // An index past the band names falls back to the number. With short name MA and one
        // default band, index 0 gives "MA MA" and index 1 gives "MA 1".
        return index < names.length ? getShortName() + " " + names[index] : getShortName() + " " + index;
    }

    /** @return the lines and their colours, for indicators that describe them; null for the plain lines of getBandNames */
    default IndicatorLines createLines() {
        return null;
    }

    // drawing

    default boolean isOscillator() {
        return false;
    }

    /** @return whether the indicator has a pane of its own */
    default boolean isSeparate() {
        // By default a pane of its own means an oscillator; overriding isSeparate separates the
        // two.
        return isOscillator();
    }

    default ChartPlacement getPlacement() {
        return isSeparate() ? ChartPlacement.SEPARATE : ChartPlacement.OVERLAY;
    }

    /** @return the level of the reference line; Double.MAX_VALUE for none */
    default double getReferenceValue() {
        return getReferenceLevel();
    }

    default double getReferenceLevel() {
        return Double.MAX_VALUE;
    }

    default Account getValueRange() {
        return getAccount();
    }

    default Account getAccount() {
        return Account.DEFAULT;
    }

    default ValueRange getRange() {
        // An overlaid indicator uses the price range whatever getValueRange says. Only a separate
        // one uses its own range, which defaults to Account.DEFAULT.
        return isSeparate() ? getValueRange() : ValueRange.PRICE;
    }

    default double getMaxValue() {
        // For a separate indicator with the default range this is Double.MAX_VALUE.
        return getRange().getMax();
    }

    // settings and computing

    /** @return the settings panel; null when the indicator has no settings to edit */
    default PanelProvider createPanel() {
        return null;
    }

    default String getCalculatorClassName() {
        // Makes a calculator just to read its class name. With neither this nor createCalculator
        // overridden, the two call each other until the stack overflows.
        return createCalculator().getClass().getName();
    }

    default IndicatorCalculator createCalculator() {
        try {
            // Needs a no-argument constructor. A class that is not an IndicatorCalculator fails
            // the cast with a ClassCastException, which is not wrapped.
            return (IndicatorCalculator) Class.forName(getCalculatorClassName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Any reflective failure (class not found, no such constructor, a throwing
            // constructor) becomes an unchecked IllegalStateException naming the indicator class.
            throw new IllegalStateException("no calculator for " + getClass().getName(), e);
        }
    }
}
