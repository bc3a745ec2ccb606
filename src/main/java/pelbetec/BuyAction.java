/*
 * Buy-side order action. The constructor sets side '1', DEFAULT price and display price types, and
 * a price taken from the ask. createDefaultBuy also switches the order type to MARKET_TO_LIMIT.
 */
package pelbetec;

import jclient.PriceType;

import syvivio.OrderType;

import trader.common.tag.LabelKeys;

public class BuyAction extends CreateOrderAction {

    public static BuyAction createDefaultBuy() {
        BuyAction buy = new BuyAction();

        buy.getOrder().setOrderType(OrderType.MARKET_TO_LIMIT);

        return buy;
    }

    public BuyAction() {
        super(LabelKeys.BUY);
        getOrder().setSide('1');
        getOrder().setPriceType(PriceType.DEFAULT);
        getOrder().
            setDisplayPriceType(PriceType.DEFAULT);
        setPrice(getPriceSource().
                 getPrice(PriceType.ASK));

    }

}
