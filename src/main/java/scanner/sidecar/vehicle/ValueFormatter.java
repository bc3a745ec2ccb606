package scanner.sidecar.vehicle;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import norrivio.attribs.format.SuffixedNumberFormat;

import jclient.ClientApp;

import jcolumn.TickerColumn;

import jfix.VolType;

import jutils.ArrayUtils;

import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.AbstractNumberField;
import scanner.filter.DateField;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;

import trader.common.document.DocumentUtils;

/**
 * Cell value formatter.
 *
 */
public class ValueFormatter {

    /*
        this class will either use:

        the Filter supplied (formatted per the filter type).

        or

        abbreviate to K, M and B.

     */

    private static final DecimalFormat
            threeDecimalFormat  = new DecimalFormat("#.###"),
            twoDecimalFormat    = new DecimalFormat("#.##"),
            oneDecimalFormat    = new DecimalFormat("#.#"),
            wholeFormat         = new DecimalFormat("0");

    // field names that always use two decimals
    private static final List<String> ratioFieldNames =
            Arrays.asList("minDivYield", "maxDivYield", "maxPrice2Bk", "minPrice2Bk");

    /**
     * Looked up on every call, so filters and settings always come from the current client
     * instance.
     */
    private static ClientApp app() {
        return ClientApp.instance();
    }

    /**
     *
     * @param value value
     * @param filterId field id of the filter to pick up.
     * @return filter value if found, else abbreviated if not.
     */
    public static String formatByFilterId(double value,
                                          DecimalFormat format,
                                          int filterId) {
        // An unknown id gives null here. The value is then abbreviated, and the given format only
        // applies to values under 1000.
        AbstractFilter filter = app().getScannerManager().getFilterRegistry().getFilterAt(filterId);

        if(filter == null) {
            return formatAbbreviated(value, format);
        }

        return formatFilterValue(filter, value, format);
    }

    /**
     * helper - format the value as expected by the column.
     *
     * @param column the column.
     * @param value the value.
     */
    public static String formatColumnValue(TickerColumn column, double value) {
        if(column == null) {
            return null;
        }

        // Percent columns are scaled before formatting, so 0.125 becomes 12.5 and prints as
        // "12.5%".
        final boolean isPxd = column.getDisplayFormat().isPercentFormatting();

        if(isPxd) {
            value = value * 100;
        }

        AbstractFilter filter =
                app().getScannerManager().getFilterRegistry().getFilterAt(column.getFilterId());

        if(filter == null) {
            return formatAbbreviated(value) + (isPxd ? "%" : "");
        }

        return formatFilterValue(filter, value) + (isPxd ? "%" : "");
    }

    /**
     * format a value based on a filter
     *
     * @param filter filter to use
     * @param value the value
     */
    public static String formatFilterValue(AbstractFilter filter,
                                           double value) {
        return formatFilterValue(filter, value, false);
    }

    /**
     * format a value based on a filter
     *
     * @param filter filter to use
     * @param value the value
     * @param format the default format, may be overridden for some field names
     */
    public static String formatFilterValue(AbstractFilter filter,
                                           double value,
                                           DecimalFormat format) {
        return formatFilterValue(filter, value, false, format);
    }

    /**
     * format a value based on a filter
     *
     * @param filter filter to use
     * @param value the value
     * @param use2Decimals override scheme to use 2 decimals only.
     */
    public static String formatFilterValue(AbstractFilter filter,
                                           double value,
                                           boolean use2Decimals) {
        return formatFilterValue(filter, value, use2Decimals, null);
    }

    /**
     * format a value based on a filter
     *
     * @param filter filter to use
     * @param value the value
     * @param use2Decimals override scheme to use 2 decimals only.
     * @param format the default format, may be overridden for some field names
     */
    public static String formatFilterValue(AbstractFilter filter,
                                           double value,
                                           boolean use2Decimals,
                                           DecimalFormat format) {
        AbstractField field = null;

        if(filter instanceof RangeFilter) {
            field = ((RangeFilter) filter).getField();
        } else if (filter instanceof SimpleFilter) {
            field = ((SimpleFilter) filter).getField();
        }

        // A vol type on the filter takes precedence over the field's own formatting. The filter
        // must be non-null here.
        String volTypeName = filter.getVolTypeName();

        if(ArrayUtils.isNotEmpty(volTypeName)) {
            return formatByVolType(value, filter.getVolTypeName(), use2Decimals, format);
        }

        return formatFieldValue(field, value, format);
    }

    /**
     * helper - format the vol-type value to the default type.
     *
     * @param value the value
     * @param volTypeName the type of relative vol component.
     * @param use2Decimals over-ride scheme to use 2 decimals only.
     * @param format the default format, may be overridden for some field names
     */
    private static String formatByVolType(double value,
                                          String volTypeName,
                                          boolean use2Decimals,
                                          DecimalFormat format) {
        // If the filter's vol type matches the user's current setting, the value is formatted as
        // is. Otherwise it is first converted from the alternate type, then formatted in the
        // current type.
        final VolType volType = VolType.fromName(volTypeName);
        VolType currentType   = app().getSettings().getVolumeSettings().getVolType();

        if(volType == currentType) {
            // use2Decimals wins over any passed format. With neither, the formatter's own default
            // is used.
            DecimalFormat valueFormat = use2Decimals ? twoDecimalFormat : format;
            return valueFormat != null
                    ? jclient.ValueFormatter.format(value, currentType, true, valueFormat)
                    : jclient.ValueFormatter.format(value, currentType, true);
        }

        if(volType == VolType.FIRST_ALTERNATE) {
            value = jclient.ValueFormatter.fromFirstAlternate(value);
        } else {
            if(volType == VolType.SECOND_ALTERNATE) {
                value = jclient.ValueFormatter.fromSecondAlternate(value);
            }
        }

        DecimalFormat valueFormat = use2Decimals ? twoDecimalFormat : format;
        return valueFormat != null
                ? jclient.ValueFormatter.format(value, currentType, true, valueFormat)
                : jclient.ValueFormatter.format(value, currentType, true);
    }

    /**
     * format a value based on a field.
     *
     * @param field the field to use
     * @param value the value
     */
    public static String formatFieldValue(AbstractField field,
                                          double value) {
        return formatFieldValue(field, value, null);
    }

    /**
     * helper - format a value based on a field.
     *
     * @param field the field to use
     * @param value the value
     * @param format the default format, may be overridden for some field names
     */
    private static String formatFieldValue(AbstractField field,
                                           double value,
                                           DecimalFormat format) {
        // the checks below look at the format passed in, not the ratio override
        final DecimalFormat requestedFormat = format;

        // Ratio fields get two decimals only when the caller gave no format; an explicit format is
        // never overridden.
        if(requestedFormat == null && ratioFieldNames.contains(field.getName())) {
            format = twoDecimalFormat;
        }

        // Fields stored in millions or thousands are printed in full, never abbreviated to K/M/B,
        // so the figure matches the unit shown elsewhere.
        if(requestedFormat == null &&
                (field instanceof AbstractNumberField) &&
                    (((AbstractNumberField) field).isInMillions() ||
                        ((AbstractNumberField) field).isInThousands())) {

            if(format == null) {
                return selectFormat(value).format(value);
            }

            return format.format(value);
        }

        // Date values are printed as a plain whole number, with no grouping or decimals.
        if(requestedFormat == null && (field instanceof DateField)) {
            return integerFormat.format(value);
        }

        // Everything else, including fields with an explicit format, is abbreviated.
        return formatAbbreviated(value, format);
    }

    /**
     * Parses the value of the supplied field from the vehicle's template.
     *
     * @return parsed value or default value if incompatible
     */
    public static Double parseFieldValue(TemplateHost vehicle,
                                         AbstractField field,
                                         double defaultValue) {
        try {
            // Only fields sourced from document values are parsed. Any other source returns
            // defaultValue.
            if (field.getValueSource() instanceof DocumentUtils) {
                String str = vehicle.getTemplate()
                        .getFieldValues()
                        .getValue(field.getName());

                if (ArrayUtils.isEmpty(str)) {
                    return defaultValue;
                }

                // Upper-cased so that lower-case suffixes still match.
                str = str.toUpperCase().trim();

                boolean hasFirstSuffix = str.endsWith(SuffixedNumberFormat.FIRST_SUFFIX);
                boolean hasSecondSuffix = str.endsWith(SuffixedNumberFormat.SECOND_SUFFIX);
                double value = 0;

                // A plain number is in the field's unit, so "2.5" in a millions field becomes
                // 2,500,000. Suffixed text carries its own scale and is not multiplied again.
                if (!hasFirstSuffix && !hasSecondSuffix) {
                    value = ArrayUtils.parseDouble(str);

                    if (field instanceof AbstractNumberField) {
                        if (((AbstractNumberField) field).isInMillions()) {
                            value *= 1000000;
                        } else if (((AbstractNumberField) field).isInThousands()) {
                            value *= 1000;
                        }
                    }
                } else {
                    value = SuffixedNumberFormat.PARSER.parse(str).doubleValue();
                }

                return value;
            }
        } catch (Exception ignore) { }

        // Reached on any parse or lookup failure, as well as for unsupported sources.
        return defaultValue;
    }

    /**
     * helper - abbreviates the value in K, M, B
     *
     * @param value the value
     */
    public static String formatAbbreviated(double value) {
        return formatAbbreviated(value, null);
    }

    /**
     * helper - abbreviates the value in K, M, B
     *
     * @param value the value
     * @param format to use
     */
    public static String formatAbbreviated(double value, DecimalFormat format) {
        // The thresholds use the rounded value, so 999.6 counts as 1000 and prints "1K". Negative
        // values never pass these checks and are printed in full, so -5000 gives "-5000".
        long rounded = Math.round(value);

        double tmp = rounded
                / 1E09; // b

        if(tmp >= 1) {
            return selectFormat(tmp).format(tmp) + "B";
        }

        tmp = rounded
                / 1E06; // m

        if(tmp >= 1) {
            // For example, 1,234,567 becomes 1.234567, which selectFormat gives two decimals,
            // printing "1.23M".
            return selectFormat(tmp).format(tmp) + "M";
        }

        tmp = rounded
                / 1000.0; // k

        if(tmp >= 1) {
            return selectFormat(tmp).format(tmp) + "K";
        }

        // Below 1000 the unrounded value is formatted, so decimals survive, e.g. 46.8.
        if(format == null) {
          return selectFormat(value).format(value);
        }

        return format.format(value);
    }

    /** select based on values, for example: -214.55, 46.8 or 10400. */
    private static DecimalFormat selectFormat(double value) {
        // Precision depends on magnitude only, so -214.55 and 214.55 both print with no decimals.
        // NaN matches no range and uses wholeFormat.
        value = Math.abs(value);

        if(value >= 0 && value < 1) {
            return threeDecimalFormat;
        } else if (value >= 1 && value < 10) {
            return twoDecimalFormat;
        } else if(value >= 10 && value < 100) {
            return oneDecimalFormat;
        } else {
            return wholeFormat;
        }
    }

    /**
     * Only used by date fields; it has no grouping or fraction digits.
     */
    private static final DecimalFormat integerFormat =
            new DecimalFormat("########");


}
