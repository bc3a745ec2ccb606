/*
 * Column under the localized "Total" header that always shows the fixed text 100%, right-aligned
 * with 2 units of padding and the applyBackground tint. It is tied to "Core" at display index 4,
 * so it sorts after Core's other columns.
 */
package jalrotor.models;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

public class TotalPctColumn extends ModelColumn {
    public TotalPctColumn() {
        super("Core", 4);
    }

    @Override
    public String getHeaderText() {
        return Language.get("Total");
    }

    @Override
    public void configureRenderer(AccountSummaryModel model, AccountModelData data, Component cmp, boolean isSelected, boolean hasFocus) {
        JLabel lbl = (JLabel) cmp;
        // The text is constant, so the data argument is never read here.
        lbl.setText("100%");
        lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        applyBackground(lbl);
    }

    @Override
    public int getDefaultWidth() {
        return 80;
    }
}
