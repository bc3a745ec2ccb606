/*
 * Exposes an Object array as a ButtonSource by index and length, keeping the given array itself;
 * each element must be an AbstractButton, or getButton throws ClassCastException.
 */
package obtator.teltelio;

import javax.swing.AbstractButton;


final class ButtonArray implements ButtonSource
{
    ButtonArray(final Object[] _buttons) {
        this._buttons = _buttons;
    }
    
    @Override
    public AbstractButton getButton(final int n) {
        return (AbstractButton)this._buttons[n];
    }
    
    @Override
    public int getButtonCount() {
        return this._buttons.length;
    }
    
    final Object[] _buttons;
}
