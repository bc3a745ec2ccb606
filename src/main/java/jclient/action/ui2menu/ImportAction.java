package jclient.action.ui2menu;

import java.awt.event.ActionEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFileChooser;

import jclient.ClientApp;
import jclient.PageTableModel;

import jtable.basic.PageView;
import jtable.export.CsvTableExporter;
import jtable.export.ExportRefresher;
import jtable.export.ExportTrigger;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.TabModel;

/**
 * The export-page item of the export/import menu: writes the current page of the window to a CSV
 * file the user picks, once the page's market data has arrived (the export-page-content item does
 * the same for every page of the window).
 */
class ImportAction extends Action2 {
    final ClientApp client;
    final TabModel tab;

    ImportAction(ActionGroup group, ClientApp client, TabModel tab) {
        super(group);
        this.client = client;
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PageTableModel page = client.getPageModel();
        if (page == null) {
            return;
        }
        JFileChooser chooser = new JFileChooser(CsvTableExporter.getLastDirectory());
        chooser.setFileFilter(CsvTableExporter.CSV_FILTER);
        if (chooser.showSaveDialog(tab) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String path = chooser.getSelectedFile().getAbsolutePath();
        if (!path.toLowerCase().endsWith(CsvTableExporter.CSV_EXTENSION)) {
            path += CsvTableExporter.CSV_EXTENSION;
        }
        Map<PageTableModel, PageView> pages = new LinkedHashMap<PageTableModel, PageView>();
        pages.put(page, page.getPageView());
        new ExportRefresher(pages, new ExportTrigger(tab, pages, path, new CsvTableExporter())).refreshDefault();
    }
}
