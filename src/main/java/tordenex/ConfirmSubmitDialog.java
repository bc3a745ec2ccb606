/*
 * Yes/No dialog that asks whether to submit every order on the page, with buy and sell summary
 * lines shown above the question. Yes starts disabled. updateCounts fills in the summaries and
 * enables Yes only when the client is not read-only, and isYes reports the answer.
 */
package tordenex;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;

public class ConfirmSubmitDialog extends jutils.OkCancelDialog {

  // component variables
	private JLabel buyLabel 			= new JLabel();
	private JLabel sellLabel 		= new JLabel();
  private JLabel questionLabel = new JLabel("Do you want to submit all orders on this page?");
  
	// non-component variables
	private ClientApp client;

  // constructor
  public ConfirmSubmitDialog(ClientApp client, JFrame frame) {
    super(frame);
    
    this.client = client;            
    
    Font basketOpFont = new Font("Arial", Font.BOLD, 14);

    buyLabel.setFont(basketOpFont);
    sellLabel.setFont(basketOpFont);
    buyLabel.setForeground(Color.blue);
    sellLabel.setForeground(jutils.ColorScheme.sellColor());
    questionLabel.setForeground(Color.black);
    
    // A single column with any number of rows; the empty labels act as spacer rows around the
    // summaries and the question.
    JPanel panel = new JPanel(new GridLayout(0,1,3,3));
		panel.setBorder(trader.common.FontUtils.titledBorder(""));
		panel.add(new JLabel(""));
    panel.add(buyLabel);
    panel.add(sellLabel);
    panel.add(new JLabel(""));
    panel.add(questionLabel);
    panel.add(new JLabel(""));
    
    setTitle(this.client.translate("Confirm Basket Order"));
    setContent(panel);
    setButtonTexts("Yes", "No");

    setSize(310,220);
    
    // Only updateCounts turns Yes back on, so the user cannot confirm until the counts have been
    // filled in.
    setOkEnabled(false);
    showDialog();
  }

  // methods
  @Override
  public boolean onOk() {
  	return true;
  }

  /** Whether the user answered Yes (the dialog waits for the answer in its constructor). */
  public boolean isYes() {
    return isConfirmed();
  }

  public void updateCounts(String strBuy, String strSell, int countBuy, int countSell) {
  	buyLabel.setText("Buy orders: " + strBuy);
  	sellLabel.setText("Sell orders: " + strSell);
  	setOkEnabled(client.isReadOnly() != true);
  }
}
