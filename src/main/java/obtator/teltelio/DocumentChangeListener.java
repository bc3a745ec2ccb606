/*
 * Calls PasswordDialog.updateState for its owner on every insert, removal or attribute change of
 * the watched document, so the dialog re-checks its state after each edit.
 */
package obtator.teltelio;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener
{
    @Override
    public void removeUpdate(final DocumentEvent documentEvent) {
        PasswordDialog.updateState(this.owner);
    }
    
    @Override
    public void insertUpdate(final DocumentEvent documentEvent) {
        PasswordDialog.updateState(this.owner);
    }
    
    @Override
    public void changedUpdate(final DocumentEvent documentEvent) {
        PasswordDialog.updateState(this.owner);
    }
    
    DocumentChangeListener(final PasswordDialog _owner) {
        this.owner = _owner;
    }
    
    final PasswordDialog owner;
}
