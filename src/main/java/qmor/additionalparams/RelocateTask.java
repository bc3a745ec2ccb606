/*
 * Places the adapter's dialog at its anchor again when run, reading the dialog through the adapter
 * at that moment.
 */
package qmor.additionalparams;

/**
 * Follows a host that was only relocated: places the adapter's popup at its anchor again.
 */
class RelocateTask implements Runnable {
    final DialogMoveAdapter adapter;

    RelocateTask(DialogMoveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.dialog.relocate();
    }
}
