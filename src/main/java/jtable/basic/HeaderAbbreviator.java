/*
 * Shortens a column header label's text when it is wider than its table column. fitLabel and
 * applyAbbreviation read the column width and hand off to setLabelText. setLabelText compares that
 * width with measureLabel's result and, only when the text is too wide, substitutes either the
 * column's own LegendOffsets text or the output of abbreviate. abbreviate first tries a
 * whole-header lookup, then replaces single words and strips vowels. The two static tables and the
 * lazily cached locale flag are shared by all calls.
 */
package jtable.basic;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JTable;

import jutils.ArrayUtils;

import obtator.ji18n.LocaleUtil;

/**
 * <code>HeaderAbbreviator</code> dynamically applies abbreviations to table column headers.
 */
public class HeaderAbbreviator {
    private static final String EMPTY = "";
    private static final String VOWELS = "aeiou";
    private static final String VOWEL_CLASS = "[" + VOWELS + "]";
    //This pattern matches any run of vowels that follows a character that is neither a vowel nor whitespace
    private static final Pattern VOWEL_PATTERN = Pattern.compile("(?<=[^" + VOWELS + "\\s])(?:" + VOWEL_CLASS + "*)", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Whole-header replacements, keyed by the exact, case-sensitive header text; a hit here is
     * returned as is, with no vowel stripping.
     */
    private static final HashMap<String, String> HEADER_ABBREVIATIONS = new HashMap<String, String>();
    /**
     * Single-word replacements, applied to each delimiter-separated token only when the whole
     * header has no entry in HEADER_ABBREVIATIONS.
     */
    private static final HashMap<String, String> WORD_ABBREVIATIONS = new HashMap<String, String>();


    static {
        HEADER_ABBREVIATIONS.put("Position", "Pos");

        HEADER_ABBREVIATIONS.put("Time in Force", "TIF");
        HEADER_ABBREVIATIONS.put("Destination", "Dest");

        HEADER_ABBREVIATIONS.put("Market Value", "Mkt Val");
        HEADER_ABBREVIATIONS.put("% of Market Value", "% of Mkt Val");
        HEADER_ABBREVIATIONS.put("Deliverable Value", "Deliv Val");
        HEADER_ABBREVIATIONS.put("Market Price", "Mkt Prc");
        HEADER_ABBREVIATIONS.put("Market Size", "Mkt Sz");
        HEADER_ABBREVIATIONS.put("Exchange", "Exch");

        HEADER_ABBREVIATIONS.put("Quantity", "Qty");
        HEADER_ABBREVIATIONS.put("Commission", "Comm");
        HEADER_ABBREVIATIONS.put("Average Time Value", "Avg TV");

        HEADER_ABBREVIATIONS.put("Drill Down", "+/-");

        HEADER_ABBREVIATIONS.put("Moving Average", "Mov Avg");
        HEADER_ABBREVIATIONS.put("Historical Volatility", "Hist. Vol.");
        HEADER_ABBREVIATIONS.put("Opt. Implied Volatility", "Impl. Vol.");
        HEADER_ABBREVIATIONS.put("Opt. Imp. Vol. Change", "IV Change");
        HEADER_ABBREVIATIONS.put("Change (%)", "%Chng");
        HEADER_ABBREVIATIONS.put("Depth Guideline", "Guideline");
        HEADER_ABBREVIATIONS.put("Depth Sequence", "Sequence");
        HEADER_ABBREVIATIONS.put("Depth Violation", "Violation");

        HEADER_ABBREVIATIONS.put("Issuer Equity Market Cap", "Iss. Eq MktCap");
        HEADER_ABBREVIATIONS.put("Issuer Debt Outstanding", "Iss. Debt Outst.");
        HEADER_ABBREVIATIONS.put("Issuer Book Value", "Iss. Bk Val");
        HEADER_ABBREVIATIONS.put("Issuer Tangible Book Value",
                "Iss. TanBk Val");
        HEADER_ABBREVIATIONS.put("Competitive IV Ratio", "Comp. IV Ratio");

        HEADER_ABBREVIATIONS.put("Change %", "Chg %");
        HEADER_ABBREVIATIONS.put("Open Interest", "OI");
        HEADER_ABBREVIATIONS.put("Volatility", "Vol");
        HEADER_ABBREVIATIONS.put("Volatility Type", "Vol Type");
        HEADER_ABBREVIATIONS.put("TARGET PRICE", "TARGET PX");
        HEADER_ABBREVIATIONS.put("Percent Away", "% Away");

        HEADER_ABBREVIATIONS.put("Price/Book", "P/Bk");
        HEADER_ABBREVIATIONS.put("Market Cap", "MktCap");
        HEADER_ABBREVIATIONS.put("EPS Growth", "EPSgrowth");
        HEADER_ABBREVIATIONS.put("P/E", "P/E");
        HEADER_ABBREVIATIONS.put("Quick ratio", "Quick");
        HEADER_ABBREVIATIONS.put("Return on Equity", "ROE");

        HEADER_ABBREVIATIONS.put("Volume", "Vlm");
        HEADER_ABBREVIATIONS.put("EPS exc. extr. items", "EPS");
        HEADER_ABBREVIATIONS.put("EPS Normalized", "EPSNrld");
        HEADER_ABBREVIATIONS.put("Revenue/share", "Rev/Sh");
        HEADER_ABBREVIATIONS.put("Book Value (Common Equity) per share",
                "Book");
        HEADER_ABBREVIATIONS.put("Book Value (tangible) per share", "TanBk");
        HEADER_ABBREVIATIONS.put("Cash per share ", "Cash/Sh");
        HEADER_ABBREVIATIONS.put("Cash Flow per share", "CF/Shr");
        HEADER_ABBREVIATIONS.put("Dividend rate", "DvndRt");
        HEADER_ABBREVIATIONS.put("P/E Normalized", "normP/E");
        HEADER_ABBREVIATIONS.put("Price to sales", "P/S");
        HEADER_ABBREVIATIONS.put("Price/Tang.Book Ratio", "P/TanBk");
        HEADER_ABBREVIATIONS.put("Price to Cash Flow per share", "P/CF");
        HEADER_ABBREVIATIONS.put("Current ratio", "Current");
        HEADER_ABBREVIATIONS.put("LT debt/equity", "LTT/E");
        HEADER_ABBREVIATIONS.put("Total debt/total equity", "T/EQ");
        HEADER_ABBREVIATIONS.put("Payout ratio", "Payout");
        HEADER_ABBREVIATIONS.put("Revenue", "Rev/Sh");
        HEADER_ABBREVIATIONS.put("EBITD", "EBITDA");
        HEADER_ABBREVIATIONS.put("Earnings before taxes", "EBT");
        HEADER_ABBREVIATIONS.put("Net Income available to common", "Nincm");
        HEADER_ABBREVIATIONS.put("Earnings before taxes Normalized",
                "ErngsBtxNrld");
        HEADER_ABBREVIATIONS.put("Net Income Available to Common, Normalized",
                "NincmNrld");
        HEADER_ABBREVIATIONS.put("Gross Margin", "GrMgn");
        HEADER_ABBREVIATIONS.put("Net Profit Margin %", "NetMgn%");
        HEADER_ABBREVIATIONS.put("Operating margin", "OpMgn");
        HEADER_ABBREVIATIONS.put("Pretax margin", "BtxMrgn");
        HEADER_ABBREVIATIONS.put("Return on average assets", "RtrnAbgAsts");
        HEADER_ABBREVIATIONS.put("Return on investment", "RtnrOnInvstm");

        HEADER_ABBREVIATIONS.put("Revenue Change Y/Y %", "RevCh1Y%");
        HEADER_ABBREVIATIONS.put("Revenue Change TTM %", "RevGr1Y%");
        HEADER_ABBREVIATIONS.put("Revenue growth rate", "RevGr5Y");
        HEADER_ABBREVIATIONS.put("EPS Change Y/Y %", "EPSGrQQ%");
        HEADER_ABBREVIATIONS.put("EPS Change TTM %", "EPSGrTTM%");
        HEADER_ABBREVIATIONS.put("Analyst Forecast of EPS - N12", "EPSN12");

        HEADER_ABBREVIATIONS.put("Unrealized P&L Spinner", "Unrlzd P&L Snr");

        HEADER_ABBREVIATIONS.put("After Hour Change %", "Aftr Hr Chn%");
        HEADER_ABBREVIATIONS.put("Change Since Open", "Chn Snc Opn");

        HEADER_ABBREVIATIONS.put("Short Sale Restriction", "Shrt Sl Rstrn");
        HEADER_ABBREVIATIONS.put("Average Option Volume", "Avg Opt Vol");

        HEADER_ABBREVIATIONS.put("Closing Impl. Vol.", "Cl Impl Vol");
        HEADER_ABBREVIATIONS.put("Opt. Volume Change", "Opt Vol Chn");


        HEADER_ABBREVIATIONS.put("Num of Analyst Ratings", "#Anlst Rtngs");
        HEADER_ABBREVIATIONS.put("Analyst Target/Price Disparity", "Trgt/Last");
        HEADER_ABBREVIATIONS.put("Recent Analyst Meeting", "Rcnt Anlst Mtngs");

        HEADER_ABBREVIATIONS.put("Upcoming Event Date", "Upcm evnt dt");
        HEADER_ABBREVIATIONS.put("Upcoming Misc Event", "Upcm msc evnt");
        HEADER_ABBREVIATIONS.put("Upcoming Earnings", "Upcm erngs");

        WORD_ABBREVIATIONS.put("Price", "Px");

        HEADER_ABBREVIATIONS.put("Dividends", "Dvd");
        HEADER_ABBREVIATIONS.put("Dividends TTM", "DvdTtm");
        // Some entries map an already shortened form to a shorter one, so abbreviating "Dividends
        // TTM" gives "DvdTtm", and abbreviating that result again gives "DvTm".
        HEADER_ABBREVIATIONS.put("DvdTtm", "DvTm");
        HEADER_ABBREVIATIONS.put("Dividend Yield %", "DivYld%");
        HEADER_ABBREVIATIONS.put("Dividend Yield TTM %", "DivYldTtm%");
        HEADER_ABBREVIATIONS.put("DivYldTtm%", "DvYdTm%");
        HEADER_ABBREVIATIONS.put("Next Dividend per Share", "FcstDvd");
        HEADER_ABBREVIATIONS.put("Next Dividend Date", "FcstDvdDate");
        HEADER_ABBREVIATIONS.put("Next Dividend per Share (WSH)", "FcstDvdWSH");
        HEADER_ABBREVIATIONS.put("Next Dividend Date (WSH)", "FcstDvdDateWSH");

        HEADER_ABBREVIATIONS.put("Shares short", "ShrsShort");
        HEADER_ABBREVIATIONS.put("Short % of Float", "%Short");
        HEADER_ABBREVIATIONS.put("Days to cover", "DaysShort");
        HEADER_ABBREVIATIONS.put("Inst. Percent Held", "Inst%");
        HEADER_ABBREVIATIONS.put("Inst. Shares Held", "InstShs");
        HEADER_ABBREVIATIONS.put("Insider Percent Owned", "Insider%");
        HEADER_ABBREVIATIONS.put("Insider Shares Owned", "InsiderShs");

        HEADER_ABBREVIATIONS.put("Reg. Imbalance", "RegImb");
        HEADER_ABBREVIATIONS.put("Reg. Imbalance %", "RegImb%");
        HEADER_ABBREVIATIONS.put("Imbalance", "Imbl");
        HEADER_ABBREVIATIONS.put("Imbalance %", "Imbl%");
    }

    /**
     * Null until the first applyAbbreviation call, which caches it from LocaleUtil; later locale
     * changes are not picked up for the life of the class.
     */
    private static Boolean abbreviationsEnabled;

    /**
     * Attempts to limit the label's text to fit the given table column header, using auto-generated abbreviations.
     *
     * @param label  The label
     * @param table  The table, used for measuring
     * @param column The column number
     */
    public static void fitLabel(JLabel label, JTable table, int column) {
        // A basic column is available only from a RuntimeFlags2 table; with any other table it is
        // null and abbreviate is always used.
        final IColumn basicColumn = table instanceof RuntimeFlags2 ? ((RuntimeFlags2) table).getColumn(column) : null;

        applyAbbreviation(label, table, column, basicColumn);
    }

    /**
     * Changes the label only when it has text and its measured width exceeds the given width;
     * otherwise the label is left untouched.
     */
    public static void setLabelText(JLabel label, int width, final IColumn<?, ?> basicColumn) {
        final String originalText = label.getText();
        if (ArrayUtils.hasText(originalText)) {
            final int labelWidth = measureLabel(label);
            // Equal widths count as fitting, so a label measuring exactly the column width keeps
            // its full text.
            if (width < labelWidth) {
                final String colText = getColumnText(basicColumn);
                final String abbreviatedText;
                {
                    // The column's own text wins over the generated abbreviation; it is used as
                    // returned, even when abbreviate would give a shorter string.
                    final String tempText = (colText != null) ? colText : abbreviate(originalText);
                    abbreviatedText = tempText;
                }
                label.setText(abbreviatedText);
            }
        }
    }

    /**
     * Convenience method that abbreviates the label text if necessary.
     *
     * @param label       the label whose contents will be modified
     * @param table       the table that provides widths
     * @param column      the column number
     * @param basicColumn the basic column (preferred, if not <code>null</code>, for getting abbreviated text)
     */
    public static void applyAbbreviation(JLabel label, JTable table, int column, final IColumn<?, ?> basicColumn) {
        if (ArrayUtils.isDisabled()) {
            return;
        }

        // The locale is consulted once; only Boolean.TRUE or Boolean.FALSE are ever stored, which
        // is why the identity comparison below works.
        if (abbreviationsEnabled == null) {
            final boolean usLocaleInUse = LocaleUtil.isUsLocaleInUse();
            abbreviationsEnabled = usLocaleInUse ? Boolean.TRUE : Boolean.FALSE;
        }

        if (abbreviationsEnabled == Boolean.TRUE) {
            //Can only fit label inside if we have all 3 things: table, column num, and label
            if (table != null && (column >= 0 && label != null)) {
                // The index goes to the table's column model, so it is a view position, and the
                // width is that column's current width in pixels.
                final int colWidth = table.getColumnModel().getColumn(column).getWidth();
                {
                    final int width = colWidth;
                    setLabelText(label, width, basicColumn);
                }
            }
        }
    }

    /**
     * Gets the abbreviated column text from a basic column implementing
     * {@link LegendOffsets}.
     *
     * @param basicColumn the basic column
     * @return The abbreviated text, <code>null</code> if none
     */
    private static String getColumnText(final IColumn<?, ?> basicColumn) {
        // Only columns implementing LegendOffsets supply their own header text; any other column,
        // or null, yields null and sends the caller to abbreviate.
        if (basicColumn instanceof LegendOffsets) {
            return (((LegendOffsets) basicColumn).getText());
        }

        return (null);
    }

    /**
     * Measures the width of the label's text and icon, plus a small margin
     *
     * @param label The label
     * @return The width of the label
     */
    public static int measureLabel(JLabel label) {
        final String headerText = label.getText();

        if (ArrayUtils.hasText(headerText)) {
            final Font font = label.getFont();
            final FontMetrics fontMetrics = label.getFontMetrics(font);
            final int textWidth = fontMetrics.stringWidth(headerText);
            // The icon counts only when present, and its gap to the text is added with it.
            final int iconWidth = label.getIcon() != null ? label.getIcon().getIconWidth() + label.getIconTextGap() : 0;
            // The extra 3 pixels are a fixed margin; for example, 40 pixels of text with a
            // 16-pixel icon and a 4-pixel gap measures 63.
            return (textWidth + iconWidth + 3);
        }

        return (0);
    }

    /**
     * Returns the whole-header abbreviation if one exists; otherwise applies word replacements and
     * then vowel stripping, so the result is never null for non-null input.
     */
    public static String abbreviate(final String headerText) {
        String changed = HEADER_ABBREVIATIONS.get(headerText);

        if (changed == null) {
            // Tokens are split on punctuation, space and symbols, so "Last Price" yields the
            // tokens "Last" and "Price".
            final StringTokenizer tokens = new StringTokenizer(headerText, ".,; -+_/()&$");
            while (tokens.hasMoreTokens()) {
                final String token = tokens.nextToken();
                final String fullWord = token;
                final String abbrevWord;
                {
                    final String wordReplacement = WORD_ABBREVIATIONS.get(fullWord);
                    abbrevWord = wordReplacement;
                }

                // Each replacement works on the text already changed by earlier tokens, so several
                // word abbreviations accumulate in one result.
                if (abbrevWord != null) {
                    final String sourceText;
                    {
                        final String tempString = (changed == null) ? headerText : changed;
                        sourceText = tempString;
                    }

                    // String.replace substitutes every occurrence, including ones inside longer
                    // words, so "Price" in "Prices" also becomes "Px", giving "Pxs".
                    changed = sourceText.replace(fullWord, abbrevWord);
                }
            }

            //Now remove the vowels that follow a consonant
            final Matcher matcher = VOWEL_PATTERN.matcher((changed != null) ? changed : headerText);
            // Vowels are dropped only after a character that is neither a vowel nor whitespace, so
            // a word's leading vowel survives; "Last Px" becomes "Lst Px", and "Change Since Open"
            // becomes "Chng Snc Opn".
            changed = matcher.replaceAll(EMPTY);
        }

        return (changed);
    }

    /**
     * Looks up the fixed abbreviation for a header text.
     *
     * @param headerText The header text
     * @return The matching abbreviated text (or <code>headerText</code> if no match found)
     */
    public static String lookupAbbreviation(String headerText) {
        // Unlike abbreviate, this does only the exact lookup and never strips vowels or replaces
        // words; an unknown header comes back unchanged.
        String shortText = HEADER_ABBREVIATIONS.get(headerText);
        shortText = (shortText != null) ? shortText : headerText;

        return (shortText);
    }

}
