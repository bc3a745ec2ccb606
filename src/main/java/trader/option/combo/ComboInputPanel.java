/*
 * Input row under the combo table, with a delta field, a net option price spinner and a stock
 * price spinner. Edits to each field reach the owning ComboPanel through listeners built here.
 * ComboPanel pushes values back through setPricing and updateQuote. The updating flag and the
 * spinners' modified flags decide which direction wins, so computed values never overwrite a field
 * the user is editing.
 */
package trader.option.combo;

import java.awt.Color;
import java.lang.ref.WeakReference;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jclient.Contract2;
import jclient.SelectionModel;

import veldaren.HorizontalFlowLayout;

import trader.common.document.DocumentUtils;
import trader.common.tag.TagLabel;

class ComboInputPanel extends JPanel
{
	public ComboInputPanel(ComboPanel parent) {
		super();
		this.parent=parent;
		
        // The delta field is created first because the listeners and layout calls below use it.
        // Both spinners already exist, since field initializers run before this body.
        deltaField = DocumentUtils.createField( 8, true );
        deltaField.addKeyListener( new ComboKeyListener(this, parent) );

        setLayout( new HorizontalFlowLayout(5) );
        setBorder( new EmptyBorder( 5, 10, 0, 0 ) );

        // input field
        // -----------------
        deltaField.getDocument().addDocumentListener( new InputChangeListener(this, parent) );
        stockPriceSpinner.getDocument().addDocumentListener(
              new ComboRefreshAction(this, parent));
        
        netPriceSpinner.getDocument().addDocumentListener(
              new ComboPriceAction(this, parent));
        
        deltaField.putClientProperty( "IgnoreDeepBg", Boolean.TRUE );
        netPriceSpinner.putClientProperty( "IgnoreDeepBg", Boolean.TRUE );
        stockPriceSpinner.putClientProperty( "IgnoreDeepBg", Boolean.TRUE );
        
        add( new TagLabel( "Delta" ) );
        deltaField.setBackground( Color.WHITE );
        add( deltaField );
        add( ComboPanel.createSpacer( 10 ) );
        add( new TagLabel( "Net_option_price" ) );
        add( netPriceSpinner );
        add( ComboPanel.createSpacer( 10 ) );
        add( new TagLabel( "Stock_price" ) );
        add( stockPriceSpinner );
        add( Box.createHorizontalGlue() );
	}
	
    /**
     * Returns the panel to its blank state. Clearing the modified flags lets later setPricing and
     * updateQuote calls write into the spinners again.
     */
    public void clear() {
       updating = false;
       stockPriceSpinner.setModified( false );
       netPriceSpinner.setModified( false );
       deltaField.setText( "" );
       stockPriceSpinner.setText( "" );
       // An empty quote sets the net price spinner's enabled state the same way updateQuote does
       // for any empty quote.
       updateQuote( SelectionModel.EMPTY );
    }
    
    /**
     * Delta is written only when updating is false and the selection is ready. While updating is
     * true, writing the field would fire InputChangeListener and send the value straight back to
     * the combo view. The stock price is skipped once the user has modified it.
     */
    public void setPricing( int delta, double stockPrice ) 
    {
       if ( !updating && ComboPanel.isSelectionReady( parent )) {
          deltaField.setIntValue( delta );
       }
       if ( stockPriceSpinner.isModified() == false ) {
          stockPriceSpinner.setValue( stockPrice );          
       }       
    }
	
	
	

	
	/**
	 * Set to false again by clear.
	 */
	boolean updating; // when set, delta edits are forwarded to the combo view
	
	DocumentUtils deltaField;
    final ComboPanel parent;

    
    veldaren.spinner.PriceSpinner netPriceSpinner = new NumericSpinnerModel();
    veldaren.spinner.PriceSpinner stockPriceSpinner = new NumericSpinnerModel();
    
    // last combo whose contract was passed to the net price spinner
    WeakReference<Contract2> lastComboRef = new WeakReference<Contract2>( Contract2.EMPTY );

    /**
     * Update the spinner component based on the model fields
     * 
     * @param midCall
     */
    void updateQuote( SelectionModel midCall ) 
    {
       // Before the selection is ready, only the enabled state is updated, and the price and
       // contract are left alone.
       if ( ComboPanel.isSelectionReady( parent ) == false ) {
          netPriceSpinner.setInputEnabled( SelectionModel.isEmpty( midCall) == false );
          return;
       }
       
       if ( SelectionModel.isEmpty( midCall ) == false ) {
          // Identity comparison, so setContract runs only when the quote carries a different
          // Contract2 object.
          if ( lastComboRef.get() != midCall.getContract() ) {
             lastComboRef = new WeakReference<Contract2>( midCall.getContract() );
             netPriceSpinner.setContract( midCall.getContract() );
          }
          // A value the user typed is kept until the modified flag is cleared by reset or clear.
          if ( netPriceSpinner.isModified() == false ) {
             netPriceSpinner.setValue( midCall.getPrice() );
          }
       }
       
       netPriceSpinner.setInputEnabled( SelectionModel.isEmpty( midCall) == false );
    }
    
	
	
}
