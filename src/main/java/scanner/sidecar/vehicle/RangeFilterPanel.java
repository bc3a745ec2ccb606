/*
 * Min-to-max editor for a range filter. It builds two field UIs from the filter's min and max
 * fields, lays them out as "min to max", and can add an info icon and a unit label. Values saved
 * in the advanced filter prefill the fields. Text fields may also get a hint with the numeric
 * range and a secondary text with the host's formatting of the value. When the filter has a unit,
 * the label follows the session's display unit through a settings listener, which destroy removes.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;

import veldaren.InfoIconLabel;

import jutils.ArrayUtils;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.filter.AbstractFilter;
import scanner.filter.DateField;
import scanner.filter.FilterLabels;
import scanner.filter.RangeFilter;
import scanner.filter.RangeSide;
import scanner.filter.ui.FilterDescriptions;
import scanner.filter.ui.FilterUI;
import scanner.filter.ui.IFilterUI.FilterView;

import trader.common.FontUtils;
import trader.common.document.DocumentUtils;
import trader.common.tag.LabelKeys;

class RangeFilterPanel extends AbstractFilterPanel {
    /**
     * Both UIs are created once in the constructor and reused by applyFilter.
     */
    private final FilterUI minField, maxField;
    /**
     * Created only when the filter has a unit and null otherwise; refreshLabel and destroy both
     * check for that.
     */
    private JLabel valueLabel;
    final FilterFormatter formatter;

    public RangeFilterPanel(FilterFormatter formatter, TemplateHost host, Column column, RangeFilter filter, AdvancedFilter advancedFilter, FilterLabels labels) {
        super(host, column, filter, advancedFilter);
        this.formatter = formatter;
        setOpaque(false);
        // Shared parent handed to createUI for both fields; it is never added to this panel.
        JPanel parent = new JPanel();

        // Unit and range side are set on each field before createUI is called on it.
        FilterFormatter.configureFieldOf(formatter, filter.getMinField());
        FilterFormatter.configureFieldOf(formatter, filter.getMaxField());
        filter.getMinField().setUnit(filter.getUnit());
        filter.getMaxField().setUnit(filter.getUnit());
        filter.getMinField().setRangeSide(RangeSide.LEFT);
        filter.getMaxField().setRangeSide(RangeSide.RIGHT);
        minField = filter.getMinField().createUI(FilterView.STANDARD, parent, advancedFilter, labels, true);

        maxField = filter.getMaxField().createUI(FilterView.STANDARD, parent, advancedFilter, labels, true);

        String savedMin = advancedFilter.getValue(filter.getMinField().getKey());
        String savedMax = advancedFilter.getValue(filter.getMaxField().getKey());
        boolean leftFieldTypeAllowsClipboard = filter.getMinField().getEditor() instanceof DocumentUtils;
        boolean rightFieldTypeAllowsClipboard = filter.getMinField().getEditor() instanceof DocumentUtils;

        // A non-empty range text becomes the hint, with alignment 4, in each field whose check
        // passes.
        String rangeText = FilterFormatter.getNumericTextOf(formatter, filter);
        if (!ArrayUtils.isEmpty(rangeText)) {
            if (leftFieldTypeAllowsClipboard) {
                ((DocumentUtils) minField.getComponent()).setHintText(rangeText, 4);
            }
            if (rightFieldTypeAllowsClipboard) {
                ((DocumentUtils) maxField.getComponent()).setHintText(rangeText, 4);
            }

        }

        // Saved values are looked up by each field's key; setFieldText leaves a field alone when
        // its value is empty or its editor is not a DocumentUtils.
        setFieldText(host, filter, column, minField, filter.getMinField().getEditor(), savedMin);
        setFieldText(host, filter, column, maxField, filter.getMaxField().getEditor(), savedMax);
        FilterFormatter.styleComponentOf(formatter, minField.getComponent());
        FilterFormatter.styleComponentOf(formatter, maxField.getComponent());
        add(minField.getComponent());
        add(FontUtils.createSpacer());

        add(new JLabel(LabelKeys.TO.text()));
        add(FontUtils.createSpacer());
        add(maxField.getComponent());

        // The info icon is added only when describeRange yields text.
        String forDisplay = describeRange(filter);
        if (!ArrayUtils.isEmpty(forDisplay)) {
            InfoIconLabel label = InfoIconLabel.create(forDisplay);
            add(FontUtils.createSpacer());
            add(label);
        }

        // The unit label and the settings listener are added together, so destroy can use
        // valueLabel to tell whether the listener was registered.
        if (ArrayUtils.isNotEmpty(filter.getUnit())) {
            add(FontUtils.createSpacer());
            valueLabel = new JLabel();
            refreshLabel();
            add(valueLabel);
            FilterFormatter.currentSession().getSettingsNotifier().addListener(changeListener);
        }

        if (leftFieldTypeAllowsClipboard) {
            ((DocumentUtils) minField.getComponent()).putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        }
        if (rightFieldTypeAllowsClipboard) {
            ((DocumentUtils) maxField.getComponent()).putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        }

        addFocusListeners(minField.getComponent(), maxField.getComponent());
    }

    /**
     * Date values are copied verbatim. Numbers are parsed and reformatted through ValueFormatter,
     * and the host's formatting of the same number becomes the secondary text. The secondary text
     * uses alignment 4 when there is no hint and 2 when a hint is set, since the hint itself takes
     * 4.
     */
    private void setFieldText(TemplateHost host, AbstractFilter filter, Column column, FilterUI field, Component component, String savedValue) {
        if (!(component instanceof DocumentUtils) || ArrayUtils.isEmpty(savedValue)) {
            return;
        }
        DocumentUtils textField = (DocumentUtils) component;
        if (field.getField() instanceof DateField) {
            textField.setText(savedValue);
            return;
        }
        else {
            // A saved value that is not a number makes parseDouble throw NumberFormatException.
            textField.setText(ValueFormatter.formatFilterValue(filter, Double.parseDouble(savedValue)));
        }
        String text = host.formatValue(column, Double.parseDouble(savedValue));
        int align = ArrayUtils.isEmpty(textField.getHintText()) ? 4 : 2;
        textField.setSecondaryText(text, align);
    }

    @Override
    void applyFilter(AdvancedFilter filter) {
        applyFilterTo(minField, filter);
        String minFilterValue = filter.getValue(minField.getField().getKey());

        if (!ArrayUtils.isEmpty(minFilterValue)) {
            if (minField.getField().getEditor() instanceof DocumentUtils) {
                DocumentUtils textField = (DocumentUtils) minField.getField().getEditor();
                if (!(minField.getField() instanceof DateField)) {
                    // Goes through the host for this panel's column, the same formatting
                    // setFieldText uses.
                    String text = formatValue(Double.parseDouble(minFilterValue));
                    int align = ArrayUtils.isEmpty(textField.getHintText()) ? 4 : 2;
                    textField.setSecondaryText(text, align);
                }
            }
        }

        applyFilterTo(maxField, filter);
        String maxFilterValue = filter.getValue(maxField.getField().getKey());

        // The max side returns early, since nothing follows it.
        if (ArrayUtils.isEmpty(maxFilterValue)) {
            return;
        }
        if (!(maxField.getField().getEditor() instanceof DocumentUtils)) {
            return;
        }
        DocumentUtils textField = (DocumentUtils) maxField.getField().getEditor();
        if (!(maxField.getField() instanceof DateField)) {
            String text = formatValue(Double.parseDouble(maxFilterValue));
            int align = ArrayUtils.isEmpty(textField.getHintText()) ? 4 : 2;
            textField.setSecondaryText(text, align);
        }
    }

    @Override
    public void destroy() {
        if (this.valueLabel != null) {
            FilterFormatter.currentSession().getSettingsNotifier().removeListener(changeListener);
        }
        super.destroy();
    }

    /**
     * Field initialisers run after the super constructor and before the constructor body, so this
     * listener already exists when the constructor registers it.
     */
    private final PropertyChangeListener changeListener = new LabelRefreshListener(this);

    /**
     * Uses the min field's own display text first. Failing that, it uses the descriptor's
     * description, and in advanced mode it appends the filter value text when both are non-empty.
     */
    private String describeRange(RangeFilter filter) {
        String forDisplay = filter.getMinField().getDisplayText();
        if (ArrayUtils.isEmpty(forDisplay)) {
            forDisplay = FilterDescriptions.describe(filter.getDescriptor());
            String googleLink = FilterFormatter.getFilterValueTextOf(formatter, filter);
            if (ClientApp.getInstance().isAdvancedMode() && ArrayUtils.isNotEmpty(forDisplay)) {
                if (ArrayUtils.isNotEmpty(googleLink)) {
                    forDisplay = ArrayUtils.join(new String[]{forDisplay, googleLink});
                }
            }
        }
        return forDisplay;
    }

    private void refreshLabel() {
        if (valueLabel == null) {
            return;
        }
        // Both texts are read from the session's current display unit, so calling this again after
        // a settings change shows the new unit.
        valueLabel.setText(FilterFormatter.currentSession().getUserSettings().getDisplaySettings().getUnit().getName());
        valueLabel.setToolTipText(LabelKeys.UNIT.textWithSuffix(": ") + FilterFormatter.currentSession().getUserSettings().getDisplaySettings().getUnit().getDescription());
    }

    /**
     * Gives other classes in the package access to the private refreshLabel.
     */
    static void refreshLabelOf(RangeFilterPanel panel) {
        panel.refreshLabel();
    }
}
