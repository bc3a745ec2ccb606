/*
 * Turns corporate-action events into pointer annotations on a candle plot and builds one combined
 * tooltip for each event key. For each key of the SymbolEvents, the key text is parsed as the
 * event time and the events are sorted with ExDateComparator. Each non-cash event is annotated at
 * once through createAnnotation, while cash dividends are totalled in a TreeMap keyed by label and
 * payment type and annotated afterwards. The raw tooltip of every annotation added goes into a
 * buffer that is stored back on the SymbolEvents for that key. The other static members hold the
 * shared localized labels, formats, font and HTML header used by the annotation classes.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ColorSelector;
import com.ib.chart.charting.plot.CandlePlot;

import feature.mt.shared.history.Adjustment;
import feature.mt.shared.history.CorporateActionType;

import solleza.SymbolEvents;
import solleza.xml.DividendEvent;

import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import cybezo.settings.ChartColorMgr;

import jmarketrules.PriceFraction;

import ji18n.Language;

import jutils.TradingTime;
import jutils.pattern.Pair;

public class DividendAnnotations {
    private static final double PADDING_RATIO = 0.5D;
    /**
     * The body background comes from the default display color, and wrapHtml in
     * DividendPointerAnnotation appends the matching closing tags.
     */
    private static final String HTML_HEADER = "<html><body bgcolor=\"" + ChartColorMgr.DEFAULT_DISPLAY_COLOR.getHtmlColor() + "\">";
    private static final String HTML_FOOTER = "</body></html>";
    /**
     * The localized labels are looked up once, when the class initializes, and handed out by the
     * package-private getters below.
     */
    private static final String EX_DATE_LABEL = Language.get("Ex-Dividend_date");
    private static final String CASH_DIVIDEND_LABEL = Language.get("Cash_dividend");
    private static final String STOCK_DIVIDEND_LABEL = Language.get("Stock_dividend");
    private static final String STOCK_SPLIT_LABEL = Language.get("Stock_split");
    private static final String SPIN_OFF_LABEL = Language.get("Spin_off");
    private static final String RIGHTS_OFFER_LABEL = Language.get("Rights_offer");
    private static final String SPLIT_DATE_LABEL = Language.get("Split_date");
    private static final String SPIN_OFF_DATE_LABEL = Language.get("Spin_off_date");
    private static final String RIGHTS_OFFER_DATE_LABEL = Language.get("Rights_offer_date");
    /**
     * Shows one to three decimals with grouping: 1234.5 formats as "1,234.5" and 0.12345 as
     * "0.123".
     */
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("###,##0.0##");
    /**
     * Always shows two to four decimals: 0.5 formats as "0.50" and 1.23456 as "1.2346".
     */
    private static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("###,##0.00##");
    private static final String DIVIDEND_CODE = "D ";
    private static final String SPLIT_CODE = "S ";
    private static final String SPLIT_ZERO_CODE = "S0 ";
    private static final String REVERSE_SPLIT_CODE = "R0 ";
    private static final int BASE_RADIUS = 15;
    private static final int ARROW_LENGTH = 10;
    private static final int ARROW_WIDTH = 3;
    /**
     * Applied to every pointer annotation by the DividendPointerAnnotation constructor.
     */
    private static final Font LABEL_FONT = new Font("SansSerif", Font.BOLD, 10);
    private static final int MARKER_GAP = 5;
    private static final Comparator<DividendEvent> DATE_COMPARATOR = new ExDateComparator();

    /**
     * Non-cash events are added in sorted order as they are met, and the summed cash dividends
     * follow in DividendKeyComparator order, so cash annotations come after all others for the
     * same key. The stockDividend flag given to the cash annotations is true if the key had any
     * non-cash event, whatever its action type.
     */
    public static void addDividendAnnotations(CandlePlot plot, SymbolEvents symbolEvents, String currency, ColorSelector colorSelector) {
        boolean bypass = DividendPointerAnnotation.bypassChecks;
        Iterator keyIterator = symbolEvents.getKeys().iterator();

        while (keyIterator.hasNext()) {
            String symbol = (String) keyIterator.next();
            Collection eventCollection = symbolEvents.getEvents(symbol);
            // This time is shared by every annotation created for this key.
            TradingTime eventTime = TradingTime.parse(symbol);
            StringBuilder toolTipText = new StringBuilder();
            boolean stockDividendAdded = false;
            // A single event is left as it is, and only larger collections are copied and sorted.
            if (eventCollection.size() > 1) {
                ArrayList sortedEvents = new ArrayList(eventCollection);
                Collections.sort(sortedEvents, DATE_COMPARATOR);
                eventCollection = sortedEvents;
            }

            // cash dividends are summed per label and payment type and annotated after the other events
            Map dividendEvents = null;
            Iterator eventIterator = eventCollection.iterator();

            while (eventIterator.hasNext()) {
                DividendEvent event = (DividendEvent) eventIterator.next();
                if (!bypass) {
                    if (event.getActionType() == CorporateActionType.CASH_DIVIDEND) {
                        if (dividendEvents == null) {
                            dividendEvents = new TreeMap(new DividendKeyComparator());
                        }

                        // Keys with the same label and payment type compare equal under
                        // DividendKeyComparator, so their amounts merge: two cash events of 0.25
                        // and 0.50 with one label and payment type yield a single entry of 0.75.
                        Pair key = new Pair(event.getLabel(), event.getPaymentType());
                        double dividendAmount = !dividendEvents.containsKey(key) ? 0.0D : ((Double) dividendEvents.get(key)).doubleValue();
                        dividendEvents.put(key, dividendAmount + event.getAmount());
                        continue;
                    }

                    stockDividendAdded = true;
                }

                // Non-cash events carry no payment type. createAnnotation returns null for action
                // types it does not map, so such events add nothing.
                DividendPointerAnnotation annotation = createAnnotation(plot, event.getActionType(), event.getAmount(), currency, event.getLabel(), false, eventTime, colorSelector, (Adjustment.DividendPaymentType) null);
                if (annotation != null) {
                    plot.addAnnotation(annotation);
                    toolTipText.append(annotation.getRawToolTipText()).append("<p>");
                }
                if (bypass) {
                    break;
                }
            }

            // The map is created lazily, so it stays null when the key had no cash dividends.
            if (!bypass && dividendEvents != null && !dividendEvents.isEmpty()) {
                Iterator entryIterator = dividendEvents.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Map.Entry dividendEntry = (Map.Entry) entryIterator.next();
                    Pair keyPair = (Pair) dividendEntry.getKey();
                    String fqName = (String) keyPair.get(0);
                    Adjustment.DividendPaymentType paymentType = (Adjustment.DividendPaymentType) keyPair.get(1);
                    // No null check is needed here, because a CASH_DIVIDEND action always maps to
                    // a DividendPaymentAnnotation.
                    DividendPointerAnnotation dividendAnnotation = createAnnotation(plot, CorporateActionType.CASH_DIVIDEND, ((Double) dividendEntry.getValue()).doubleValue(), currency, fqName, stockDividendAdded, eventTime, colorSelector, paymentType);
                    plot.addAnnotation(dividendAnnotation);
                    toolTipText.append(dividendAnnotation.getRawToolTipText()).append("<p>");
                }
            }

            // A key whose events produced no annotation keeps its existing tooltip.
            if (toolTipText.length() > 0) {
                symbolEvents.setToolTip(symbol, toolTipText.toString());
            }
        }

    }

    /**
     * Maps cash dividend, stock dividend, stock split, rights offer and spin-off to their
     * annotation classes, passing the amount unchanged, and returns null for any other action
     * type.
     */
    private static DividendPointerAnnotation createAnnotation(CandlePlot plot, CorporateActionType corpAct, double dividend, String currency, String fqName, boolean stockDividend, TradingTime eventTime, ColorSelector colorSelector,
            Adjustment.DividendPaymentType paymentType) {
        boolean bypass = DividendPointerAnnotation.bypassChecks;
        if (!bypass) {
            if (corpAct == CorporateActionType.CASH_DIVIDEND) {
                return new DividendPaymentAnnotation(plot, dividend, currency, fqName, eventTime, stockDividend, colorSelector, paymentType);
            }

            if (corpAct == CorporateActionType.STOCK_DIVIDEND) {
                return new DividendAnnotation(plot, dividend, eventTime, stockDividend, colorSelector);
            }
        }

        if (!bypass) {
            if (corpAct == CorporateActionType.STOCK_SPLIT) {
                return new SplitAnnotation(plot, dividend, eventTime, stockDividend, colorSelector);
            }

            if (corpAct == CorporateActionType.RIGHTS_OFFER) {
                return new RightsAnnotation(plot, dividend, eventTime, stockDividend, colorSelector);
            }
        }

        return corpAct == CorporateActionType.SPIN_OFF ? new SplitBaseAnnotation(plot, dividend, eventTime, stockDividend, colorSelector) : null;
    }

    /**
     * Renders a ratio as numerator:denominator using the fraction PriceFraction finds, so the text
     * depends on how that class approximates the value.
     */
    public static String formatFraction(double ratio) {
        PriceFraction fraction = new PriceFraction(ratio);
        return fraction.getNumerator() + ":" + fraction.getDenominator();
    }

    static Font getLabelFont() {
        return LABEL_FONT;
    }

    static String getHtmlHeader() {
        return HTML_HEADER;
    }

    static String getCashDividendLabel() {
        return CASH_DIVIDEND_LABEL;
    }

    static String getExDateLabel() {
        return EX_DATE_LABEL;
    }

    static DecimalFormat getPriceFormat() {
        return PRICE_FORMAT;
    }

    static DecimalFormat getAmountFormat() {
        return AMOUNT_FORMAT;
    }

    static String getStockDividendLabel() {
        return STOCK_DIVIDEND_LABEL;
    }

    static String getSplitDateLabel() {
        return SPLIT_DATE_LABEL;
    }

    static String getStockSplitLabel() {
        return STOCK_SPLIT_LABEL;
    }

    static String getSpinOffLabel() {
        return SPIN_OFF_LABEL;
    }

    static String getSpinOffDateLabel() {
        return SPIN_OFF_DATE_LABEL;
    }

    static String getRightsOfferLabel() {
        return RIGHTS_OFFER_LABEL;
    }

    static String getRightsOfferDateLabel() {
        return RIGHTS_OFFER_DATE_LABEL;
    }
}
