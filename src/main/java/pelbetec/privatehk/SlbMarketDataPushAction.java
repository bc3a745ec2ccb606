/*
 * Steps simulated market data, borrow and loan values on the selected quote row, one step per
 * press. With PrivateHotkeyAction.flag at 0, the push must be permitted and a row selected; the
 * counter then picks the step: reset to defaults, shift up, hold, shift down. With the flag set,
 * all steps run in one press, starting at the reset step when a row is selected. Each step saves
 * the previous values (flag 0 only), writes the new ones and calls fireChanged.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.MarketData;
import jclient.QuoteRow;
import jclient.record.MarketDataRecord;

import jutils.ArrayUtils;

class SlbMarketDataPushAction extends PrivateHotkeyAction {
    /**
     * Holds the last step run; it starts at -1, so the first press runs step 0.
     */
    private int m_counter = -1;
    final SimulationMgr simulationMgr;

    SlbMarketDataPushAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        int flag = PrivateHotkeyAction.flag;
        ClientApp current = ClientApp.instance();
        if(flag == 0) {
            if(!current.permissions().isSlbPushAllowed()) {
                ArrayUtils.showWarning("slb market data push private hotkey is not allowed");
                return;
            }

            // The passed client replaces ClientApp.instance() only when flag is 0.
            current = client;
        }

        QuoteRow row = current.mainTable().selectedRow();
        int step = QuoteRow.isEmpty(row) ? 1 : 0;
        if(flag == 0) {
            if(step != 0) {
                ArrayUtils.showMessage("Select EC");
                return;
            }

            // Parameter "reset", in any case, restarts the cycle at step 0 on this press.
            if("reset".equalsIgnoreCase(this.getParams())) {
                this.m_counter = -1;
            }

            // With flag 0 the presses run steps 0, 1, 2 and 3. The fifth press reaches default,
            // which sets the counter to 0 and changes no data, so the sixth press runs step 1
            // again.
            ++this.m_counter;
            step = this.m_counter;
        }

        // each press runs one step; steps only fall through into the next when flag is set
        switch(step) {
            case 0:
                this.resetGreeks(row);
                if(flag == 0) {
                    return;
                }
            case 1:
                this.adjustGreeks(row, 0.1, 101);
                if(flag == 0) {
                    return;
                }
            case 2:
                this.adjustGreeks(row, 0.0, 0);
                if(flag == 0) {
                    return;
                }
            case 3:
                this.adjustGreeks(row, -0.1, -100);
                if(flag == 0) {
                    return;
                }

                // Reached only when the flag is set, after all four steps have run.
                this.m_counter = 0;
                return;
            default:
                this.m_counter = 0;
        }
    }

    /**
     * Sets fixed starting values but leaves the bid and ask sizes unchanged.
     */
    private void resetGreeks(QuoteRow row) {
        MarketData data = row.marketData();
        data.setBid(1.1);
        data.setAsk(2.2);
        data.setLast(1.2);
        data.setLastSize(0x4B);
        data.setBorrowFee(0.1);
        data.setBorrowSize(102);
        data.setLoanFee(0.2);
        data.setLoanSize(0xCA);
        data.indicative().setRate(0.15);
        data.indicative().setQuantity(0x12C);
        data.fireChanged();
    }

    /**
     * Shifts every price-like value by priceDelta and every size by sizeDelta. When flag is 0, bid
     * and ask also move, and the old values are first saved to the row's previous record.
     */
    private void adjustGreeks(QuoteRow row, double priceDelta, int sizeDelta) {
        int flag = PrivateHotkeyAction.flag;
        MarketData data = row.marketData();
        int bidSize;
        if(flag == 0) {
            // no borrow fee yet: start from the default values
            if(data.getBorrowFee() == Double.MAX_VALUE) {
                this.resetGreeks(row);
                return;
            }

            // The values are saved before any change, so the previous record holds this step's
            // starting state.
            this.saveGreekState(row);
            data.setBid(data.getBid() + priceDelta);
            data.setAsk(data.getAsk() + priceDelta);
            bidSize = data.getBidSize();
        }
        else {
            // With the flag set, bidSize is only a marker: 0 when the borrow fee is unset, which
            // makes the bid size 101 plus sizeDelta.
            bidSize = data.getBorrowFee() == Double.MAX_VALUE ? 0 : 1;
        }

        if(bidSize == 0) {
            data.setBidSize(101);
            if(flag != 0) {
                data.setBidSize(data.getBidSize() + sizeDelta);
            }
        }
        else {
            data.setBidSize(data.getBidSize() + sizeDelta);
        }

        // With flag 0, an empty ask size starts at 201; otherwise it moves, so 201 becomes 302 on
        // the up step.
        if(flag == 0 && data.getAskSize() == 0) {
            data.setAskSize(201);
        }
        else {
            data.setAskSize(data.getAskSize() + sizeDelta);
        }

        data.setLast(data.getLast() + priceDelta);
        data.setLastSize(data.getLastSize() + sizeDelta);
        data.setBorrowFee(data.getBorrowFee() + priceDelta);
        data.setBorrowSize(data.getBorrowSize() + sizeDelta);
        data.setLoanFee(data.getLoanFee() + priceDelta);
        data.setLoanSize(data.getLoanSize() + sizeDelta);
        data.indicative().setRate(data.indicative().getRate() + priceDelta);
        data.indicative().setQuantity(data.indicative().getQuantity() + sizeDelta);
        data.fireChanged();
    }

    private void saveGreekState(QuoteRow row) {
        MarketData data = row.marketData();
        MarketDataRecord record = row.previousMarketData();
        record.setBid(data.getBid());
        record.setAsk(data.getAsk());
        record.setBidSize(data.getBidSize());
        record.setAskSize(data.getAskSize());
        record.setLast(data.getLast());
        record.setLastSize(data.getLastSize());
        record.setBorrowFee(data.getBorrowFee());
        record.setBorrowSize(data.getBorrowSize());
        record.setLoanFee(data.getLoanFee());
        record.setLoanSize(data.getLoanSize());
    }
}
