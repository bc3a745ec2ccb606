/*
 * Quote panel of the depth controller that passes its constructor arguments to the base panel and
 * sets the font type used for quotes.
 */
package lannovio;

import feature.font.FontType;

import jclient.ClientApp;

import belvalio.IContentProvider;

import trader.common.data.table.TableActionTarget;
import trader.common.hotkey.HotkeyContext;
import trader.common.quote.QuotePanelBase;
import trader.configuration.data.TraderConfig;

/**
 * MarketDepth specific implementation of QuotePanelBase.
 *
 */
class DepthQuoteTable extends QuotePanelBase
{


	DepthQuoteTable( final DepthBookController owner, final ClientApp client, final IContentProvider wnd,
			 final TraderConfig bean, final TableActionTarget target, HotkeyContext helper)
	  {
	    super(client, wnd, bean, target, helper);
	    this.owner = owner;
	  }

	/**
	 * Uses the same font type as the book options panel's size editor, so both refer to the
	 * market-depth font setting.
	 */
	@Override protected FontType getFontType() {
		return FontType.MARKET_DEPTH_TRADER;
	}

	final DepthBookController owner;

}
