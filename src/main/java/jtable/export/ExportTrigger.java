/*
 * Listens for export events and, once market data is reported ready, schedules an ExportJob that
 * reads the pages, output path, exporter, component and ExportTask held here. The trigger itself
 * only stores these values, except that its constructor builds the ExportTask over the table the
 * component belongs to. Progress notifications are ignored.
 */
package jtable.export;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Map;

import jclient.PageTableModel;

import pelbetec.HotkeyAction;

import jtable.basic.GridTable;
import jtable.basic.PageView;

import jutils.ArrayUtils;

/**
 * Starts the CSV export of the table pages once market data is ready.
 */
public class ExportTrigger implements ExportListener {

    private static final int INITIAL_SIZE = 3;

    final private Map<PageTableModel, PageView> pages;
    private final String outputPath;
    private final CsvTableExporter exporter;

    private final Component component;
    private final ExportTask exportTask;

    public ExportTrigger(Component component, Map<PageTableModel, PageView> pages, String outputPath, CsvTableExporter exporter) {
        this.component = component;
        this.pages = pages;
        this.outputPath = outputPath;
        this.exporter = exporter;

        // The table is the nearest GridTable ancestor of component; without one it is the table of
        // the first page model, which requires pages to be non-empty.
        GridTable table = HotkeyAction.findAncestor( GridTable.class, component );
        if( table == null )
            table = new ArrayList<PageTableModel>( this.pages.keySet() ).get( 0 ).getTable();

        this.exportTask = new ExportTask( table, null );
    }

    @Override
    public void onMarketDataReady() {
        // The export does not run in this callback; it is queued through ArrayUtils.invokeLater
        // and carried out later by ExportJob.
        ArrayUtils.invokeLater(new ExportJob( this ));
    }

    @Override
    public void onProgress( double progress ) {
        // nothing
    }

    /**
     * Static accessors let ExportJob in the same package read private state.
     */
    static Map<PageTableModel, PageView> getPages(ExportTrigger trigger) {
        return trigger.pages;
    }

    static String getOutputPath(ExportTrigger trigger) {
        return trigger.outputPath;
    }

    static CsvTableExporter getExporter(ExportTrigger trigger) {
        return trigger.exporter;
    }

    static Component getComponent(ExportTrigger trigger) {
        return trigger.component;
    }

    static ExportTask getExportTask(ExportTrigger trigger) {
        return trigger.exportTask;
    }

}
