package talrenex;

import javax.swing.JPanel;

/** The panel of an option whose quote fields an OptionWriteListener writes. */
@SuppressWarnings("serial")
class OptionPanel extends JPanel {
}
