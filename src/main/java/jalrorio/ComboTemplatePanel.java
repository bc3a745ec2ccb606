/*
 * Template for a two-leg combo of a future and a stock, laid out at absolute XY positions inside a
 * bevelled panel. The constructor loads futures contracts for the model before init runs. Each
 * refresh copies the model's symbol into a label and pushes the validity result back to the model.
 * Ordering takes the single loaded contract as the first leg and the model's combo contract as the
 * second, with the sides swapped by the buy flag.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;
import jfix.SecType;
import jutils.ArrayUtils;
import trader.common.tag.TagLabel;

public class ComboTemplatePanel extends ComboTemplate  {
	private JLabel quantityLabel;
	private JLabel symbolLabel;
	private JLabel buyLabel;
	private JLabel sellLabel;
	private JComboBox exchangeBox;

	/** Create combo of a future and its underlying stock (EFP) */

	public ComboTemplatePanel(ComboModel model) {
		super(model);
		onNewMultiplier();
		init();
	}

    @Override
    ComboKind getKind() {
    	return ComboDefinitions.FUTURE_EFP;
    }

    @Override
    void setTitles() {
    	setTitleLines(
    		" " + Language.translate("Futures"),
    		"    " + Language.translate("EFP")); 
    }
        
    @Override
    void buildLayout() {
    	setPanel( new JPanel() );
		getPanel().setBorder( BorderFactory.createLoweredBevelBorder() );
		getPanel().setLayout( new XYLayout() );
		// w is the left offset, h the top offset and height the row height shared by every
		// control; each row sits a fixed distance below h.
		int h = 10, w = 26, height = 21;

		// create controls
		addTrailingControls( addMiddleControls( addLeadingControls( w, h, height) + 45, h, height) + 50, h, height);
		buyLabel = new JLabel( "Buy" );
		
		exchangeBox = new JComboBox( getContracts().getExchanges( ComboTables.EXCHANGES[4] ) );
		// A NONE entry is put first and selected, so the template stays invalid until a real
		// exchange is picked.
		exchangeBox.insertItemAt( ContractDetails.NONE, 0);
		exchangeBox.setSelectedIndex(0);
		exchangeBox.addActionListener( new RefreshListener( this) );
		
        getPanel().add( buyLabel, new XYConstraints( w+6, h+32, -1, height) ); 
        quantityLabel = new JLabel( "1" );
		getPanel().add( quantityLabel, new XYConstraints( w+89, h+32, 47, height) ); 
		getPanel().add( exchangeBox, new XYConstraints( w+184, h+32, 88, height) ); 
		
  		sellLabel = new JLabel( "Sell" );
        getPanel().add( sellLabel, new XYConstraints( w+6, h+60, -1, height)   ); 
		symbolLabel = new JLabel( getModel().isSupported() );
		getPanel().add( symbolLabel, new XYConstraints( w+89, h+60, 47, height) ); 
		
		getPanel().add( new TagLabel("Stock"), 
			new XYConstraints( w+188, h+60, 88, height) ); 
	}

	/** Valid if an exchange is chosen and, without a trading class, at most one contract matches */
	@Override
	boolean isValid() {
		if ( ContractDetails.NONE == exchangeBox.getSelectedItem() ) {
			return false;
		}
		// With no trading class, more than one loaded contract is ambiguous; an empty list still
		// passes this check.
		if ( ArrayUtils.isEmpty( getModel().fullName() ) ) {
			if ( getContracts().toArray(false).length > 1) {
				return false;
			}
		}
		
		return true;
	}

	private void pushEnabledState() {
		getModel().isOption().setValid( isValid() );
	}

	static void pushState(ComboTemplatePanel panel) {
		panel.pushEnabledState();
	}
    
	@Override
	boolean submitOrder() {
		// Reloads futures for the chosen expiry and exchange; the submit succeeds only if exactly
		// one contract remains.
		getContracts().load(
			SecType.FUT,
			getExpiry(),
			getExchange(),
			exchangeBox.getSelectedItem().toString(),
			"", "", getModel().isSupported(), getModel().fullName() );
		return isSelectionValid();
	}
	
	@Override
	public void refreshView() {
		super.refreshView();
		// Mode 2 leaves the quantity label as it is; every other mode resets it to 1.
		if ( getModel().tickerSize().getMode() != 2 ) {
			quantityLabel.setText("1");
		}
		symbolLabel.setText( getModel().isSupported() );
		getModel().isOption().setValid( isValid() );
	}
	
	/** Valid only if exactly one contract matches; reports a missing trading class when several do */
	private boolean isSelectionValid() {
		boolean valid = getContracts().size() == 1;
		// An empty result fails silently; only several matches with no trading class show an
		// error.
		if (!valid && getContracts().size() > 1) {
			if ( ArrayUtils.isEmpty( getModel().fullName() ) ) {
				ArrayUtils.showError(
					"Error: Trading class not selected");
			}
		} 
		return valid;
	}
    
	private boolean isSmartRouting() { 
	    return "SMART".equals( getExchange() );
	}

    @Override
    void placeOrders() {
        // first leg
        getOrder().addLeg( 1.0, ( buy ? '1': '2' ), getContracts().get( 0) );
        // second leg, quantity taken from the label
        int quant = Integer.parseInt( symbolLabel.getText().trim() );
        getOrder().addLeg( 
            quant,
            ( buy ? '2': '1'),
            getModel().isCombo().getContract( (String) null ) );
        
        // lock the first leg when routed through SMART
        if ( isSmartRouting() ) {
            getContracts().getLeg( 0).setLocked(true);
        }
    }
    
    @Override
    boolean onNewMultiplier() {
    	return getContracts().load(
    		SecType.FUT, 
			"", 
			getModel().isFuture(), 
			"", 
			"", 
			"", getModel().isSupported(), getModel().fullName() );
    }

    @Override
    public boolean accept(
    	String fullName,
    	String baseName, 
    	String underComp,
    	ContractDetails details) {
        return true;
    }

	@Override
	void updateLabels() {
		super.updateLabels();
		// swap the labels with the order direction
		buyLabel.setText( buy ? "Buy" : "Sell" );
		sellLabel.setText( buy ? "Sell" : "Buy" );
	}
}
