/*
 * Hotkey action that asks for a save path, then hands the window's page views to an
 * ExportRefresher. Through an ExportTrigger, the refresher writes the CSV with a CsvTableExporter.
 */
package pelbetec;

import java.awt.Component;
import java.util.Map;

import javax.swing.JFileChooser;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.PageTableModel;

import jtable.basic.PageView;
import jtable.export.CsvTableExporter;
import jtable.export.ExportRefresher;
import jtable.export.ExportTrigger;

import jutils.ArrayUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.LabelKeys;

/**
 * Exports the pages of the window to a CSV file the user picks; the file is written once the
 * pages' market data has arrived.
 */
public class ExportPageContentHotkeyAction extends HotkeyAction {

    public ExportPageContentHotkeyAction() {
        super(LabelKeys.EXPORT_PAGE_CONTENT.getKey(), LabelKeys.EXPORT_PAGE_CONTENT.getKey(), ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp c, Component srcComponent) {
        HotkeyHandler hh = findHotkeyHandler(srcComponent);
        // The handler is checked before the dialog opens, so the user is never asked for a path
        // that cannot be used.
        if (hh == null) {
            ArrayUtils.logError("can't find hotkey handler"); return;
        }
        JFileChooser chooser = new JFileChooser(CsvTableExporter.getLastDirectory());
        chooser.setFileFilter(CsvTableExporter.CSV_FILTER);
        // Cancelling or closing the dialog ends the action with no file written.
        if (chooser.showSaveDialog(srcComponent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String path = chooser.getSelectedFile().getAbsolutePath();
        // The path is lower-cased only for the comparison. For example, a chosen name "prices"
        // becomes "prices" plus CSV_EXTENSION, and a name already ending with it is kept as typed.
        if (!path.toLowerCase().endsWith(CsvTableExporter.CSV_EXTENSION)) {
            path += CsvTableExporter.CSV_EXTENSION;
        }
        Map<PageTableModel, PageView> pages = hh.getPageViews();
        // The same pages map goes to both refresher and trigger, so the trigger exports exactly
        // the pages being refreshed.
        new ExportRefresher(pages, new ExportTrigger(srcComponent, pages, path, new CsvTableExporter())).refreshDefault();
    }
}
