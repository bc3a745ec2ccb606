/*
 * Turns the parameters line into a short sale statistics tick for the contract selected under the
 * source component. It feeds the tick straight to a new decoder instance, passing the contract's
 * details and conid. A missing selection or empty parameters stop it with a hint.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Contract2;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionLookup;

import torlerel.MorningstarShortSaleStatsTag;

/**
 * Feeds the short sale statistics of the parameters line (entries name=value separated by ';')
 * to the selected contract through the decoder of the short sale statistics generic tick.
 */
class ShortSaleStatisticsTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ShortSaleStatisticsTickAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        // Empty parameters get an example of the name=value;... format, and no tick is sent.
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Example: IISHINT=814844;IIDTCSH=3.7600;IISHPCF=3.1454;");
            return;
        }
        // The decoder skips the first 4 bytes of the tick and reads the rest as text lines.
        byte[] text = getParams().getBytes();
        // For example, parameters "A=1;" give 4 bytes of text, so the tick is 8 bytes long: 4 zero
        // bytes, then the text.
        byte[] tag = new byte[text.length + 4];
        System.arraycopy(text, 0, tag, 4, text.length);
        MorningstarShortSaleStatsTag decoder = new MorningstarShortSaleStatsTag();
        // The decoder's own id is passed as the tick id, along with offset 0 into the buffer and
        // top market data.
        decoder.parseTick(decoder.getId(), 0, tag, contract.getDetails(), contract.getConid(), MarketDataType.TOP);
        output().println("Short sale statistics tick sent for " + contract.getSymbol());
    }
}
