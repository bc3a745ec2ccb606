/*
 * Runnable that refreshes the panel's models when run; it holds the panel and nothing else.
 */
package portfolio;

/** After the allocation editor was opened: the models' values are read again. */
class EditAllocationsTask implements Runnable {
    final CalendarPanel panel;

    EditAllocationsTask(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.refreshModels();
    }
}
