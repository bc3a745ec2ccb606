/*
 * Column for a model's percentage of liquidation value, at display index 2 of that model. Only the
 * "Core" model has a header, its display name. Core cells get the applyBackground tint. Borders
 * depend on the compact model view setting and on whether the model is Core.
 */
package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.ClientApp;

public class PctLiqModelColumn extends ModelColumn {
    public PctLiqModelColumn(String model) {
        super(model, 2);
    }

    @Override
    public String getHeaderText() {
        if (ModelManager.skipGuards) {
            return "Core";
        }
        // Every model other than Core returns null, so only Core's column shows header text.
        return "Core".equals(getModel()) ? AccountSpec.displayName(getModel()) : null;
    }

    @Override
    public void configureRenderer(AccountSummaryModel model, AccountModelData data, Component cmp, boolean isSelected, boolean hasFocus) {
        JLabel lbl = (JLabel) cmp;
        lbl.setText(data.getPctLiq(getModel()));
        lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        boolean isCore = "Core".equals(getModel());
        if (!ModelManager.skipGuards) {
            if (isCore) {
                applyBackground(lbl);
            }
            // isCore is reused to hold the compact-view flag: in compact view every model's cell
            // gets plain padding and returns.
            isCore = ClientApp.instance().mainFrame().settings().accountSettings().isCompactModelView();
        }
        if (!ModelManager.skipGuards) {
            if (isCore) {
                lbl.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
                return;
            }
            // Outside compact view the flag goes back to the Core test. For example, "Growth" is
            // not Core and falls through to the left-rule cell border, while "Core" keeps plain
            // padding.
            isCore = "Core".equals(getModel());
        }
        if (isCore || ModelManager.skipGuards) {
            lbl.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
            return;
        }
        lbl.setBorder(getCellBorder(lbl));
    }

    @Override
    public int getDefaultWidth() {
        return 110;
    }
}
