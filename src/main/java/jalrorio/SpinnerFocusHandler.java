/*
 * Marks the owner panel's target as changed when a spinner's text differs between gaining and
 * losing focus; text that is edited and then restored leaves it unmarked.
 */
package jalrorio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import veldaren.spinner.SpinnerField;

class SpinnerFocusHandler extends FocusAdapter {
    final SpinnerField spinner;
    final SpinnerPanel owner;
    String lastValue = "";

    SpinnerFocusHandler(SpinnerPanel owner, SpinnerField spinner) {
        super();
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        lastValue = spinner.getValueText();
    }

    @Override
    public void focusLost(FocusEvent e) {
        if ( !lastValue.equals( spinner.getValueText() ) ) {
            SpinnerPanel.getTarget( owner).setChanged( true );
        }
    }
}
