/*
 * Turns a row selection into market orders. For each selected contract it looks up the IB
 * portfolio's position by contract id, sizes an order at the given percentage of that position,
 * and passes the order to the client's order manager. The account spec only sets the order's
 * account, and only when the spec is not empty; the position itself is found by contract id alone.
 */
package portfolio;

import app.risk.DebugFlags;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.SelectionModel;
import jclient.TradingWindow;

import syvivio.OrderType;

import trader.order.OrderOrigin;

/**
 * Closes a percentage of the positions of the rows selected in a page: one market order per
 * contract the account holds, for that share of the position (rounded; none when it rounds to
 * zero), selling a long position and buying back a short one.
 */
public class PortionCloser {
    private final PageTableModel table;
    private final TradingWindow frame;
    private final AccountSpec account;
    private final int percentage;
    private final OrderOrigin origin;

    public PortionCloser(PageTableModel table, TradingWindow frame, AccountSpec account, int percentage, OrderOrigin origin) {
        this.table = table;
        this.frame = frame;
        this.account = account;
        this.percentage = percentage;
        this.origin = origin;
    }

    public void execute() {
        for (Contract2 contract : table.getSelectedContracts()) {
            DebugFlags position = PortfolioType.IB.portfolio().getPosition(contract.getConid());
            // A contract with no position in the IB portfolio gets no order.
            if (position == null) {
                continue;
            }
            // Example: a size of -150 at 30 percent gives 150 * 30 / 100.0 = 45, a buy of 45. A
            // size of 3 at 10 percent gives 0.3, which rounds to 0 and is skipped.
            int quantity = (int) Math.round(Math.abs(position.getSize()) * percentage / 100.0);
            if (quantity == 0) {
                continue;
            }
            SelectionModel order = new SelectionModel(contract, origin);
            // FIX side: 2 sells a long position, 1 buys back a short one
            order.setSide(position.getSize() > 0 ? '2' : '1');
            order.setQuantity(quantity);
            order.setOrderType(OrderType.MARKET);
            if (!AccountSpec.isEmpty(account)) {
                order.setAccount(account.getAccount());
            }
            ClientApp.getInstance().getOrderManager().orderAdded(order);
        }
    }
}
