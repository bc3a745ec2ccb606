/*
 * Runnable that refreshes an entry wrapper when run, unless the wrapper has been disposed by then.
 */
package trader.extendedentry.attached;

class RefreshTask implements Runnable {
    final EntryWrapper entry;

    RefreshTask(EntryWrapper entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        if (!EntryWrapper.isDisposed(entry)) {
            EntryWrapper.refresh(entry);
        }
    }
}
