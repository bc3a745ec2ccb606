/*
 * Converts between text and Integer for an offset field tied to LegendOffsets: zero is shown as an
 * empty field, and an empty field is read as zero.
 */
package feature.configure.panels.custom.monitored_panels;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

class IntegerFormatter extends DefaultFormatter {
    final LegendOffsets offsets;

    IntegerFormatter(LegendOffsets offsets) {
        this.offsets = offsets;
    }
    /**
     * 把字符串转换成整数，null或空串转换为0
     * @param text 原始的字符串
     * @return 整数
     * @throws ParseException 不能转换
     */
    @Override
    public Object stringToValue(String text) throws ParseException {
        boolean flag = ColumnsPanel.flag;
        if (!flag) {
            // Null or "" reads as 0; any other text must match the pattern from LegendOffsets
            // before it is parsed.
            if (text == null || text.equals("")) {
                return new Integer(0);
            }
            if (!LegendOffsets.integerPattern().matcher(text).matches()) {
                throw new ParseException("invalid format", 0);
            }
        }
        return new Integer(text);
    }

    @Override
    public String valueToString(Object value) throws ParseException {
        boolean flag = ColumnsPanel.flag;
        Object number;
        if ((flag) || ((value instanceof Integer))) {
            number = (Integer) value;
            if (!flag) {
                // Zero formats as an empty string and any other Integer as its decimal text (7
                // gives "7"); a value that is not an Integer throws ParseException.
                if (((Integer) number).intValue() != 0) {
                    number = value;
                } else {
                    return "";
                }
            }
            return ((Integer) number).toString();
        }
        throw new ParseException("", 0);
    }
}
