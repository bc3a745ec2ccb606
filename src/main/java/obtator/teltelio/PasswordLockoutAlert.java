/*
 * Runnable that closes any current alert and shows the localized password-lockout message over the
 * given component, passing the callback on to AlertDialogs.show; it does nothing when altFlow is
 * set.
 */
package obtator.teltelio;

import java.awt.Component;

import obtator.ji18n.ControlFlags;

final class PasswordLockoutAlert implements Runnable
{
    @Override
    public void run()
    {
        if (!AuthMessageBase.altFlow) {
            if (AlertDialogs.getCurrent() != null) {
                AlertDialogs.close(AlertDialogs.getCurrent());
            }
            AlertDialogs.show(ControlFlags.get("Password_lockout"), owner, callback);
        }
    }
    
    PasswordLockoutAlert(final Component owner, final Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    final Component owner;
    final Runnable callback;
}
