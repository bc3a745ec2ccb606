/*
 * Renders formula tokens as plain or styled text and formats numbers with a digit count that
 * depends on their size. Two shared renderers serve ordinary tokens and stocks. The static helpers
 * build a contract's styled label from its field tags, falling back through listing, contract and
 * underlying exchanges when the listing exchange tag has no value.
 */
package feature.customspread;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import jclient.Contract2;
import jclient.ContractFieldTag;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import obtator.jutils.DebugFlags;

public class TokenRenderer<T extends Token> {

    /**
     * Shared instances, since the protected constructor keeps other code outside the package and
     * subclasses from making more.
     */
    static TokenRenderer<Token> defaultRenderer = new TokenRenderer<>();
    static TokenRenderer<Stock> stockRenderer = new StockTextRenderer();

    String renderText(JComponent component, T token, boolean isRightAligned) {
        return toText(token);
    }

    String toText(T token) {
        return token.toString();
    }

    void addDecoration(List<StyledText> ret, T token) {
        ret.add(DecorationStyle.NORMAL.styleNotation(toText(token)));
    }

    protected TokenRenderer() {
    }

    public static final String format(double f) {
        return formatDigits(f, 4);
    }

    /**
     * n is the number of significant digits wanted. For 123.456 and n=4, log10 is about 2.09, so 2
     * fraction digits are used. For 0.00123, ceil(2.91) plus 4 gives 7 fraction digits.
     */
    static final String formatDigits(double f, int n) {

        // Double.MAX_VALUE marks an undefined value and is shown as empty text.
        if (f == Double.MAX_VALUE) {
            return "";
        }

        // Zero is handled first because log10(0) is negative infinity.
        if (f == 0) {
            return "0";
        }

        double log10 = Math.log10(Math.abs(f));

        n = log10 < 0 ? ((int) Math.ceil(-log10) + n) : Math.max(0, n - (int) log10);

        // DecimalFormat is not thread-safe and its settings are changed on every call, so each
        // thread uses its own instance.
        final DecimalFormat format = decimalFormat.get();
        format.setMinimumFractionDigits(n);
        format.setMaximumFractionDigits(n);
        return format.format(f);
    }

    private static final transient ThreadLocal<DecimalFormat> decimalFormat = new CtorMarker();

    static String joinStyleText(Contract2 contract) {
        StringBuilder symbol = new StringBuilder();

        for (StyledText style : getStyles(contract)) {
            symbol.append(style.getText()).append(" ");
        }

        return symbol.toString().trim();
    }

    /**
     * Collects the non-blank styled values of the contract's field tags in tag order.
     */
    static StyledText[] getStyles(Contract2 contract) {
        ContractFieldTag[] tags = contract.getFieldTags();
        ArrayList<StyledText> styleArrayList = new ArrayList<>();

        for (ContractFieldTag tag : tags) {
            StyledText s = tag.styleDecoratedValue(contract);

            // If no listing exchange value is found, it is taken from the listing info (when the
            // contract uses it), then the contract exchange, then the underlying's exchange.
            if (s == null && tag == ContractFieldTag.LISTING_EXCHANGE) {
                String sb = null;

                if (contract.usesListingInfo()) {
                    if (contract.getListingInfo() != null && contract.getListingInfo().hasListingExchange()) {
                        sb = contract.getListingInfo().getListingExchange();
                    } else if (DebugFlags.isNotBlank(contract.getExchange())) {
                        sb = contract.getExchange();
                    } else if (!Contract2.isEmpty(contract.getUnderlying())) {
                        sb = contract.getUnderlying().getExchange();
                    }
                } else if (DebugFlags.isNotBlank(contract.getExchange())) {
                    sb = contract.getExchange();
                } else if (!Contract2.isEmpty(contract.getUnderlying())) {
                    sb = contract.getUnderlying().getExchange();
                }

                s = DecorationStyle.FONT_M2_LIGHT.styleNotation(sb);
            }

            // Null values and values with blank text, including an exchange fallback that found
            // nothing, are dropped.
            if (s != null && DebugFlags.isNotBlank(s.getText())) {
                styleArrayList.add(s);
            }
        }

        return styleArrayList.toArray(new StyledText[0]);
    }
}
