/*
 * Extends OrderDetails, whose getters supply bid, ask, last, their sizes and volume, and adds what
 * displays need beside them: delayed or live, the auction's price, volume and imbalances, high,
 * low, close and a frozen flag. Callers read it through RecordData, through QuoteRecord or through
 * many alias getters (bid(), getBid(), bidSize(), getBidSize()), all of which resolve to the same
 * values. The text methods return "" for any unknown value so cells stay blank, while numeric
 * reads return NO_PRICE or NO_SIZE. Fields are volatile and set one by one, so a group read
 * together may span two updates.
 */
package jclient.record;

import jclient.Contract2;
import jclient.MarketEvent;
import jclient.NumberFormats;
import jclient.OrderDetails;
import jclient.PriceFormats;
import jclient.VolumeFormatType;

/**
 * The market data record of a contract as the columns and charts read it: the details of
 * OrderDetails, whether the data is delayed, and the auction imbalance.
 */
public class MarketRecord extends OrderDetails implements RecordData, QuoteRecord {

    /**
     * Starts as real time (false); only setDelayed changes it.
     */
    private volatile boolean m_delayed;
    /**
     * Signed: a positive value is the buy side and a negative one the sell side. NO_SIZE is the
     * only unknown value (see isKnown).
     */
    private volatile int m_imbalance = NO_SIZE;
    /**
     * Null until keepPreviousQuote is first called.
     */
    private volatile QuoteData m_previousQuote;
    private volatile double m_auctionPrice = NO_PRICE;
    private volatile int m_auctionVolume = NO_SIZE;
    private volatile boolean m_regulatoryFlagged;
    private volatile int m_regulatoryImbalance = NO_SIZE;
    /**
     * Starts at 0 (whole sizes); setSizeDecimals never stores a negative.
     */
    private volatile int m_sizeDecimals;
    private volatile int m_altImbalance = NO_SIZE;
    /**
     * A character code stored as an int; 0 means none was sent.
     */
    private volatile int m_auctionTypeTick;
    /**
     * Both sides start enabled and stay so until switched off by their setters.
     */
    private volatile boolean m_bidEnabled = true;
    private volatile boolean m_askEnabled = true;
    private volatile double m_high = NO_PRICE;
    private volatile double m_low = NO_PRICE;
    private volatile double m_close = NO_PRICE;
    private volatile boolean m_frozen;

    /**
     * The contract goes to OrderDetails. Every field added here starts unknown, not delayed, not
     * frozen, with both sides enabled.
     */
    public MarketRecord(Contract2 contract) {
        super(contract);
    }

    public static boolean isNull(MarketRecord record) {
        // Delegates to OrderDetails.isEmpty, so the static check and the instance isEmpty always
        // agree.
        return OrderDetails.isEmpty(record);
    }

    public boolean isEmpty() {
        return isNull(this);
    }


    /**
     * All of these read the side sizes from OrderDetails. buyQuoteSize and sellQuoteSize override
     * QuoteRecord's Integer.MAX_VALUE defaults, so depth views get the real sizes.
     */
    public int getBidSize() { return getBidSide(); }
    public int getAskSize() { return getAskSide(); }
    @Override public int buyQuoteSize() { return getBidSide(); }
    @Override public int sellQuoteSize() { return getAskSide(); }

    public boolean isDelayed() { return m_delayed; }

    /** Marks the data delayed or real time (the farm's ticks say which); a change to delayed tells the contract's access level listeners. */
    public void setDelayed(boolean delayed) {
        // Only a switch from real time to delayed fires, with DELAYED_PREFERRED: setting delayed
        // twice fires once, and going back to real time fires nothing. The field is written before
        // the fire, so listeners that read isDelayed() see true.
        boolean was = m_delayed;
        m_delayed = delayed;
        if (delayed && !was) {
            feature.mdbuttons.MarketDataButtonsUtil.fireAccessLevelChanged(getContract(), this, IAccessLevelListener.Action.DELAYED_PREFERRED);
        }
    }

    /** Live bid and ask are both there. */
    public boolean hasBidAsk() { return !m_delayed && hasBid() && hasAsk(); }

    /** Delayed bid and ask are both there. */
    public boolean hasDelayedBidAsk() { return m_delayed && hasBid() && hasAsk(); }

    /** Trades have been seen on the primary exchange / elsewhere. */
    public boolean isPrimaryAvailable() { return getPrimaryCount() > 0; }
    public boolean isSecondaryAvailable() { return getSecondaryCount() > 0; }

    /** The quote as it was before the latest update, or null before the second update. */
    public QuoteData previousQuote() { return m_previousQuote; }

    /** Keeps the current quote as the previous one before the record changes. */
    public void keepPreviousQuote() {
        // Builds a new immutable snapshot on each call, so a caller holding the old QuoteData
        // never sees it change. It has to run before the record is updated; called afterwards, it
        // captures the new values.
        m_previousQuote = new QuoteData(getBid(), getBidSide(), getAsk(), getAskSide(), getLast(), getSize(),
                getMarkPrice(), getVolume(), getSize());
    }

    public int getImbalance() { return m_imbalance; }
    public void setImbalance(int imbalance) { m_imbalance = imbalance; }

    // ---- the auction: its price and volume, and the imbalance a regulator reported

    /** The price of the auction; NO_PRICE while none is known. */
    public double getPrice() { return m_auctionPrice; }
    /**
     * This is also what getIndicativePrice returns; there is no separate indicative field.
     */
    public void setPrice(double price) { m_auctionPrice = price; }

    /** The indicative price of the auction: this record's auction price. */
    @Override
    public double getIndicativePrice() { return m_auctionPrice; }

    /** The auction price as shown, or an empty text while none is known. */
    public String getPriceText() { return isValid(m_auctionPrice) ? String.valueOf(m_auctionPrice) : ""; }

    /** The volume of the auction; NO_SIZE while none is known. */
    public int getAuctionVolume() { return m_auctionVolume; }
    public void setAuctionVolume(int volume) { m_auctionVolume = volume; }

    /** True when the imbalance comes from a regulator's report. */
    public boolean isRegulatoryFlagged() { return m_regulatoryFlagged; }
    public void setRegulatoryFlagged(boolean flagged) { m_regulatoryFlagged = flagged; }

    /** The imbalance the regulator reported; NO_SIZE while none is known. */
    public int getRegulatoryImbalance() { return m_regulatoryImbalance; }
    public void setRegulatoryImbalance(int imbalance) { m_regulatoryImbalance = imbalance; }

    // ---- sizes as shown

    /** How many decimals the contract's sizes have (0 for whole sizes). */
    public int getSizeDecimals() { return m_sizeDecimals; }
    public void setSizeDecimals(int decimals) { m_sizeDecimals = Math.max(0, decimals); }

    /** The auction volume as shown, or an empty text while none is known. */
    public String formatVolume(VolumeFormatType type, NumberFormats formats) {
        // A volume is never negative, so the inherited isValidSize test is used here rather than
        // isKnown.
        return isValidSize(m_auctionVolume) ? formatSize(m_auctionVolume, type, formats) : "";
    }

    /** The imbalance as shown, or an empty text while none is known. */
    public String formatImbalance(VolumeFormatType type, NumberFormats formats) {
        // isKnown rather than isValidSize, because a sell-side imbalance is negative and must
        // still be shown.
        return isKnown(m_imbalance) ? formatSize(m_imbalance, type, formats) : "";
    }

    /**
     * The imbalance as shown with the number format of prices (as many decimals as it has); with
     * signed, a buy-side (positive) imbalance shows a leading "+".
     */
    public String formatImbalance(VolumeFormatType type, PriceFormats formats, boolean signed) {
        if (!isKnown(m_imbalance)) {
            return "";
        }
        // MK_TYPE goes through shorten, which divides the value but keeps the price format. Any
        // other type formats the raw number. Example: -2,500 has an absolute value of 2,500, so it
        // becomes -2.5 formatted plus "K".
        String text = type == VolumeFormatType.MK_TYPE ? shorten(m_imbalance, formats) : formats.format(m_imbalance);
        // Only a value above zero gets a "+". Zero and negative values are returned exactly as the
        // formatter made them.
        return signed && m_imbalance > 0 ? "+" + text : text;
    }

    /** The regulatory imbalance as shown, or an empty text while none is known. */
    public String formatRegulatoryImbalance(VolumeFormatType type, NumberFormats formats) {
        return isKnown(m_regulatoryImbalance) ? formatSize(m_regulatoryImbalance, type, formats) : "";
    }

    /** An imbalance may be negative (the sell side); only NO_SIZE means unknown. */
    private static boolean isKnown(int value) {
        return value != NO_SIZE;
    }

    /** MK_TYPE shortens thousands to K and millions to M (1,250,000 shows as "1.25M"). */
    private static String formatSize(double size, VolumeFormatType type, NumberFormats formats) {
        // Types other than MK_TYPE format the full number with the caller's format.
        if (type != VolumeFormatType.MK_TYPE) {
            return formats.format(size);
        }
        // The thresholds test the absolute value so that negative sizes shorten too: -1,500 takes
        // the K branch and becomes -1.5 before the "K".
        double abs = Math.abs(size);
        if (abs >= 1000000) {
            return NumberFormats.forDecimals(2).format(size / 1000000) + "M";
        }
        if (abs >= 1000) {
            return NumberFormats.forDecimals(1).format(size / 1000) + "K";
        }
        // Below 1,000 nothing is shortened; 950 is formatted as 950.
        return formats.format(size);
    }

    /**
     * Works like the MK branch of formatSize, but the shortened number keeps the caller's price
     * format instead of fixed 2 or 1 decimals.
     */
    private static String shorten(double size, PriceFormats formats) {
        double abs = Math.abs(size);
        if (abs >= 1000000) {
            return formats.format(size / 1000000) + "M";
        }
        if (abs >= 1000) {
            return formats.format(size / 1000) + "K";
        }
        return formats.format(size);
    }

    // ---- the auction's other figures

    /** The imbalance reported by the other source of the auction; NO_SIZE while none is known. */
    public int getAltImbalance() { return m_altImbalance; }
    public void setAltImbalance(int imbalance) { m_altImbalance = imbalance; }

    /**
     * The size the imbalances are measured against: the contract's average volume, as the misc stats
     * tick brings it (jcolumn.auction's imbalance % columns); NO_SIZE while unknown.
     */
    public int getReferenceSize() { return getStatsRecord(jccp.MarketDataType.TOP).getAvgVolume(); }

    /** The tick that names the kind of auction (a character code); 0 while none was sent. */
    public int getAuctionTypeTick() { return m_auctionTypeTick; }
    public void setAuctionTypeTick(int tick) { m_auctionTypeTick = tick; }

    /** The other source's imbalance as shown, like formatImbalance(type, formats, signed). */
    public String formatAltImbalance(VolumeFormatType type, PriceFormats formats, boolean signed) {
        // The same steps as formatImbalance with the signed flag, applied to the other source's
        // imbalance.
        if (!isKnown(m_altImbalance)) {
            return "";
        }
        String text = type == VolumeFormatType.MK_TYPE ? shorten(m_altImbalance, formats) : formats.format(m_altImbalance);
        return signed && m_altImbalance > 0 ? "+" + text : text;
    }

    // ---- the last trade and the sides, as the chart studies read them

    /** The price of the last trade. */
    public double getValue() { return getLast(); }

    /** The size of the last trade. */
    public int size() { return getSize(); }

    /** Whether the bid / ask side may be used (both are unless switched off). */
    public boolean isBidEnabled() { return m_bidEnabled; }
    public void setBidEnabled(boolean enabled) { m_bidEnabled = enabled; }
    public boolean isAskEnabled() { return m_askEnabled; }
    public void setAskEnabled(boolean enabled) { m_askEnabled = enabled; }

    // ---- the quote as the market displays read it (prices as given, texts "" while unknown)

    public double bid() { return getBid(); }
    public double ask() { return getAsk(); }
    public double last() { return getLast(); }

    /**
     * High, low and close are held here, apart from OrderDetails, and stay NO_PRICE until their
     * setters run.
     */
    public double high() { return m_high; }
    public void setHigh(double high) { m_high = high; }
    public double low() { return m_low; }
    public void setLow(double low) { m_low = low; }
    public double close() { return m_close; }
    public void setClose(double close) { m_close = close; }
    /**
     * hasClose, isCloseValid, getClose and close all read the one m_close field, so RecordData and
     * QuoteRecord callers always agree.
     */
    public boolean hasClose() { return isValid(m_close); }
    public double getClose() { return m_close; }
    public boolean isCloseValid() { return hasClose(); }

    /** Whether the last price is a price (known). */
    public boolean isLastValid() { return hasLast(); }
    public double markPrice() { return getMarkPrice(); }

    /** The data is frozen: the last values of a closed market, not live ones. */
    public boolean isFrozen() { return m_frozen; }
    public void setFrozen(boolean frozen) { m_frozen = frozen; }

    /** Ask less bid; NO_PRICE while either is unknown. */
    public double spread() {
        // Example: a bid of 10.25 and an ask of 10.50 give 0.25. If either side is unknown the
        // result is NO_PRICE, never a difference taken against a sentinel.
        return hasBid() && hasAsk() ? getAsk() - getBid() : NO_PRICE;
    }

    /**
     * Each price text goes through priceText, so an unknown price shows blank instead of the
     * sentinel.
     */
    public String bidText() { return priceText(getBid()); }
    public String askText() { return priceText(getAsk()); }
    public String lastText() { return priceText(getLast()); }
    public String highText() { return priceText(m_high); }
    public String lowText() { return priceText(m_low); }

    /** The last price less the close, with its sign ("+0.25", "-1.5"); "" while either is unknown. */
    public String changeText() {
        // Example: a last of 101.25 and a close of 101.00 give a change of 0.25, shown as "+0.25".
        // A change of exactly 0 gets no "+".
        if (!hasLast() || !hasClose()) {
            return "";
        }
        double change = getLast() - m_close;
        String text = PriceFormats.DEFAULT.format(change);
        return change > 0 ? "+" + text : text;
    }

    /**
     * Aliases for different callers; all of them read the same inherited side sizes and volume.
     */
    public int bidSize() { return getBidSide(); }
    public int askSize() { return getAskSide(); }
    public int bidSizeValue() { return getBidSide(); }
    public int askSizeValue() { return getAskSide(); }
    public int volume() { return getVolume(); }

    /**
     * These use this record's size decimals (setSizeDecimals) and show blank while the size is
     * unknown.
     */
    public String bidSizeText() { return sizeText(getBidSide()); }
    public String askSizeText() { return sizeText(getAskSide()); }
    public String volumeText() { return sizeText(getVolume()); }

    /** The bid / ask size of a currency pair, in units of the base currency. */
    public double getFxBidSize() { return isValidSize(getBidSide()) ? getBidSide() : 0; }
    /**
     * An unknown size becomes 0 rather than NO_SIZE, so the sentinel never reaches FX arithmetic
     * on these sizes.
     */
    public double getFxAskSize() { return isValidSize(getAskSide()) ? getAskSide() : 0; }

    /** True once a quote or a trade has come in for the record. */
    public boolean hasData() { return isUpdated(); }

    /**
     * Ends a subscription to the record's changes: a subscription that is a record listener hears
     * no more of them.
     */
    public void unsubscribe(QuoteSubscription<MarketEvent> subscription) {
        // Only a subscription that is itself a RecordListener is removed; any other kind is
        // ignored without error.
        if (subscription instanceof RecordListener) {
            removeRecordListener((RecordListener) subscription);
        }
    }

    /**
     * Static because every price uses the fixed PriceFormats.DEFAULT.
     */
    private static String priceText(double price) {
        return isValid(price) ? PriceFormats.DEFAULT.format(price) : "";
    }

    /**
     * Not static, because it reads this record's m_sizeDecimals.
     */
    private String sizeText(int size) {
        return isValidSize(size) ? NumberFormats.forDecimals(m_sizeDecimals).format(size) : "";
    }
}
