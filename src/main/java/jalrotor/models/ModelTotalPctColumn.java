/*
 * Column showing the row's total percentage across all models under the localized "All_Models"
 * header. It is tied to "Core" at display index 1, so it sorts first among Core's columns. Text is
 * right-aligned inside the shared left-rule cell border with the applyBackground tint.
 */
package jalrotor.models;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

public class ModelTotalPctColumn extends ModelColumn {
    public ModelTotalPctColumn() {
        super("Core", 1);
    }

    @Override
    public String getHeaderText() {
        return Language.get("All_Models");
    }

    @Override
    public void configureRenderer(AccountSummaryModel model, AccountModelData data, Component cmp, boolean isSelected, boolean hasFocus) {
        JLabel lbl = (JLabel) cmp;
        lbl.setText(data.getModelTotalPct());
        lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl.setBorder(getCellBorder(lbl));
        applyBackground(lbl);
    }

    @Override
    public int getDefaultWidth() {
        return 110;
    }
}
