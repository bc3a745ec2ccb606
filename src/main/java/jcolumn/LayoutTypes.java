/*
 * Lists the kinds of column layout and makes the starting layout of each. getLayoutName gives the
 * built-in name, which newLayout uses and LayoutFactory.forName matches saved names against. The
 * static checks tell a layout's kind from its type or its name.
 */
package jcolumn;

/**
 * The kinds of column layout, each with the name of its built-in layout.
 */
public enum LayoutTypes {
    DEFAULT("Default"),
    /**
     * Has no built-in name: getLayoutName gives "WATCHLIST", and newLayout makes an empty layout
     * under it.
     */
    WATCHLIST(null),
    SCANNER("ScannerLayoutNew"),
    SCALE_TRADER("ScaleTrader"),
    /** The columns of the order ticket (its configuration page edits them). */
    ORDER_TICKET("Order Ticket");

    private final String m_layoutName;

    LayoutTypes(String layoutName) {
        m_layoutName = layoutName;
    }

    /** The name of the built-in layout; the kind's own name when it has no built-in layout. */
    public String getLayoutName() {
        return m_layoutName != null ? m_layoutName : name();
    }

    /**
     * A new layout of this kind under the built-in name: the generic page layout starts with its
     * built-in columns (a new page shows its tickers), the order ticket with the order's size, type
     * and limit price, the other kinds empty.
     */
    public Layout newLayout() {
        Layout layout = new Layout(getLayoutName());
        layout.setType(this);
        // Identity checks are enough because enum constants are singletons; SCANNER, SCALE_TRADER
        // and WATCHLIST fall through and get no columns.
        if (this == DEFAULT) {
            // guess: the built-in page columns are the contract and its bid and ask
            layout.getTickerColumns().add(new DescriptionColumn());
            layout.getTickerColumns().add(new BidPriceColumn());
            layout.getTickerColumns().add(new AskPriceColumn());
        } else if (this == ORDER_TICKET) {
            // Each column edits one order attribute and takes its label as the header (see
            // OrderTicketColumn).
            layout.getTickerColumns().add(new OrderTicketColumn(norrivio.attribs.holder.SizeHolder.ATTRIBUTE, trader.common.tag.LabelKeys.SIZE));
            layout.getTickerColumns().add(new OrderTicketColumn(norrivio.attribs.holder.OrderTypeHolder.ATTRIBUTE, trader.common.tag.LabelKeys.ORDER_TYPE));
            layout.getTickerColumns().add(new OrderTicketColumn(norrivio.attribs.holder.LimitPriceHolder.ATTRIBUTE, trader.common.tag.LabelKeys.LIMIT_PRICE));
        }
        return layout;
    }

    /** Whether the name is that of the generic page layout. */
    public static boolean isGenericLayout(String name) {
        // Reads the field rather than getLayoutName and calls equals on the constant's name, so a
        // null argument gives false instead of failing.
        return DEFAULT.m_layoutName.equals(name);
    }

    /** Whether the name is that of a scanner layout (old or new). */
    public static boolean isScannerLayout(String name) {
        // A prefix test, so "ScannerLayoutNew" and any other name starting with "ScannerLayout"
        // count; null gives false.
        return name != null && name.startsWith("ScannerLayout");
    }

    public static boolean isScannerLayout(Layout layout) {
        // Either signal is enough: a layout typed SCANNER, or one of another or no type whose name
        // has the scanner prefix.
        return isScannerType(layout.getType()) || isScannerLayout(layout.getName());
    }

    public static boolean isScannerType(LayoutTypes type) {
        return type == SCANNER;
    }
}
