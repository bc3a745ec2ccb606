package feature.greekportfolio;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/** The column naming each row's contract. */
final class GreekColumns$11 extends NonEditableColumn<GreekRow, TableView<GreekRow>> {
    @Override
    public String getHeaderText() {
        return Language.get("Contract");
    }

    @Override
    public void configureRenderer(TableView<GreekRow> view, GreekRow row, Component component, boolean selected, boolean focused) {
        if (component instanceof JLabel && row != null) {
            ((JLabel) component).setText(row.getDescription());
        }
    }
}
