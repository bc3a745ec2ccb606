/*
 * Header strip above the combo table, showing bid and ask prices with their sizes, a spread badge,
 * and the Reverse, Add Stock and Delta Neutral buttons. buildLayout wires the components once.
 * refresh reads the owner's current combo and rewrites the labels from its market data, and
 * ComboPanel calls it after each combo swap. The panel extends WidthTrackingPanel, so changing
 * quote text never makes the header narrower.
 */
package trader.option.combo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import feature.market.Display;
import feature.market.SizeDisplay;

import jclient.Contract2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import ji18n.Language;

import veldaren.HorizontalFlowLayout;

import jutils.LabelStyles;

import trader.common.tag.TagKey;

class QuoteHeaderPanel extends WidthTrackingPanel {

	public QuoteHeaderPanel(ComboPanel owner) {
		super();
		// owner must be set before buildLayout, which asks the owner for its actions to build
		// buttons.
		this.owner = owner;

		// add labels
		buildLayout();
	}

	public void refresh() {
		// After dispose the labels are left as they are.
		if ( ComboPanel.isDisposed( owner ) ) return;
		Contract2 ec = ComboPanel.getComboOf( owner );
		// An empty combo clears all four quote labels and hides the spread badge.
		if ( Contract2.isEmpty( ec ) ) {  
			bidSizeLabel.setText( null );
			askSizeLabel.setText( null );
			bidLabel.setText( null );
			askLabel.setText( null );
			
			spreadLabel.setText( null );
			spreadLabel.setVisible( false );
			return;
		}
		
		
		// Size and price displays both use the regular top view and leave the keep-alive
		// preference as it is.
		SizeDisplay sizeView = ec.getMarketData().getSizeDisplay( TopView.REGULAR, KeepAlivePreference.AS_IS );
		Display view = ec.getMarketData().getDisplay( TopView.REGULAR, KeepAlivePreference.AS_IS );

		// The badge appears only when the percent display reports a spread; otherwise it is
		// hidden.
		if ( ec.getAskBidData().getPercentDisplay( KeepAlivePreference.AS_IS ).hasSpread() ) {
			spreadLabel.setVisible( true ); 
			double spread = view.getSpread();
			// Only a strictly positive spread gets the positive text and style. A spread of 0.05
			// is positive, while 0 or below gets the negative text and style.
			if ( spread > 0) {
				spreadLabel.setText( " " + TagKey.POSITIVE_SPREAD.text() + " " );
				spreadLabel.setToolTipText( TagKey.POSITIVE_SPREAD.text() );
				LabelStyles.applyPositiveStyle( spreadLabel );
			}else {
				spreadLabel.setText( " " + TagKey.NEGATIVE_SPREAD.text() + " " );
				spreadLabel.setToolTipText( TagKey.NEGATIVE_SPREAD.text() );
				LabelStyles.applyNegativeStyle( spreadLabel );
			}
		}else {
			spreadLabel.setVisible( false );
		}

          // update components
          	bidSizeLabel.setText( sizeView.getBidSizeText() );
          	askSizeLabel.setText( sizeView.getAskSizeText() );
          	bidLabel.setText( view.getBidText() );
          	askLabel.setText( view.getAskText() );
	}

	void buildLayout() {
          // Both fonts take the application's default family at fixed sizes, 14 bold for prices
          // and 12 plain for sizes.
          Font defaultFont = ComboPanel.getClientApp().getDefaultFont();
          Font largeFont = new Font( defaultFont.getName(), Font.BOLD, 14 );
          Font smallFont = new Font( defaultFont.getName(), Font.PLAIN, 12 );
          
          // Opaque so that any background colour the label is given gets painted, which a default
          // JLabel does not do.
          spreadLabel.setOpaque(true);
          
          bidLabel.setForeground( Color.white );
          bidLabel.setFont( largeFont );
          bidLabel.setToolTipText( Language.translate( "Bid" ) );
          askLabel.setForeground( Color.white );
          askLabel.setFont( largeFont );
          askLabel.setToolTipText( Language.translate( "Ask" ) );
          // Size labels use the panel's light gray so they stand out less than the white prices on
          // the black strip.
          askSizeLabel.setForeground( ComboPanel.getBackgroundColor() );
          askSizeLabel.setFont( smallFont );
          askSizeLabel.setToolTipText( Language.translate( "Ask_Size" ) );
          bidSizeLabel.setForeground( ComboPanel.getBackgroundColor() );
          bidSizeLabel.setFont( smallFont );
          bidSizeLabel.setToolTipText( Language.translate( "Bid_Size" ) );
           
          JPanel bidPanel = new WidthTrackingPanel();
          bidPanel.setOpaque( false );
          // The bid panel puts size then price, and the ask panel puts price then size, so the two
          // prices sit side by side in the middle.
          bidPanel.add( bidSizeLabel, BorderLayout.WEST );
          // Without a constraint, BorderLayout places the spacer in CENTER between the two labels.
          bidPanel.add( ComboPanel.createSpacer( 10 ) );
          bidPanel.add( bidLabel, BorderLayout.EAST );
          
          JPanel askPanel = new WidthTrackingPanel();
          askPanel.setOpaque( false );
          askPanel.add( askLabel, BorderLayout.WEST );
          askPanel.add( ComboPanel.createSpacer( 10 ) );
          askPanel.add( askSizeLabel, BorderLayout.EAST );
          
          // add label to panel
          JPanel rec = new JPanel();
          // A black strip with 3-pixel side padding holds the bid and ask groups.
          rec.setLayout( new BoxLayout( rec, BoxLayout.X_AXIS ) );
          rec.setBackground( Color.BLACK );
          rec.setBorder( new EmptyBorder( 0, 3, 0, 3 ) );
          rec.add( bidPanel );
          rec.add( ComboPanel.createSpacer( 10 ) );
          rec.add( askPanel );
          quotePanel.add( new JLabel( "B/A: " ) );
          quotePanel.add( rec );
          quotePanel.add( spreadLabel );

          JPanel actionPanel2 = new JPanel( new HorizontalFlowLayout() );
          actionPanel2.add( ComboPanel.getReverseAction( owner ).createButton() );
          actionPanel2.add( ComboPanel.getAddStockAction( owner ).createButton() );
          actionPanel2.add( ComboPanel.getDeltaNeutralAction( owner ).createButton() );
          
          setBorder( new EmptyBorder( 0, 10, 10, 0 ) );
          // "West" is the same string as BorderLayout.WEST.
          add( quotePanel, "West" );
          add( ComboPanel.createSpacer( 15 ) );
          add( actionPanel2, BorderLayout.EAST );
    }
    
    final ComboPanel owner;
    JLabel bidSizeLabel = new JLabel( "", SwingConstants.LEFT );
    JLabel bidLabel = new JLabel( "", SwingConstants.RIGHT );
    JLabel askLabel = new JLabel( "", SwingConstants.LEFT );
    JLabel askSizeLabel = new JLabel( "", SwingConstants.RIGHT );

    // panel with quote
    JPanel quotePanel = new JPanel( new HorizontalFlowLayout() );
    /**
     * Built with this panel as its owner and centered.
     */
    JLabel spreadLabel = new ToolTipLabel(this, "", SwingConstants.CENTER );
}
