package feature.greekportfolio;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/**
 * A number column of the greek portfolio: the header is the key's text, the explanation its tool
 * tip; numbers show with up to 3 decimals, right aligned, empty while unknown.
 */
public abstract class GreekColumns$AbstractNumberColumn extends NonEditableColumn<GreekRow, TableView<GreekRow>> {
    private static final int DEFAULT_WIDTH = 35;
    private static final int MAX_DIGITS = 10;

    private final String key;
    private final String explanation;

    protected GreekColumns$AbstractNumberColumn(String key) {
        this(key, null);
    }

    protected GreekColumns$AbstractNumberColumn(String key, String explanation) {
        this.key = key;
        this.explanation = explanation;
    }

    /** The row's number; NaN while not known. */
    protected abstract double valueOf(GreekRow row);

    @Override
    public String getHeaderText() {
        return Language.get(key);
    }

    @Override
    public int getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    @Override
    public Object getValue(TableView<GreekRow> view, GreekRow row) {
        return row == null ? null : valueOf(row);
    }

    @Override
    public String getToolTip(TableView<GreekRow> view, GreekRow row, java.awt.event.MouseEvent event) {
        return explanation != null ? explanation : getHeaderText();
    }

    @Override
    public void configureRenderer(TableView<GreekRow> view, GreekRow row, Component component, boolean selected, boolean focused) {
        if (!(component instanceof JLabel) || row == null) {
            return;
        }
        double value = valueOf(row);
        JLabel label = (JLabel) component;
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        label.setText(Double.isNaN(value) || Double.isInfinite(value) ? "" : format(value));
    }

    private static String format(double value) {
        DecimalFormat format = new DecimalFormat("0.###");
        format.setMaximumIntegerDigits(MAX_DIGITS);
        return format.format(value);
    }
}
