/*
 * Panel of combo-order settings stacked in one column: first fill leg chooser, maximum segment
 * size, a do-not-leg-in-next toggle, two conversion time fields and the conversion offset.
 * loadFrom copies an OrderDefault's attributes into the widgets, saveTo writes them back, and
 * isChanged compares each widget with the preset so callers can detect unsaved edits. The layout
 * is built once in the constructor, and rowCount records how many rows it added for
 * getVisibleRowCount.
 */
package feature.configure.order;

import norrivio.attribs.combo.ConvertLeg2ToMktTime1;
import norrivio.attribs.combo.ConvertLeg2ToMktTime2;
import norrivio.attribs.combo.DontLeginNext;
import norrivio.attribs.combo.MaxSegmentSize;
import norrivio.components.AttributeCheckBox;

import javax.swing.JPanel;
import javax.swing.SpringLayout;

import ji18n.Language;

import belvalio.OrderDefault;

import veldaren.ChoiceBox;
import veldaren.SpringLayoutUtils;

import trader.common.tag.LabelKeys;
import trader.common.tag.TagLabel;
import trader.order.entry.RowPanel;

public class ComboSettingsPanel extends JPanel implements OrderFieldLayout {

    public static final int SEGMENT_SIZE = 8;

    /**
     * Labels are translated once, when the class loads; index 0 is the no-leg choice, and indices
     * 1 and 2 map to leg indices 0 and 1.
     */
    private static final String[] FIRST_LEG_OPTIONS = {
            Language.get("None"),
            Language.get("First_leg"),
            Language.get("Second_leg")
    };

    private final ChoiceBox firstLegCombo = new ChoiceBox<>(FIRST_LEG_OPTIONS);

    private final NumericField segmentSizeField = new NumericField(MaxSegmentSize.class, false,
            Language.get("Invalid_combo_display_size"));

    private final AttributeCheckBox dontLegNextToggle = new AttributeCheckBox(DontLeginNext.INSTANCE);
    private final ComboTimeField convertMarketTime1Field = new ComboTimeField(ConvertLeg2ToMktTime1.class,
            Language.get("Convert_second_leg_to_market_time_1"), Language.get("seconds"));
    private final ComboTimeField convertMarketTime2Field = new ComboTimeField(ConvertLeg2ToMktTime2.class,
            Language.get("Convert_second_leg_to_market_time_2_header"), Language.get("Convert_second_leg_to_market_time_2_tail"));
    private final ComboOffsetPanel convertMarketOffsetField = new ComboOffsetPanel();
    /**
     * Number of rows added by buildLayout; it grows by one for each top-level add.
     */
    private int rowCount;

    public ComboSettingsPanel() {
        setLayout(new SpringLayout());
        buildLayout();
    }

    @Override
    public boolean isChanged(OrderDefault preset) {
        // True as soon as any widget disagrees with the preset; the leg index and the toggle are
        // compared directly because they have no isDifferent of their own.
        return segmentSizeField.isDifferent(preset.getAttributes())
                || convertMarketTime1Field.isDifferent(preset.getAttributes())
                || convertMarketTime2Field.isDifferent(preset.getAttributes())
                || convertMarketOffsetField.isDifferent(preset.getAttributes())
                || preset.getAttributes().getFirstFillLegIndex() != getFirstFillLegIndex()
                || preset.getAttributes().isDontLegInNext() != dontLegNextToggle.getCheckBox().isSelected();
    }

    @Override
    public int getVisibleRowCount() {
        return rowCount;
    }

    // The first combo entry stands for "no leg", so the leg index is shifted by one.
    private int getFirstFillLegIndex() {
        return firstLegCombo.getSelectedIndex() - 1;
    }

    /**
     * Every add must be followed by rowCount++. Otherwise SpringLayoutUtils.makeCompactGrid gets a row count
     * that does not match the children, and the single-column grid comes out wrong.
     */
    private void buildLayout() {
        RowPanel row = new RowPanel(2);
        row.add(new TagLabel("First_fill_leg_index"));
        row.add(firstLegCombo);
        add(row);
        rowCount++;

        row = new RowPanel(2);
        row.add(TagLabel.create(LabelKeys.TIP, Language.get("Combo_display_tips")));
        row.add(segmentSizeField);
        add(row);
        rowCount++;

        row = new RowPanel(2);
        row.add(dontLegNextToggle);
        // The empty JPanel fills the second cell next to the toggle, so this row has two cells
        // like the rows above it.
        row.add(new JPanel());
        add(row);
        rowCount++;

        add(new TagLabel("Convert_second_leg_to_market"));
        rowCount++;
        add(convertMarketTime1Field);
        rowCount++;
        add(convertMarketTime2Field);
        rowCount++;
        add(convertMarketOffsetField);
        rowCount++;

        SpringLayoutUtils.makeCompactGrid(this, rowCount, 1, 0,0,0,5);
    }

    public void loadFrom(OrderDefault preset) {
        // For example, a stored index of 1 selects combo entry 2 (Second_leg), while
        // Integer.MAX_VALUE and any value below 0 select entry 0.
        final int firstFillLegIndex = preset.getAttributes().getFirstFillLegIndex();
        // Unset or negative indices select the "None" entry.
        firstLegCombo.setSelectedIndex(
                firstFillLegIndex == Integer.MAX_VALUE ? 0 : firstFillLegIndex < 0 ? 0 : (firstFillLegIndex + 1));
        segmentSizeField.setValue(preset.getAttributes());
        dontLegNextToggle.getCheckBox().setSelected(preset.getAttributes().isDontLegInNext());
        convertMarketTime1Field.setValue(preset.getAttributes());
        convertMarketTime2Field.setValue(preset.getAttributes());
        convertMarketOffsetField.setValue(preset.getAttributes());
    }

    public void saveTo(OrderDefault preset) {
        // Selecting None stores -1, which loadFrom maps back to None; the remaining widgets write
        // through their own applyTo.
        preset.getAttributes().setFirstFillLegIndex(getFirstFillLegIndex());
        segmentSizeField.applyTo(preset.getAttributes());
        preset.getAttributes().setDontLegInNext(dontLegNextToggle.getCheckBox().isSelected());
        convertMarketTime1Field.applyTo(preset.getAttributes());
        convertMarketTime2Field.applyTo(preset.getAttributes());
        convertMarketOffsetField.applyTo(preset.getAttributes());
    }
}
