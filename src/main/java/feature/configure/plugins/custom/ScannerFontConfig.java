/*
 * Settings page for the scanner font size whose content is always the same font panel instance.
 * Loading and releasing do nothing, and applying commits the font panel's choice.
 */
package feature.configure.plugins.custom;

import feature.configure.FontSizePanel;
import feature.font.FontType;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.LabelKeys;
import trader.configuration.data.SettingsPage;

public class ScannerFontConfig extends SettingsPage {
    private FontSizePanel fontPanel = new FontSizePanel(FontType.SCANNER);

    public ScannerFontConfig() {
        super(LabelKeys.FONT, ApplicationMode.FINANCIAL_DATA);
    }

    public JComponent createContent(IContentProvider contentProvider) {
        return fontPanel;
    }

    public void loadContent(JComponent component) {
    }

    /**
     * The component passed in is ignored; the held font panel is committed directly.
     */
    public void applyContent(JComponent component) throws ActionException {
        fontPanel.onOK();
    }

    public void releaseContent(JComponent component) {
    }
}
