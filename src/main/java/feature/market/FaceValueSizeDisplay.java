/*
 * Turns contract sizes counted in lots into money amounts by multiplying them by the contract's
 * face value, and formats them as grouped decimals with a currency sign in front. In short mode
 * the amount is divided by a thousand and gets a "K" suffix. Double.MAX_VALUE and
 * Integer.MAX_VALUE mark unset sizes, and Double.MAX_VALUE also marks an unknown face value; every
 * conversion checks for these markers before doing arithmetic. The instance methods read bid, ask
 * and volume from the inherited record and pass them through scaleToFaceValue or formatFaceValue.
 * The static helpers format, parse and convert without needing an instance.
 */
package feature.market;

import norrivio.Attribute;
import norrivio.IntegerAttribute;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import jclient.TopView;
import jclient.SelectionModel;
import jclient.order.CalculationIntent;
import jclient.order.SizeCalculator;
import jclient.record.KeepAlivePreference;
import jclient.Contract2;
import jclient.OrderDetails;

import ji18n.Language;

import jmarketrules.FilterOptions;
import belvalio.SizeDisplayType;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;

public class FaceValueSizeDisplay extends NormalSizeDisplay {
    /**
     * The currency sign prefix
     */
    private static final String CURRENCY_SIGN_PREFIX = "Currency_sign_";

    /**
     * Thousand suffix.
     */
    public static final String THOUSAND_SUFFIX = "K";

    /**
     * Currency symbol
     */
    @Deprecated
    public static final String CURRENCY_SYMBOL = "$";

    /**
     * Currency code regular expression.
     */
    private static final String CURRENCY_CODE_PATTERN = "([A-Z]{3})";

    /**
     * Face value of one lot, fixed at construction; Double.MAX_VALUE when the constructor judged
     * it undefined.
     */
    private final double faceValue;
    /**
     * Chooses FACE_VALUE_SHORT over FACE_VALUE_LONG in getDisplayType, and thousands over units in
     * toSizeValue.
     */
    private boolean shortMode;
    /**
     * Groups the integer part and keeps up to three decimals; grouping and decimal symbols follow
     * the default locale, so in an English locale 1234567.891 formats as "1,234,567.891".
     */
    private static final NumberFormat FORMATTER = new DecimalFormat("###,##0.###");

    /**
     * Used to divide values in thousands
     */
    public static final double THOUSAND = 1000;


    public FaceValueSizeDisplay(Contract2 contract, TopView topView, KeepAlivePreference config, boolean shortView){
        // Passes 0 when the contract has no face value info; the other constructor then keeps 0
        // unless DebugFlags.isUndefined rejects it.
        this(contract, topView, config, shortView, (contract.getFaceValueInfo() != null) ? contract.getFaceValueInfo().getFaceValue() : 0);
    }

    public FaceValueSizeDisplay(Contract2 contract, TopView topView, KeepAlivePreference config,
                                boolean shortMode, double faceValue) {
        super(contract, topView, config);
        this.shortMode = shortMode;
        if (DebugFlags.isUndefined(faceValue)) {
            ArrayUtils.log("Face value is not available:" + contract + " face value:" + faceValue);
            this.faceValue = Double.MAX_VALUE; // undefined face value is marked with Double.MAX_VALUE
            // Returning here is required because faceValue is final and must not be assigned a
            // second time below.
            return;
        }
        this.faceValue = faceValue;
    }

    public String toString() {
        return "FaceValueDisplay for [" + getConnection().getSymbol() + "]";
    }

    /**
     * Multiplies size by face value; an undefined size or face value gives Double.MAX_VALUE.
     * @param size size in lots
     * @param faceValue face value of one lot
     * @return size multiplied by face value
     */
    private static double multiplyCapped(double size, double faceValue) {
        // Integer.MAX_VALUE counts as unset too, so an unset int size is never multiplied into a
        // huge amount that looks real.
        if(size == Double.MAX_VALUE || size == Integer.MAX_VALUE)
            return Double.MAX_VALUE;

        if(faceValue == Double.MAX_VALUE)
            return Double.MAX_VALUE;

        return size * faceValue;
    }

    /**
     * Long or short output is chosen by getDisplayType, so it follows shortMode, and the sign
     * comes from the contract's currency.
     */
    public String formatFaceValue(double size) {
        String result = formatSizeWithCurrency(getDisplayType(), size, faceValue, false,
            getConnection().getCurrency());
        return result;
    }

    public double scaleToFaceValue(double size) {
        return multiplyCapped(size, faceValue);
    }

    public String formatShortValue(double size) {
        String result = formatSizeWithCurrency(getDisplayType(), size, faceValue, true,
            getConnection().getCurrency());
        return result;
    }

    public double getFaceValue() {
        return faceValue;
    }

    @Override
    public double roundSize(double rawSize) {
        // Despite the name, no rounding happens here; the raw lot size is only scaled, so 3 lots
        // at face value 1000 give 3000.
        return scaleToFaceValue(rawSize);
    }

    @Override
    public int normalizeIndex(int lots) {
        // Example: 3 lots at face value 1000 give 3000, or 3 in short mode; the int cast
        // truncates, and an unknown face value turns into Integer.MAX_VALUE through Java's
        // narrowing of Double.MAX_VALUE.
        double roundedDown = scaleToFaceValue(lots);
        if (getDisplayType() == SizeDisplayType.FACE_VALUE_SHORT) {
            roundedDown /= THOUSAND;
        }
        return (int) roundedDown;
    }

    public static String formatSize(SizeDisplayType displayType, double size, double faceValue,
            boolean shortMode) {
        // A null currency makes currencySign return "", so the amount has no prefix.
        return formatSizeWithCurrency(displayType, size, faceValue, shortMode, null);

    }

    /**
     * The choice of thousands and "K" depends on displayType; the shortMode flag only decides
     * whether the isUnset check applies. Example: 5 lots at face value 100000 give "500,000" long
     * or "500K" short, each prefixed by currencySign(currency).
     */
    public static String formatSizeWithCurrency(SizeDisplayType displayType, double size,
        double faceValue, boolean shortMode, String currency) {
        if (size == Double.MAX_VALUE) {
            return "";
        } else if (size == Integer.MAX_VALUE) {
            return "";
        } else if (!shortMode && ArrayUtils.isUnset(size)) {
            return "";
        }
        if (faceValue == Double.MAX_VALUE) {
            // With no face value the size is shown as a bare truncated lot count, without currency
            // or suffix.
            return String.valueOf((int) size);
        }
        double multiplyCapped = multiplyCapped(size, faceValue);
        String result = displayType == SizeDisplayType.FACE_VALUE_SHORT ? FORMATTER
                .format(multiplyCapped / THOUSAND) + THOUSAND_SUFFIX :
                FORMATTER.format(multiplyCapped);
        if (ArrayUtils.isNotEmpty(result)) {
            result = currencySign(currency) + result;
        }
        return result;
    }

    /**
     * Returns the currency sign to prepend before the amount for a given currency code. This returns
     * the currency code if the currency sign is missing, and an empty string for an empty code.
     *
     * @param currencyCode a currency code (e.g. "USD", "EUR")
     * @return the currency sign followed by a space, or the currency code followed by a space.
     */
    public static String currencySign(String currencyCode) {
        String result = "";

        if (!ArrayUtils.isEmpty(currencyCode)){
            try {
                // The sign is looked up as localized text under the key prefix plus code; trim
                // keeps exactly one space between the sign and the amount.
                result = Language.getText(CURRENCY_SIGN_PREFIX + currencyCode).trim() + " ";
            }
            catch (Exception e) {
                ArrayUtils.log("Missed currency sign for " + currencyCode);
                result = currencyCode + " ";
            }
        }

        return result;
    }

    public static String formatAmount(SizeDisplayType displayType, double amount,
        String currencyCode) {
        // No face value scaling and no division: in short mode the "K" is only appended, so the
        // caller must pass an amount already in thousands.
        String result = displayType == SizeDisplayType.FACE_VALUE_SHORT ? FORMATTER.format(amount)
            + THOUSAND_SUFFIX : FORMATTER.format(amount);
        if (ArrayUtils.isNotEmpty(result)) {
            result = currencySign(currencyCode) + result;
        }
        return result;
    }

    /**
     * Strips the decorations formatAmount may add and returns the number in the unit shown.
     * Example: "USD 1,500K" loses "USD " and then "K", and parses to 1500.0, still in thousands.
     * Unparseable text gives 0.
     */
    public static double parseAmount(String amount) {
        String toParse = ArrayUtils.normalize(amount);
        if (toParse.startsWith(CURRENCY_SYMBOL)) {
            toParse = toParse.substring(1);
        }
        // Only a leading three-uppercase-letter code followed by a space matches; substring(4)
        // drops the code and the space.
        if (toParse.matches(CURRENCY_CODE_PATTERN + " .*")) {
            // Remove also currency code + space
            toParse = toParse.substring(4);
        }
        
        if (toParse.endsWith(THOUSAND_SUFFIX)) {
            toParse = toParse.substring(0, toParse.length() - 1);
        }

        try {
            return FORMATTER.parse(toParse).doubleValue();
        }
        catch (Exception e) {
            return 0;
        }
    }

    @Override
    public SizeDisplayType getDisplayType() {
        return shortMode ? SizeDisplayType.FACE_VALUE_SHORT : SizeDisplayType.FACE_VALUE_LONG;
    }

    @Override
    public double getBidSize() {
        return scaleToFaceValue(getRecord().getBidSize());
    }

    @Override
	public String getBidSizeText() {
        return formatFaceValue(getRecord().getBidSize());
	}

    @Override
    public double getAskSize() {
        return scaleToFaceValue(getRecord().getAskSize());
    }

    @Override
    public String getAskSizeText() {
        return formatFaceValue(getRecord().getAskSize());
    }

    @Override
    public double getVolume() {
        return scaleToFaceValue(getRecord().getVolume());
    }

    @Override
    public String getVolumeText() {
        return OrderDetails.formatVolume(getTable(),
            formatFaceValue(getRecord().getVolume()));
    }

    @Override
    public String format(SelectionModel selectionModel, boolean bid){
        // The selection quantities are lot counts, so they are scaled like record sizes.
        int value = bid ? selectionModel.getBidQuantity() : selectionModel.getAskQuantity();
        return formatFaceValue(value);
    }

    @Override
    public String formatWithAttribute(SelectionModel selectionModel, Attribute attribute) {
        Attribute depthAttribute = selectionModel.getAttributes().find(attribute.getClass());
        // A missing attribute or one that is not an IntegerAttribute is shown as a zero amount
        // rather than as empty text.
        int valueInLots = depthAttribute instanceof IntegerAttribute ? 
            ((IntegerAttribute) depthAttribute).getIntValue() : 0;
        return formatFaceValue(valueInLots);
    }

    @Override
    public String formatDefault(SelectionModel selectionModel) {
        return  formatFaceValue(selectionModel.getQuantity());
    }

    @Override
    public List<? extends Object> getLabels(Contract2 contract, FilterOptions filterOptions, double rawSize) {
        // The step is in lots; 0 or Integer.MAX_VALUE would give no usable spacing, so 1 is used
        // instead.
        int depth = computeStep(contract);
        
        if (depth == 0 || depth == Integer.MAX_VALUE) {
            depth = 1;
        }

        List<Integer> values = filterOptions.getValues((int) rawSize, depth,
            getConfig().getLotRules());
        
        // Values above the renderable maximum are dropped; null entries are kept, so the list
        // mixes null with formatted strings.
        int maxSizeInLots = (int) contract.getSizeCalculator().getMaxSize(CalculationIntent.RENDER);
        List<Object> dipsplayValues = new ArrayList<Object>(values.size());
        for (int i = 0; i < values.size(); i++) {
            Integer value = values.get(i);

            //if value is null that mean custom mode will show
            if (value == null) {
                dipsplayValues.add(value);
            } else if (value <= maxSizeInLots) {
                dipsplayValues.add(formatFaceValue(value));
            }
        }
        
        return dipsplayValues;
    }

    /**
     * Works in face value amounts and returns lots. Example: tick depth 50 becomes 50000; with
     * face value 1000 and max size 20 the ceiling is 20000, so the step becomes
     * floor(50000/20000)*20000 = 40000 and the result is 40 lots. With tick depth 10 the product
     * 10000 is within the ceiling, so the default size is used, for instance 5 lots.
     */
    private int computeStep(Contract2 contract) {
        int step = contract.getTickInfo().getTickDepth();
        if (step != Integer.MAX_VALUE) {
            // The compound assignment multiplies by a double and casts back to int, so an
            // overflowing product is clamped to Integer.MAX_VALUE.
            step *= THOUSAND;
        }
        SizeCalculator calculator = contract.getSizeCalculator();
        // Taking the max with faceValue keeps the ceiling at one lot or more when the max size is
        // below one.
        double tickDepthInLotsMax = Math.max(faceValue, calculator.getMaxSize(CalculationIntent.RENDER) * faceValue);
        if (step > tickDepthInLotsMax) {
            // tick depth is more than max calculated depth
            // round to max
            if (step == Integer.MAX_VALUE) {
                step = (int) (calculator.getDefaultSize(CalculationIntent.RENDER) * faceValue);
            } else {
                step = (int) ((int) Math.floor(step / tickDepthInLotsMax) * tickDepthInLotsMax);
            }
        } else {
            // use max displayable depth instead of tick depth
            step = (int) (calculator.getDefaultSize(CalculationIntent.RENDER) * faceValue);
        }
        // The int cast truncates; an unknown face value makes this 0, which getLabels then
        // replaces with 1.
        return (int) (step / faceValue);
    }

    @Override
    public Object toDisplayValue(double size) {
        return formatFaceValue(size);
    }

    /**
     * Inverse of the display scaling. Example: 500 shown in short mode at face value 100000 gives
     * 500*1000/100000 = 5 lots; markers and an unknown face value pass through unchanged.
     */
    @Override
    public double toSizeValue(double displaySize) {
        if (displaySize == Double.MAX_VALUE || displaySize == Integer.MAX_VALUE) {
            return displaySize;
        } else if (faceValue == Double.MAX_VALUE) {
            return displaySize;
        } else if (shortMode) {
            return displaySize * THOUSAND / faceValue;
        }
        return displaySize / faceValue;
    }

    @Override
    public String getCalculatedBid() {
        // The bid text shows the default submit size and the ask text below shows the maximum
        // submit size, both in face value.
        return formatFaceValue(getConnection().getSizeCalculator().getDefaultSize(CalculationIntent.SUBMIT));
    }

    @Override
    public String getCalculatedAsk() {
        return formatFaceValue(getConnection().getSizeCalculator().getMaxSize(CalculationIntent.SUBMIT));
    }

    @Override public String formatQuantity(double objSize) {
        return formatFaceValue(objSize);
    }

    @Override public int normalizeInt(int lots) {
        return normalizeIndex(lots);
    }

    @Override public String formatQuantityText(double objSize) {
        // Unlike formatQuantity, the value is not multiplied by the face value; see formatAmount.
        return formatAmount(getDisplayType(), objSize, getConnection().getCurrency());
    }
}
