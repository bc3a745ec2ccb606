/*
 * CreateOrderAction preset for selling. Side '2' is the FIX code for sell, and the order and its
 * display use the default price type.
 */
package pelbetec;

import jclient.PriceType;

import trader.common.tag.LabelKeys;

public class SellAction extends CreateOrderAction {

    public SellAction() {
        super(LabelKeys.SELL);
        getOrder().setSide('2');
        getOrder().setPriceType(PriceType.DEFAULT);
        getOrder().setDisplayPriceType(PriceType.DEFAULT);
        // The starting price is taken from the bid.
        setPrice(getPriceSource().getPrice(PriceType.BID));
    }
}
