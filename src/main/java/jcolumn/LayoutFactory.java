/*
 * Produces the layouts of one LayoutTypes kind and lists the columns that kind can show.
 * createLayout, and its alias create, hand off to the kind's newLayout, so each call returns a
 * fresh layout; subclasses override createLayout to reshape it. getAllColumns builds a new Columns
 * set on every call and tags each group with the ticker types it applies to through withTypes.
 * forName maps a saved layout name back to a kind's built-in layout and falls back to the generic
 * kind.
 */
package jcolumn;

/**
 * Makes the layouts of one kind (see {@link LayoutTypes}): each call gives a new layout under the
 * kind's built-in name, with the kind's built-in columns; saved layouts bring their own.
 */
public class LayoutFactory {
    /** Layouts of the generic page kind. */
    public static final LayoutFactory DEFAULT = new LayoutFactory(LayoutTypes.DEFAULT);

    /** Layouts of the scanner kind, whose columns are the scanner's fields. */
    public static final LayoutFactory SCANNER_FIELDS = new LayoutFactory(LayoutTypes.SCANNER);

    /**
     * The kind is fixed at construction; NamedLayoutFactory takes it from its base factory.
     */
    private final LayoutTypes m_type;

    /**
     * Protected, so factories are made by the constants here, by subclasses and from within the
     * package.
     */
    protected LayoutFactory(LayoutTypes type) {
        m_type = type;
    }

    public LayoutTypes getType() {
        return m_type;
    }

    /** A new layout of this factory's kind. */
    public Layout createLayout() {
        return m_type.newLayout();
    }

    /**
     * Same as createLayout, and follows any override of it.
     */
    public Layout create() {
        return createLayout();
    }

    /**
     * Every column a layout of this kind can show, made anew at each call, each with the kinds of
     * ticker it applies to (the column chooser groups by them): the market data and position, the
     * analyst, auction, dividend, market maker depth, C-Screen and CTT columns, and for a page the
     * cross order columns; the scanner kind's fields are ticker columns only.
     */
    public Columns getAllColumns() {
        Columns all = new Columns();
        // These four columns apply to every ticker type; their order here is the order they are
        // added to the set.
        withTypes(all, TickerType.values(), new DescriptionColumn(), new BidPriceColumn(), new AskPriceColumn(),
                new PositionColumn());
        // guess: no file names the ticker kinds of these columns; analyst, auction, dividend and
        // market maker data are stock data, the CTT monitor's is option data
        TickerType[] stock = {TickerType.STOCK};
        withTypes(all, stock, new jcolumn.analyst.AvgAnalystRatingColumn(), new jcolumn.analyst.NumOfAnalystRatingsColumn(),
                new jcolumn.analyst.NumOfAnalystPriceTargetsColumn(), new jcolumn.analyst.AvgAnalystPriceTargetColumn(),
                new jcolumn.analyst.AnalystPriceTargetDisparityColumn());
        withTypes(all, stock, new jcolumn.auction.AuctionPriceColumn(), new jcolumn.auction.AuctionVolumeColumn(),
                new jcolumn.auction.AuctionImbalanceColumn(), new jcolumn.auction.ImbalancePercentColumn(),
                new jcolumn.auction.RegulatoryImbalanceColumn(), new jcolumn.auction.RegulatoryImbalancePercentColumn());
        withTypes(all, stock, new jcolumn.dividends.DividendsPerShareColumn(), new jcolumn.dividends.DividendYieldColumn(),
                new jcolumn.dividends.IBDividendsColumn(), new jcolumn.dividends.IBNextDividendColumn(),
                new jcolumn.dividends.IBNextDividendDateColumn());
        withTypes(all, stock, new jcolumn.dmm.DepthGuidelineColumn(), new jcolumn.dmm.DepthSequenceColumn(),
                new jcolumn.dmm.DepthViolationColumn());
        withTypes(all, stock, new jcolumn.cscreen.CSCreenDetailsColumn(), new jcolumn.cscreen.CSCreenThBidSizeColumn(),
                new jcolumn.cscreen.CSCreenThBidColumn(), new jcolumn.cscreen.CSCreenThAskColumn(),
                new jcolumn.cscreen.CSCreenThAskSizeColumn(), new jcolumn.cscreen.CSCreenTimestampColumn());
        withTypes(all, new TickerType[] {TickerType.OPTION}, new jcolumn.ctt.CTTCustomerSideColumn(),
                new jcolumn.ctt.CTTCustomerSizeColumn(), new jcolumn.ctt.CTTDealerSideColumn(), new jcolumn.ctt.CTTExchangeColumn());
        // Only the scanner kind goes without the cross order columns; every other kind, the order
        // ticket included, gets them, and no ticker types are set on them here.
        if (!LayoutTypes.isScannerType(m_type)) {
            all.add(new jcolumn.cross.CrossTypeColumn());
            all.add(new jcolumn.cross.CrossQuantityColumn());
            all.add(new jcolumn.cross.FacilitationPctColumn());
            all.add(new jcolumn.cross.CrossOpenCloseColumn());
            all.add(new jcolumn.cross.CrossOptionAccountColumn());
            all.add(new jcolumn.cross.CrossSettlingFirmColumn());
            all.add(new jcolumn.cross.CrossSettlingAccountColumn());
        }
        return all;
    }

    /**
     * Each column is tagged with the types before it is added, so every column this helper adds is
     * already tagged.
     */
    private static void withTypes(Columns all, TickerType[] types, Column... columns) {
        for (Column column : columns) {
            column.setTickerTypes(types);
            all.add(column);
        }
    }

    /**
     * A new layout for a saved layout name: of the kind whose built-in layout has that name, the
     * generic page layout for no name, or an empty layout of the generic kind under the name.
     */
    public static Layout forName(String name) {
        // Matching runs before the null check. A kind without a built-in name matches by its
        // constant name, such as "WATCHLIST". Since getLayoutName never returns null, a null name
        // matches nothing and reaches the check below.
        for (LayoutTypes type : LayoutTypes.values()) {
            if (type.getLayoutName().equals(name)) {
                return type.newLayout();
            }
        }
        if (name == null) {
            return DEFAULT.createLayout();
        }
        // An unknown name such as "My Page" gets an empty layout of the generic kind, without the
        // built-in columns that DEFAULT.newLayout would add.
        Layout layout = new Layout(name);
        layout.setType(LayoutTypes.DEFAULT);
        return layout;
    }
}
