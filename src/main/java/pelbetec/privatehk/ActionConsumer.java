/*
 * Callback that receives simulation hotkey actions, one per accept call.
 */
package pelbetec.privatehk;

/**
 * Takes simulation actions one at a time.
 */
interface ActionConsumer
{
    void accept( PrivateHotkeyAction action );
}
