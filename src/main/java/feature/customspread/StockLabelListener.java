/*
 * Handles clicks on a formula token's label: when the token is a Stock, the click hands it to the
 * lookup's cacheStock, and for any other token the click does nothing.
 */
package feature.customspread;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on an unresolved stock's label asks for its contract again. */
class StockLabelListener extends MouseAdapter {
    final CustomSpread spread;
    final StockLookupBase lookup;
    final Token token;

    StockLabelListener(CustomSpread spread, StockLookupBase lookup, Token token) {
        this.spread = spread;
        this.lookup = lookup;
        this.token = token;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (token instanceof Stock) lookup.cacheStock((Stock) token);
    }
}
