/*
 * Options panel for book windows that maps three checkboxes to BookConfig flags and adds a
 * market-depth font size editor. load copies the flags into the boxes after the base load. save
 * writes the boxes back to the config, applies the font editor, and then runs the base save.
 */
package lannovio;

import feature.configure.FontSizePanel;
import feature.font.FontType;

import javax.swing.JCheckBox;

import jclient.ClientApp;

import scanner.sidecar.StackLayout;

import trader.action.ValidationException;
import trader.common.tag.LabelKeys;
import trader.common.tag.TagCheckBox;
import trader.configuration.data.ConfigHolder;
import trader.configuration.data.ConfigPanel;

/**
 * General options for all book windows. Allows customization of
 * some of the book-specific features
 *
 */
public class BookOptionsPanel extends ConfigPanel {
	private final JCheckBox secondaryCheck = new TagCheckBox(LabelKeys.SHOW_BOOK_DATA);
	private final JCheckBox tradingCheck = LabelKeys.SHOW_PENDING_ORDERS.createCheckBox();
	private final JCheckBox primaryCheck = LabelKeys.SHOW_QUOTE_LINE.createCheckBox();
	/**
	 * Points to the same object passed to super; load and save read and write it instead of their
	 * bean argument.
	 */
	private final BookConfig config;
	private final FontSizePanel editor = new FontSizePanel( FontType.MARKET_DEPTH_TRADER);
	
	private static ClientApp lookupClient() {
		return ClientApp.getInstance();
	}

	public BookOptionsPanel(final BookConfig b) {
		super( b);
		this.config = b;
		setLayout( new StackLayout() );
		getOptionsPanel().add(primaryCheck);
		getOptionsPanel().add(secondaryCheck);
		if( !BookWindowBase.bypassChecks) {
			// we have the option to show pending orders only for users allowed to trade
			if (lookupClient().getAccountPermissions().allowsTradingAction()) 
				getOptionsPanel().add(tradingCheck);
			add( editor);
		}
	}
	
    @Override public void load( final ConfigHolder bean) {
    	super.load( bean);
    	primaryCheck.setSelected( config.isShowQuoteLine());
    	secondaryCheck.setSelected( config.isShowBookData());
    	tradingCheck.setSelected( config.isShowPendingOrders());
    }
    
	@Override public void save( final ConfigHolder bean) throws ValidationException {
		config.setShowQuoteLine( primaryCheck.isSelected());
		config.setShowBookData( secondaryCheck.isSelected());
		config.setShowPendingOrders( tradingCheck.isSelected());
		// Font changes are applied before the base save, whether or not the editor was added to
		// the panel.
		editor.onOK();
		super.save( bean);
	}
}
