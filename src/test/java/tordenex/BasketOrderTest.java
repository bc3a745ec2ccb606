/*
 * Checks the text BasketOrder.appendTo writes: tag=value pairs, each ended by "|", for a plain
 * order and for one with every type, amount, unit and note set.
 */
package tordenex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BasketOrderTest {

    /** A basket order message carries its basket id and name and its price/quantity/size codes. */
    @Test
    public void messageFieldsOfABasketOrder() {
        BasketOrder plain = new BasketOrder("R1", 7, "B1");
        StringBuffer sb = new StringBuffer();
        plain.appendTo(sb);
        // With nothing set, 6183 reads N and both 6186 and 6188 read 0.
        assertEquals("35=E|11=R1|6008=7|207=B1|6183=N|6186=0|6188=0|", sb.toString());

        BasketOrder limit = new BasketOrder("R2", 7, "B1");
        limit.setPriceType(BasketOrder.PRICE_LIMIT);
        limit.setQtyType(BasketOrder.QTY_FULL);
        limit.setSizeType(BasketOrder.SIZE_AMOUNT);
        limit.setAmount(12.5);
        limit.setUnit("T");
        limit.addNote("n1");
        // setLength(0) empties the shared buffer, so the next assertion sees only the second
        // order.
        sb.setLength(0);
        limit.appendTo(sb);
        // The three type codes are joined by "/" in 6183, and the amount 12.5 appears as the whole
        // number 13; the one added note sets 6186 to 1 and appears in 6187.
        assertEquals("35=E|11=R2|6008=7|207=B1|6183=L/F/A|6184=13|6185=T|6186=1|6187=n1|6188=0|", sb.toString());
    }
}
