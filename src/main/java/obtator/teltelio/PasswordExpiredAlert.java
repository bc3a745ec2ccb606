/*
 * Runnable that replaces any current alert with the localized password-expired message, owned by
 * the given component and with no callback; it does nothing when altFlow is set.
 */
package obtator.teltelio;

import java.awt.Component;

import obtator.ji18n.ControlFlags;

final class PasswordExpiredAlert implements Runnable
{
    @Override
    public void run()
    {
        if (!AuthMessageBase.altFlow) {
            if (AlertDialogs.getCurrent() != null) {
                AlertDialogs.close(AlertDialogs.getCurrent());
            }
            AlertDialogs.show(ControlFlags.get("Password_expired"), owner, null);
        }
    }
    
    PasswordExpiredAlert(final Component owner) {
        this.owner = owner;
    }
    
    final Component owner;
}
