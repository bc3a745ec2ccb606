/*
 * Defines a one-method callback fired after a document's text changes; no details of the change
 * are passed along.
 */
package feature.customspread;

/** Told that the text of a document changed. */
interface ChangeHandler {
    void documentChanged();
}
