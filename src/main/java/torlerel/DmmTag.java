/*
 * Decodes a binary DMM tick into the contract's DmmData and publishes the change. The field and
 * value arguments are not used, and the tag is valid for stock contracts only.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.OrderDetails;
import jclient.record.DmmData;

import jfix.SecType;

import jutils.Log;

/**
 * The market maker (DMM) guideline tick: the depth guideline, its sequence number and the
 * violation flags of the contract's quote go into the contract's DmmData.
 */
public class DmmTag extends AbstractTorleRelTag {

    /** The tick id; picked here (no file of the program gives it), the server stand-in sends it under this id. */
    public static final int ID = 604;

    public DmmTag() {
        super(ID, "DMM");
    }

    @Override
    public int parseTick(int field, double value, byte[] tag, OrderDetails order, int conId, MarketDataType mdType) {
        try {
            // Tag layout (picked here): an 8-byte double guideline, an int sequence, an int of
            // violation flags (bit 0 major, bit 1 minor, bit 2 other).
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(tag));
            // DataInputStream reads big-endian; all three reads come before any setter, so a tag
            // shorter than 16 bytes fails with EOFException and leaves DmmData untouched.
            double guideline = dis.readDouble();
            int sequence = dis.readInt();
            int flags = dis.readInt();
            DmmData dmm = order.getContract().getMarketData().getDmmData();
            dmm.setGuideline(guideline);
            dmm.setSequence(sequence);
            // E.g. flags 5 sets major and other and clears minor; higher bits are ignored.
            dmm.setMajorViolation((flags & 1) != 0);
            dmm.setMinorViolation((flags & 2) != 0);
            dmm.setOtherViolation((flags & 4) != 0);
            order.getDetails().getSink().publishUpdate(order.getDetails());
        } catch (Exception e) {
            // Parse errors, a null tag among them, are logged here, and the method returns -1
            // either way.
            Log.logException("DMM tick parse error", e);
        }
        return -1;
    }

    /** Market makers keep guidelines for stocks only. */
    @Override
    public boolean isValidFor(Contract2 c, OverrideValidityCheck override) {
        // The override argument is ignored, and a null contract is refused.
        return !Contract2.isNull(c) && c.getSecType() == SecType.STK;
    }
}
