/*
 * Forwards a document change to the document's owner control, or does nothing while that owner is
 * null.
 */
package feature.customspread;

/** Passes each edit of the formula document on to its editor. */
class DocumentChangeHandler implements ChangeHandler {
    final UpperCaseDocument document;

    DocumentChangeHandler(UpperCaseDocument document) {
        this.document = document;
    }

    @Override
    public void documentChanged() {
        // The owner is read at each call, so one set after construction is still reached.
        if (document.owner != null) document.owner.onTextChanged();
    }
}
