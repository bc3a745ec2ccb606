/*
 * Asks the same program or index arbitrage question, but stores only the configuration key, not a
 * basket arbitrage type, and records in confirmed2 that an answer was accepted. The private
 * constructor builds the radio choice inside a SelectPanel, preselects from the stored key and
 * shows the dialog. onOk then writes the size-prefixed key for the selected option.
 */
package tordenex;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ji18n.Language;

import belvalio.BasketConfig;

class ProgArbSelectDialog extends jutils.OkCancelDialog {

  private static final String NOT_PROG_CODE = "NOT_PROG";
  private static final String PROG_CODE = "PROG";
  private static final String SMALL_CODE = "SMALL";
  private static final String BIG_CODE = "BIG";

  private boolean big;
  private JPanel panel;
  private JLabel promptLabel;
  private JRadioButton indexArbRadio;
  private JRadioButton notIndexArbRadio;
  private ButtonGroup radioGroup;
  private boolean confirmed2;
  private final BasketConfig basketConfig;

  public boolean isProgSelected() {    return indexArbRadio.isSelected();  }

  public boolean isConfirmed2() {
    return confirmed2;
  }


  // Constructor
  private ProgArbSelectDialog(BasketConfig _basketConfig, JFrame parentFrame, boolean _big) {
    super(parentFrame);
    basketConfig = _basketConfig;
    big = _big;

    Dimension d = new Dimension(515, 200);
    // The panel receives this dialog and a 515 by 200 dimension; its layout is then replaced with
    // a vertical box.
    panel = new SelectPanel(this, d);
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    promptLabel = new trader.common.tag.LabeledLabel("Please_Select");
    panel.add(promptLabel);

    if (big) {
      indexArbRadio = new trader.common.tag.LabeledRadio("Index_Arb_Trade");
      notIndexArbRadio = new trader.common.tag.LabeledRadio("Not_Index_Arb_Trade");
    } else {
      indexArbRadio = new trader.common.tag.LabeledRadio("Prog_Index_Arb_Trade");
      notIndexArbRadio = new trader.common.tag.LabeledRadio("Not_Prog_Index_Arb_Trade");
    }
    radioGroup = new ButtonGroup();

    radioGroup.add(indexArbRadio);
    radioGroup.add(notIndexArbRadio);

    // preselect the stored choice so that one option is always selected
    if (configKey(false).equals(basketConfig.getKey())) {
      // Only a stored key equal to the not-index-arb key selects that option; any other key, null
      // included, selects the index-arb option.
      notIndexArbRadio.setSelected(true);
    } else {
      indexArbRadio.setSelected(true);
    }
    panel.add(indexArbRadio);
    panel.add(notIndexArbRadio);
    panel.setBorder(trader.common.FontUtils.titledBorder(""));

    if (big) {
      setTitle(basketConfig.getClient().translate(Language.a("Index_Arbitrage_Trade")));
    } else {
      setTitle(basketConfig.getClient().translate(Language.a("Program_Index_Arbitrage_Trade")));
    }
    getCancelButton().setVisible(false);
    setContent(panel);
    pack();
    showDialog();
  }

  /**
   * Cancel is hidden and cancelling runs onOk, so it still stores the key and sets confirmed2.
   */
  @Override
  public void onCancel() {

    onOk();
  }

  @Override
  public boolean onOk() {
    basketConfig.setKey(configKey(isProgSelected()));
    confirmed2 = true;
    return true;
  }


  /**
   * Example: big with prog gives "BIG_PROG", and small without prog gives "SMALL_NOT_PROG".
   */
  private String configKey(boolean prog) {
    StringBuilder b = new StringBuilder().append(big ? BIG_CODE : SMALL_CODE);
    String s1 = "_";
    s1 += prog ? PROG_CODE : NOT_PROG_CODE;
    b.append(s1);
    return b.toString();
  }
}
