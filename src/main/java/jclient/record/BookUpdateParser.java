/*
 * Splits the text on commas, skips blank rows, and reads each row's operation and side characters,
 * level, size and price. It rounds the price through the format and adds one entry per row to a
 * new update.
 */
package jclient.record;

import java.text.NumberFormat;
import java.text.ParseException;

import jccp.BookUpdate;

import jclient.ContractRecord;
import jclient.PriceFormats;

/**
 * Reads a book written as text into a book update for a contract record (the simulation hotkeys of
 * pelbetec.privatehk feed such books). Rows are comma separated, each "OS/level/size@price/": O is
 * the operation ('i' insert, 'u' update), S the side ('b' bid, 's' ask). Prices are put on the
 * contract's price format, so 96.82000000000001 is read as 96.82.
 */
public final class BookUpdateParser {

    private BookUpdateParser() {
    }

    public static BookUpdate parse(ContractRecord record, String book, PriceFormats priceFormat) {
        BookUpdate update = new BookUpdate();
        for (String row : book.split(",")) {
            row = row.trim();
            if (row.isEmpty()) {
                continue;
            }
            String[] parts = row.split("/");
            char operation = parts[0].charAt(0);
            char side = parts[0].charAt(1);
            int level = Integer.parseInt(parts[1]);
            // A row without '@' or with too few parts ends the whole parse with an exception.
            int at = parts[2].indexOf('@');
            double size = Double.parseDouble(parts[2].substring(0, at));
            double price = Double.parseDouble(parts[2].substring(at + 1));
            update.add(operation, side, level, size, round(price, priceFormat));
        }
        return update;
    }

    /** The price as the format writes it, read back (in the same default locale). */
    private static double round(double price, PriceFormats priceFormat) {
        if (priceFormat == null) {
            return price;
        }
        try {
            return NumberFormat.getInstance().parse(priceFormat.format(price)).doubleValue();
        } catch (ParseException e) {
            // If the formatted text cannot be parsed back, the raw price is kept.
            return price;
        }
    }
}
