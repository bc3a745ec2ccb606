/*
 * Formats FX sizes with a shared pair of QuantityFormat instances, a default one and a compact one
 * built with a true flag. Record sizes use the compact one, and conversions of single values use
 * the default one. The static adaptive helpers read the global display type from ClientApp
 * settings on each call, and fall back to FilterOptions integer formatting outside FX_MK_MODE.
 */
package feature.market;

import java.text.NumberFormat;
import java.text.ParseException;

import norrivio.attribs.format.QuantityFormat;

import jclient.TopView;
import jclient.ClientApp;
import jclient.record.KeepAlivePreference;
import jclient.Contract2;

import jmarketrules.FilterOptions;
import belvalio.Settings;
import belvalio.SizeDisplayType;

import jutils.ArrayUtils;

public class FxMkSizeDisplay extends NormalSizeDisplay {
    /**
     * Static, so every instance and the static helpers format with the same objects.
     */
    private static final NumberFormat defaultFormat;
    private static final NumberFormat compactFormat;

    static {
        defaultFormat = new QuantityFormat();
        compactFormat = new QuantityFormat(true);
    }

    private static Settings getSettings() {
        return ClientApp.getInstance().getSettings();
    }

    public FxMkSizeDisplay(Contract2 contract, TopView topView, KeepAlivePreference config) {
        super(contract, topView, config);
    }

    @Override public SizeDisplayType getDisplayType() {
        return SizeDisplayType.FX_MK_MODE;
    }

    @Override
    public String formatQuantity(double objSize) {
        return defaultFormat.format(objSize);
    }

    public static String formatShort(double qnt) {
        return compactFormat.format(qnt);
    }

    public static String formatLongNumber(double size) {
        return defaultFormat.format(size);
    }


    @Override
    public String getBidSizeText() {
        // Reads the FX-specific bid size rather than the plain bid size.
        return formatShort(getRecord().getFxBidSize());
    }

    @Override
    public String getAskSizeText() {
        return formatShort(getRecord().getFxAskSize());
    }

    @Override
    public String getVolumeText() {
        int volume = getRecord().getVolume();
        // Unset volume gives null rather than an empty string.
        if (ArrayUtils.isUnset(volume)) {
            return null;
        } else {
            return formatShort(volume);
        }
    }

    @Override
    public Object toDisplayValue(double size) {
        return defaultFormat.format(size);
    }

    /**
     * number formatting for various fx market depth modes
     */
    public static String formatAdaptive(double value) {
        if (getSettings().getSizeDisplayType() == SizeDisplayType.FX_MK_MODE) {
            return defaultFormat.format(value);
        } else {
            // The int cast truncates fractions, and values beyond the int range clamp.
            return FilterOptions.formatSize((int) value);
        }
    }

    public static String formatAdaptiveShort(double value) {
        if (getSettings().getSizeDisplayType() == SizeDisplayType.FX_MK_MODE) {
            return compactFormat.format(value);
        } else {
            return FilterOptions.formatSize((int) value);
        }
    }

    public static double parseNumber(String str) {
        try {
            return defaultFormat.parse(str).doubleValue();
        } catch (ParseException e) {
            // A parse failure gives Double.MAX_VALUE, the value other size code treats as unset.
            return Double.MAX_VALUE;
        }
    }
}
