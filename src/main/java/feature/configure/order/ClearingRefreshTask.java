/*
 * Packs ClearingController.refreshController(owner) into a Runnable; each run refreshes the same
 * controller again.
 */
package feature.configure.order;

/**
 * Refreshes a clearing controller's selectors once new clearing choices are in.
 */
final class ClearingRefreshTask implements Runnable {
    final ClearingController owner;

    ClearingRefreshTask(ClearingController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ClearingController.refreshController(owner);
    }
}
