/*
 * Encodes a price from the parameters line into the byte layout of the MONETARY_CLOSE tick. It
 * then feeds those bytes to a fresh MonetaryClosePriceTag decoder as a TOP tick for the selected
 * contract's details and conid.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

import torlerel.MonetaryClosePriceTag;

/**
 * Feeds the monetary close price of the parameters line to the selected contract through the
 * decoder of the MONETARY_CLOSE generic tick; an empty line sends the tick without a price.
 */
class MonetaryCloseTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    MonetaryCloseTickAction(SimulationMgr owner, String label) {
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
        // A null line becomes empty and counts as "no price".
        String params = getParams() == null ? "" : getParams().trim();
        try {
            boolean hasPrice = !params.isEmpty();
            // Tick layout: the price as a double, then the condition flags, bit 0 set for a price.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // DataOutputStream writes big-endian, so "101.25" gives 8 bytes of the double and then
            // int 1, 12 bytes in all. An empty line writes -1.0 with flag 0.
            out.writeDouble(hasPrice ? Double.parseDouble(params) : -1.0);
            out.writeInt(hasPrice ? 1 : 0);
            // Flushed before toByteArray so every written byte is in the array.
            out.flush();
            MonetaryClosePriceTag decoder = new MonetaryClosePriceTag();
            // The decoder is given its own id, so it reads the bytes as its own tick type.
            decoder.parseTick(decoder.getId(), 0, bytes.toByteArray(), contract.getDetails(), contract.getConid(), MarketDataType.TOP);
            output().println("MONETARY_CLOSE tick sent for " + contract.getSymbol() + (hasPrice ? ": " + params : ": no price"));
        } catch (NumberFormatException | IOException e) {
            output().println("Enter a price, e.g. 101.25: " + e.getMessage());
        }
    }
}
