/*
 * A hotkey action that imports tickers into the current page from a file the user chooses.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.PageTableModel;

import belvalio.Settings;

import veldaren.FileDialogUtils;

import trader.common.ButtonMode;
import trader.common.tag.LabelKeys;

/**
 * Imports tickers into the current page from a file the user picks (tickers.csv at first), the
 * counterpart of ExportFileHotkeyAction.
 */
public class ImportFileHotkeyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ImportFileHotkeyAction() {
        super(LabelKeys.IMPORT_FILE, LabelKeys.IMPORT_FILE, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        PageTableModel page = app.getPageModel();
        // With no current page, the action returns before any dialog opens.
        if (page == null) {
            return;
        }
        // The dialog starts at tickers.csv under the settings file path, and the chosen name goes
        // to the page's import unchanged.
        String fname = FileDialogUtils.askFileName(c, LabelKeys.IMPORT_FILE.getText(),
                Settings.getFilePath("tickers.csv"), ButtonMode.DEFAULT);
        // A null name means the dialog was cancelled.
        if (fname != null) {
            page.importFrom(fname);
        }
    }
}
