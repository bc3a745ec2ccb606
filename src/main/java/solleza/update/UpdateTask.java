/*
 * Runnable that hands its stored GraphUpdate to the updater's dispatchUpdate when run.
 */
package solleza.update;

class UpdateTask implements Runnable {

    final GraphUpdate first;
    final AbstractUpdater second;

    UpdateTask(AbstractUpdater updater, GraphUpdate update) {
        second = (updater);
        first = (update);
    }

    @Override
    public void run() {
        second.dispatchUpdate(first);
    }
}
