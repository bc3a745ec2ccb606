/*
 * Lets a table drop its selection and later bring it back.
 */
package feature.activitymonitor.ui;

/** A table of the activity monitor whose selection is put aside while it has no focus. */
interface SelectionOwner {
    void clearSelection();

    void restoreSelection();
}
