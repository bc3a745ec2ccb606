/*
 * Hotkey action that resolves the tab the command came from and hands it to
 * ExportImportMenu.exportFileFor, which does the export.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.action.ui2menu.ExportImportMenu;

import trader.common.tag.LabelKeys;
import trader.tab.TabModel;

/**
 * Exports the tickers of the current page to a file the user names (tickers.csv at first), as
 * the export item of the export/import menu does.
 */
public class ExportFileHotkeyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ExportFileHotkeyAction() {
        super(LabelKeys.EXPORT_FILE, LabelKeys.EXPORT_FILE, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // A component not inside a TabModel, such as one in a separate window, falls back to the
        // application's main tab, so the export always has a tab.
        TabModel tab = findAncestor(TabModel.class, c);
        ExportImportMenu.exportFileFor(app, tab != null ? tab : app.mainTab());
    }
}
