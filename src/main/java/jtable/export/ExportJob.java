/*
 * Completes a waited-for export on the event thread: it stops the countdown through the trigger's
 * task, then has the trigger's exporter write its pages to its output path, parented to the
 * trigger's component or, when there is none, to the task's table.
 */
package jtable.export;

import java.awt.Component;

/**
 * Run on the event thread once the export's market data is ready: ends the wait and writes the
 * pages of the trigger to its CSV file.
 */
class ExportJob implements Runnable {

    private final ExportTrigger trigger;

    ExportJob(ExportTrigger trigger) {
        this.trigger = trigger;
    }

    @Override
    public void run() {
        ExportTask task = ExportTrigger.getExportTask(trigger);
        task.finish();
        Component parent = ExportTrigger.getComponent(trigger);
        if (parent == null)
            parent = task.getTable();
        ExportTrigger.getExporter(trigger).exportPage(parent, ExportTrigger.getPages(trigger),
                ExportTrigger.getOutputPath(trigger));
    }
}
