/*
 * Serves top-of-book prices for one contract and view straight from its MarketRecord, with no
 * calculation. Each getter fetches the record afresh through getTable and getRecord, so values
 * reflect the current market data details for the keep-alive preference. A missing previous quote,
 * a missing close, or an invalid bid or ask is reported as Double.MAX_VALUE, except where the
 * static NormalSizeDisplay.inverted flag switches those checks off. That flag is shared with
 * NormalSizeDisplay and can be flipped from its getLabels.
 */
package feature.market;

import java.awt.Component;

import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteData;
import jclient.record.MarketRecord;
import jclient.Contract2;
import jclient.OrderDetails;

import belvalio.DisplayType;

import jutils.ArrayUtils;

import trader.common.FontUtils;

public class NormalDisplay implements Display {

    private final Contract2 connection;
    private final TopView view;
    private final KeepAlivePreference preference;

    protected Contract2 getConnection()
    {
        return connection;
    }

    /**
     * Looked up on every call rather than cached, so it follows whatever record the details table
     * currently holds for this view.
     */
    private MarketRecord getRecord()
    {
        return getTable().getRecord(view);
    }

    /**
     * The details table is chosen by the keep-alive preference given at construction.
     */
    protected OrderDetails getTable()
    {
        return connection.marketData().details(preference);
    }

    public NormalDisplay(final Contract2 contract2, final TopView topView, final KeepAlivePreference keepAlive)
    {
        connection = contract2;
        view = topView;
        preference = keepAlive;
    }

    @Override
    public String toString()
    {
        return "NormalDisplay: conid=" + connection.conid() + " view=" + view;
    }

    @Override
    public double getBid()
    {
        return getRecord().bid();
    }

    @Override
    public String getBidText()
    {
        return getRecord().bidText();
    }

    /**
     * Double.MAX_VALUE stands for no previous quote; when inverted is set, the previous bid is
     * read directly without that sentinel.
     */
    @Override
    public double getPreviousBid()
    {
        final QuoteData quote = getRecord().previousQuote();
        return NormalSizeDisplay.inverted ? quote.bid() :
               quote == null ? Double.MAX_VALUE : quote.bid();
    }

    @Override
    public double getAsk()
    {
        return getRecord().ask();
    }

    @Override
    public String getAskText()
    {
        return getRecord().askText();
    }

    @Override
    public double getPreviousAsk()
    {
        final QuoteData quote = getRecord().previousQuote();
        return NormalSizeDisplay.inverted ? quote.ask() :
               quote == null ? Double.MAX_VALUE : quote.ask();
    }

    @Override
    public double getLast()
    {
        return getRecord().last();
    }

    public double getSpread()
    {
        return getRecord().spread();
    }

    @Override
    public String getLastText()
    {
        return getRecord().lastText();
    }

    @Override
    public String getChangeText()
    {
        return getRecord().changeText();
    }

    /**
     * Same sentinel rule as getPreviousBid, applied to the last trade price; getPreviousMark below
     * follows it too.
     */
    @Override
    public double getPreviousLast()
    {
        final QuoteData quote = getRecord().previousQuote();
        return NormalSizeDisplay.inverted ? quote.last() :
               quote == null ? Double.MAX_VALUE : quote.last();
    }

    @Override
    public double getPreviousMark()
    {
        final QuoteData quote = getRecord().previousQuote();
        return NormalSizeDisplay.inverted ? quote.mark() :
               quote == null ? Double.MAX_VALUE : quote.mark();
    }

    /**
     * Averages bid and ask, so bid 10.0 and ask 10.5 give 10.25; when the required prices fail
     * OrderDetails.isValid, the result is Double.MAX_VALUE instead.
     */
    @Override
    public double getMidpoint()
    {
        final boolean disp = (NormalSizeDisplay.inverted);
        final MarketRecord record = (getRecord());
        final double bid = record.bid();
        final double ask = record.ask();

        // the alternate mode only checks the bid
        return ( disp ? OrderDetails.isValid(bid) : OrderDetails.isValid(bid) && OrderDetails.isValid(ask) ) ?
               (bid + ask) / 2.0 :
               Double.MAX_VALUE;
    }

    @Override
    public double getHigh()
    {
        return getRecord().high();
    }

    @Override
    public String getHighText()
    {
        return getRecord().highText();
    }

    @Override
    public double getLow()
    {
        return getRecord().low();
    }

    @Override
    public String getLowText()
    {
        return getRecord().lowText();
    }

    /**
     * A record without a close reports Double.MAX_VALUE, unless inverted is set, in which case
     * record.close() is returned as is.
     */
    @Override
    public double getClose()
    {
        final MarketRecord record = getRecord();
        return NormalSizeDisplay.inverted ? record.close() :
               !record.hasClose() ? Double.MAX_VALUE : record.close();
    }

    @Override
    public boolean isFrozen()
    {
        return getRecord().isFrozen();
    }

    @Override
    public boolean isDelayed()
    {
        return getRecord().isDelayed();
    }

    /**
     * Scales the component's current font, not a fixed base font.
     */
    @Override
    public void applyFont(final Component comp)
    {
        comp.setFont(FontUtils.scale(comp.getFont()));
    }

    @Override
    public DisplayType getDisplayType()
    {
        return (DisplayType.NORMAL);
    }

    @Override
    public void showInfo()
    {
        ArrayUtils.info("this is normal display mode, what you see is what you get; no calculation is performed");
    }

    /**
     * Holds only references to objects passed in, so there is nothing to release.
     */
    @Override
    public void destroy()
    {
    }
}
