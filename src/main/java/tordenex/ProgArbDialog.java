/*
 * Asks whether a basket trade is a program or index arbitrage trade, and records the answer both
 * in the basket configuration key and as the basket's arbitrage type. The labels and title depend
 * on big, and the preselected radio follows the stored key. When hasFxAccount holds, an extra
 * checkbox is shown that lets accepting also switch the desktop message hub's mode.
 */
package tordenex;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.BasketConfig;

public class ProgArbDialog extends jutils.OkCancelDialog {

  static final String NONE_CODE = null;
  static final String EMPTY_CODE = "";
  static final String PROG_CODE = "PROG";
  static final String NOT_PROG_CODE = "NOT_PROG";
  private static final String SMALL_CODE = "SMALL";
  private static final String BIG_CODE = "BIG";

  private boolean big;
  private JLabel promptLabel;
  private JRadioButton progRadio;
  private JRadioButton notProgRadio;
  private ButtonGroup radioGroup;
  private final BasketConfig basketConfig;
  private Basket basket;
  private final JCheckBox indexArbCheck = new trader.common.tag.LabeledCheckBox(trader.common.tag.LabelKeys.INDEX_ARB_CHECK);
  private static final String FX_TYPE_CODE = "FXXXX";

  private boolean isProgSelected() {
    return progRadio.isSelected();
  }

  private static ClientApp clientInstance() {
    return ClientApp.getInstance();
  }

  // Constructor
  ProgArbDialog(JFrame parentFrame, Basket _basket, BasketConfig _basketConfig, boolean _big) {
    super(parentFrame, false);
    basketConfig = _basketConfig;
    big = _big;
    basket = _basket;
    promptLabel = new trader.common.tag.LabeledLabel("Please_Select");
    if (big) {
      progRadio = new trader.common.tag.LabeledRadio("Index_Arb_Trade");
      notProgRadio = new trader.common.tag.LabeledRadio("Not_Index_Arb_Trade");
    } else {
      progRadio = new trader.common.tag.LabeledRadio("Prog_Index_Arb_Trade");
      notProgRadio = new trader.common.tag.LabeledRadio("Not_Prog_Index_Arb_Trade");
    }
    radioGroup = new ButtonGroup();

    radioGroup.add(progRadio);
    radioGroup.add(notProgRadio);

    // preselect the stored choice so that one option is always selected
    if (configKey(false).equals(basketConfig.getKey())) {
      // Only an exact match with the not-program key selects this option; a null key or any other
      // key, including the other size's keys, selects the program option.
      notProgRadio.setSelected(true);
    } else {
      progRadio.setSelected(true);
    }


    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(trader.common.FontUtils.titledBorder(""));
    panel.add(promptLabel);
    panel.add(progRadio);
    panel.add(notProgRadio);
    boolean hasFx = hasFxAccount();
    if (hasFx) {
      panel.add(Box.createVerticalStrut(10));
      panel.add(indexArbCheck);
    }
    if (big) {
      setTitle(basketConfig.getClient().translate(Language.a("Index_Arbitrage_Trade")));
    } else {
      setTitle(basketConfig.getClient().translate(Language.a("Program_Index_Arbitrage_Trade")));
    }
    // Cancel is hidden and onCancel runs onOk, so cancelling still stores the current choice.
    getCancelButton().setVisible(false);
    setContent(panel);
    pack();
    showDialog();
  }

  @Override
  public void onCancel() {

    onOk();
  }

  /**
   * Writes the size-prefixed key so the next dialog preselects this answer, and sets PROG_CODE or
   * NOT_PROG_CODE on the basket.
   */
  void applyChoice(boolean progChecked) {
    basketConfig.setKey(configKey(progChecked));
    basket.setArbType(progChecked ? PROG_CODE : NOT_PROG_CODE);
  }

  @Override
  public boolean onOk() {
    applyChoice(isProgSelected());
    boolean fxSelected = indexArbCheck.isSelected();
    // Only a ticked checkbox touches the hub: it is un-bypassed and set to mode 0 for a program
    // choice, or 1 otherwise.
    if (fxSelected) {
      feature.messages.MessageHub.DESKTOP.setBypassed(false);
      feature.messages.MessageHub.DESKTOP.setMode(isProgSelected() ? 0 : 1);
    }
    return true;
  }

  /**
   * Size prefix, underscore, trade code: big with isProgram false gives "BIG_NOT_PROG", and small
   * with true gives "SMALL_PROG".
   */
  private String configKey(boolean isProgram) {
    StringBuilder size = new StringBuilder().append(big ? BIG_CODE : SMALL_CODE);
    String trdType = "_";
    trdType += isProgram ? PROG_CODE : NOT_PROG_CODE;
    size.append(trdType);
    return size.toString();
  }

  /**
   * True only when FX is enabled and the account's base currency equals FX_TYPE_CODE; this decides
   * whether the checkbox is added to the panel.
   */
  private boolean hasFxAccount() {
    boolean fxEnabled = clientInstance().isFxEnabled();
    if (!fxEnabled) return false;
    boolean baseCcyFx = FX_TYPE_CODE.equals(clientInstance().getAccount().getBaseCurrency());
    return baseCcyFx ? true : false;
  }

}
