/*
 * Second stage of showing a spread popup: from the values captured in a PopupShowTask, it
 * positions the popup, packs it, refreshes the content's visibility control and then displays it.
 */
package feature.spreadbuilder.ui;

class PopupLayoutTask implements Runnable {
    final PopupShowTask task;

    PopupLayoutTask(PopupShowTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.owner.positionPopup(this.task.table, this.task.popup, this.task.content, this.task.point, this.task.bounds, this.task.safe);
        this.task.popup.pack();
        this.task.content.getVisibilityControl().refresh();
        this.task.popup.display();
    }
}
