/*
 * Renders drop-down rows. The base combo-box renderer builds each cell first. For ProtectedItem
 * values whose cell is a JLabel, the label is wrapped in a horizontal ProtectedItemPanel, which
 * adds an icon with a localized tooltip for protected items. Other values keep the base cell
 * unchanged.
 */
package veldaren.overlay;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import ji18n.Language;

import trader.common.IconResources;

/**
 * Protected combo box renderer.
 *
 */
final class ProtectedItemRenderer extends BasicComboBoxRenderer {
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        boolean toggled = ComponentOverlay.toggled;
        Component component;
        Object o = value;
        component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (!toggled) {
            // Values that are not ProtectedItem return the plain cell from the base renderer.
            if (!(o instanceof ProtectedItem))
                return component;
            o = value;
        }
        ProtectedItem protectedItem = (ProtectedItem)o;
        if (toggled)
            return component;
        if (component instanceof JLabel) {
            final JLabel label = (JLabel)component;
            // A new panel is built on every call. It copies the label's background, which the base
            // renderer set from isSelected, so selection colour spans the whole row.
            ProtectedItemPanel jComboBoxRenderer = new ProtectedItemPanel();
            jComboBoxRenderer.setBackground(label.getBackground());
            jComboBoxRenderer.setLayout(new BoxLayout(jComboBoxRenderer, BoxLayout.LINE_AXIS));
            jComboBoxRenderer.add(label);
            if (protectedItem.isProtected()) {
                JLabel protectedLabel;
                protectedLabel = new JLabel();
                protectedLabel.setIcon(IconResources.PROTECTED.getIcon());
                protectedLabel.setToolTipText(Language.getString("Div_Protected_Tip"));

                // The icon label is registered with the panel through addTooltipLabel as well as
                // being added as a child below.
                jComboBoxRenderer.addTooltipLabel(protectedLabel);

                // A 5-pixel strut separates the item text from the protection icon.
                jComboBoxRenderer.add(Box.createHorizontalStrut(5));
                jComboBoxRenderer.add(protectedLabel);
            }
            component = jComboBoxRenderer;
        }
        return component;
    }

}
