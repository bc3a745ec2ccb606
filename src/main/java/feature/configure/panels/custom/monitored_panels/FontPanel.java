/*
 * Fonts page for a global font and a MOSAIC font, edited through an embedded ContentDialog whose
 * root pane is added to this page. reload copies the current settings into the chooser, and
 * applyChanges writes them back to the client font manager, setting a font only when it is
 * non-null and differs from the current one. The page listens for GLOBAL font changes from
 * construction until destroy, and each change reloads the chooser.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BaseFormPanel;
import feature.font.FontType;

import java.awt.Font;

import javax.swing.RootPaneContainer;

import jclient.ClientApp;
import jclient.SettingsListener;

import veldaren.FontChooserDialog;

import trader.common.FontUtils;

/**
 * 字体设置，分为全局字体和窗格字体
 */
public class FontPanel extends BaseFormPanel {
    private final FontChooserDialog fontDialog;

    private final ClientApp fontSettings = ClientApp.getInstance();

    private final SettingsListener fontListener = new FontChangeListener(this);

    public FontPanel() {
        super(false);
        setBorder(FontUtils.createTitledBorder("Font"));
        // No owner frame is passed; the dialog's root pane is added to this page on the next line.
        fontDialog = new ContentDialog(this, null, true);
        addRootPane((RootPaneContainer) fontDialog);
        fontSettings.getFontManager().addListener(FontType.GLOBAL, fontListener);

    }

    @Override
    public void destroy() {
        super.destroy();
        fontSettings.getFontManager().removeListener(FontType.GLOBAL, fontListener);
    }

    @Override
    public void reload() {
        Font font = FontType.GLOBAL.font();
        fontDialog.selectFont(font);
        // The chooser shows the global face with the MOSAIC size, so one dialog carries both
        // fonts.
        fontDialog.selectSize(FontType.MOSAIC.font().getSize());
        fontDialog.setPreviewEnabled(fontSettings.getFontManager().isPreviewEnabled(FontType.MOSAIC));
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);

        fontDialog.onOk();
        // When the dialog reports an applied change, the fonts are reset, the flag is cleared and
        // none of the comparisons below run.
        if (fontDialog.isApplied()) {
            fontSettings.getFontManager().resetFonts();
            fontDialog.clearApplied();
            return;
        }


        // -1 整体字体
        Font preGlobalFont = FontType.GLOBAL.font();
        // -2 新的整体字体
        Font newNumFont = fontDialog.getBaseFont();
        boolean usePreview = fontDialog.isPreviewEnabled();
        fontSettings.getFontManager().setPreviewEnabled(FontType.MOSAIC, usePreview);
        // 通过与之前的字体对比，决定是否更新
        if ((newNumFont != null) && (!newNumFont.equals(preGlobalFont))) {
            fontSettings.getFontManager().setFont(FontType.GLOBAL, newNumFont);
        }
        Font preMosaicFont = FontType.MOSAIC.font();
        // -3 窗格字体
        Font newFont = fontDialog.getDerivedFont();
        if ((newFont != null) && (!newFont.equals(preMosaicFont))) {
            fontSettings.getFontManager().setFont(FontType.MOSAIC, newFont);
        }
        // The old global font was read before setFont, so the name check below compares old and
        // new: Arial 12 to Tahoma 12 calls onFontStyleChanged, while Arial 12 to Arial 14 does
        // not. A null base font returns here, before getName is called.
        if (newNumFont == null) {
            return;
        }
        // 使用新字体的时候进行刷新。
        if (!newNumFont.getName().equals(preGlobalFont.getName()))
            fontSettings.getFontManager().onFontStyleChanged();
    }
}
