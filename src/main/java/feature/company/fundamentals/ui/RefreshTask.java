/*
 * A Runnable that builds an update from the controller and the captured items, then applies it
 * through the model updater for the controller's view.
 */
package feature.company.fundamentals.ui;

import java.util.List;

class RefreshTask implements Runnable {

    final List items;
    final ItemsController owner;

    RefreshTask(ItemsController tag, List list) {
        owner = tag;
        items = list;
    }

    @Override
    public void run() {
        ModelUpdater.forView(owner.view).apply(ItemsController.buildUpdate(owner, items));
    }
}
