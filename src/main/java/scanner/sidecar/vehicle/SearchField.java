/*
 * Search box: an eight-column text field with the search hint, black text on white, wired to a
 * filter listener, a clear action and a trailing icon button.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jutils.ColorScheme;

import trader.common.qfilter.FilterTextField;
import trader.common.tag.LabelKeys;

public class SearchField extends FilterTextField {
    public SearchField() {
        super(new JTextField(8), LabelKeys.SEARCH_HINT.text());

        setBackground(Color.WHITE);
        setFieldBackground(Color.WHITE);
        setTextForeground(Color.BLACK);
        setBorderColor(ColorScheme.BACKGROUND);
        setHintColor(Color.GRAY);

        addFilterListener(new FilterChangeListener(this));
        setClearAction(new ClearTextAction(this));
        setTrailingVisible(true);
    }

    protected void setFilterText(String text) {
    }

    /**
     * The trailing icon button runs ApplyActionListener on click. The empty right border of 2
     * pixels keeps it off the field's edge.
     */
    @Override
    protected JComponent createTrailingComponent() {
        IconButton button = new IconButton();

        button.addActionListener(new ApplyActionListener(this));
        button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
        return button;
    }
}
