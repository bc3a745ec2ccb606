package feature.configure.panels.custom.monitored_panels;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

/**
 * Maps empty text and zero onto each other: empty input parses to 0, and 0 is shown as empty text.
 */
class IntegerFormatter extends DefaultFormatter {
    final LegendOffsets offsets;

    IntegerFormatter(LegendOffsets paramLegendOffsets) {
        offsets = paramLegendOffsets;
    }
    /**
     * 把字符串转换成整数，null或空串转换为0
     * @param paramString 原始的字符串
     * @return 整数
     * @throws ParseException 不能转换
     */
    @Override
    public Object stringToValue(String paramString) throws ParseException {
        boolean z = ColumnsPanel.flag;
        if (!z) {
            if (paramString == null || paramString.equals("")) {
                return new Integer(0);
            }
            // Only text accepted by LegendOffsets.integerPattern is converted. Anything else is a
            // ParseException at offset 0.
            if (!LegendOffsets.integerPattern().matcher(paramString).matches()) {
                throw new ParseException("invalid format", 0);
            }
        }
        return new Integer(paramString);
    }

    @Override
    public String valueToString(Object paramObject) throws ParseException {
        boolean z = ColumnsPanel.flag;
        Object localObject;
        if ((z) || ((paramObject instanceof Integer))) {
            localObject = (Integer) paramObject;
            if (!z) {
                if (((Integer) localObject).intValue() != 0) {
                    localObject = paramObject;
                } else {
                    return "";
                }
            }
            return ((Integer) localObject).toString();
        }
        // Values that are not Integers cannot be shown and are rejected.
        throw new ParseException("", 0);
    }
}
