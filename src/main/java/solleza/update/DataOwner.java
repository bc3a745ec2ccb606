/*
 * Pairs a FillTarget with the DataListener made for it, and the listener reaches the target
 * through this owner's target field.
 */
package solleza.update;

/**
 * Holds the target a data subscription feeds: its DataListener keeps the latest data event in
 * the target.
 */
class DataOwner {
    final FillTarget target;

    DataOwner(FillTarget target) {
        this.target = target;
    }

    /** @return the callback that keeps each data event in the target */
    DataListener createListener() {
        return new DataListener(this);
    }
}
