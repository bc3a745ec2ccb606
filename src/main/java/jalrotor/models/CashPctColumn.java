/*
 * Column for the row's cash percentage under the localized "Cash_txt" header. It is tied to the
 * "Core" model at display index 3, so it sorts after Core's index 1 and 2 columns. Text is
 * right-aligned with 2 units of side padding on a background tinted by applyBackground.
 */
package jalrotor.models;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

public class CashPctColumn extends ModelColumn {
    public CashPctColumn() {
        super("Core", 3);
    }

    @Override
    public String getHeaderText() {
        return Language.get("Cash_txt");
    }

    @Override
    public void configureRenderer(AccountSummaryModel model, AccountModelData data, Component cmp, boolean isSelected, boolean hasFocus) {
        JLabel lbl = (JLabel) cmp;
        lbl.setText(data.getCashPct());
        lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        // The tint is applied after the padding border, so only the background of this label
        // changes, not its layout.
        applyBackground(lbl);
    }

    @Override
    public int getDefaultWidth() {
        return 80;
    }
}
