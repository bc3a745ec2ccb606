/*
 * Base content panel for the side window. By default it is its own root component, has no header
 * or footer, and carries a bold title label that the host places elsewhere. Subclasses override
 * these accessors and the onAttach and onDetach hooks.
 */
package veldaren.sidecar;

import feature.font.FontType;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jutils.UiColors;

import trader.common.FontUtils;
import trader.extendedentry.attached.FontResolver;

public class SidecarTitlePanel extends JPanel {

    private final Component titleComponent;

    public Component getHeaderComponent() {
        return null;
    }

    public Component getFooterComponent() {
        return null;
    }

    public Component getRootComponent() {
        return this;
    }

    public Component getTitleComponent() {
        return this.titleComponent;
    }

    /**
     * titleComponent is always the JLabel built in the constructor, so the cast holds.
     */
    public void setTitle(String title) {
        ((JLabel) this.titleComponent).setText(title);
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public FontType getTitleFont() {
        return FontType.MOSAIC_SCANNER;
    }

    public SidecarTitlePanel(String title) {
        setBackground(UiColors.panelBackground);
        this.titleComponent = createTitleLabel(title);
    }

    /**
     * getTitleFont is called during construction, so an override runs before its subclass's fields
     * are set. The font is enlarged by adjustSize with 3 and then made bold.
     */
    private Component createTitleLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(FontUtils.adjustSize(FontResolver.fontFor(getTitleFont()), 3).deriveFont(1));
        label.putClientProperty("noDistinctFg", Boolean.TRUE);
        label.setForeground(UIManager.getColor("Sidecar.titleForeground"));
        return label;
    }
}
