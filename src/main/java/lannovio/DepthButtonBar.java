/*
 * Button panel of the depth controller, built from the trader config and button manager, whose
 * buttons use the click-trader font type.
 */
package lannovio;

import feature.font.FontType;

import trader.common.buttons.ButtonsPanelBase;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/* Buttons panel of the market depth controller.
 *
 */
class DepthButtonBar extends ButtonsPanelBase
{

	DepthButtonBar( final DepthBookController owner, final TraderConfig bean, final ButtonsMgr buttonMgr)
	{
		super( bean, buttonMgr);
		this.owner = owner;
	}

	/**
	 * Sets the font type the base panel uses for its buttons.
	 */
	@Override protected FontType getButtonFontType() {
		return FontType.CLICK_TRADER;
	}

	final DepthBookController owner;
}
