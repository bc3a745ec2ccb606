/*
 * Rebuilds the owner's view, then packs its window; packing comes second so the window is sized to
 * the rebuilt content.
 */
package feature.customspread;

/** Once the spread window is attached: rebuild the spread's view and fit the window to it. */
class RefreshTask implements Runnable {
    final SpreadWindowComponent owner;

    RefreshTask(SpreadWindowComponent owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reload();
        SpreadWindowComponent.packWindowOf(owner);
    }
}
