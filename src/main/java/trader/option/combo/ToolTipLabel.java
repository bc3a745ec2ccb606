/*
 * Shows a label whose tooltip is a ComboToolTip built on the label instead of Swing's default, and
 * keeps a reference to its QuoteHeaderPanel owner.
 */
package trader.option.combo;

import javax.swing.JLabel;
import javax.swing.JToolTip;

class ToolTipLabel extends JLabel {

    final QuoteHeaderPanel owner;

    ToolTipLabel(QuoteHeaderPanel owner2, String string, int leading) {
        super(string, leading);
        owner = owner2;
    }

    @Override
    public JToolTip createToolTip() {
        return new ComboToolTip(this);
    }
}
