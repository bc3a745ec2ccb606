/*
 * Checks that AuctionTypeEnum.findByTickValue maps the letters O, C, H and M to their auction
 * types, and that isNull is true both for null and for the result of a character with no mapping.
 */
package jcolumn.auction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AuctionTypeEnumTest {

    /** Auction column: the auction tick's letter gives the auction type; any other value is no auction. */
    @Test
    public void tickLettersGiveTheAuctionType() {
        assertSame(AuctionTypeEnum.OPENING, AuctionTypeEnum.findByTickValue('O'));
        assertSame(AuctionTypeEnum.CLOSING, AuctionTypeEnum.findByTickValue('C'));
        assertSame(AuctionTypeEnum.HALT, AuctionTypeEnum.findByTickValue('H'));
        assertSame(AuctionTypeEnum.MARKET, AuctionTypeEnum.findByTickValue('M'));
        // A lowercase letter gives NONE, so the lookup is case-sensitive.
        assertSame(AuctionTypeEnum.NONE, AuctionTypeEnum.findByTickValue('o'));
        assertTrue(AuctionTypeEnum.isNull(AuctionTypeEnum.findByTickValue('\uffff')));
        assertTrue(AuctionTypeEnum.isNull(null));
        assertFalse(AuctionTypeEnum.isNull(AuctionTypeEnum.HALT));
    }
}
