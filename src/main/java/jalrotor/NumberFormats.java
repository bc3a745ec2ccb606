package jalrotor;

/**
 * Quantity and price texts of the portfolio columns.
 */
public final class NumberFormats {
    private NumberFormats() {
    }

    public static String formatQuantity(double quantity) {
        // Whole values print without decimals: 3.0 gives 3, while 2.5 gives 2.5.
        return quantity == Math.rint(quantity) ? Formats.formatWhole((long) quantity) : Formats.formatDecimal(quantity);
    }

    /** A price with at least two decimals: 12.5 gives 12.50. */
    public static String formatPrice(double price) {
        String text = Formats.formatDecimal(price);
        // Prices with fewer than two decimals take "0.00" as their sample; 12.345 has three, so it
        // keeps its own text as the sample and prints 12.345.
        return text.isEmpty() ? text : Formats.formatWithPrecisionOf(price, text.indexOf('.') < 0 || text.length() - text.indexOf('.') < 3 ? "0.00" : text);
    }
}
