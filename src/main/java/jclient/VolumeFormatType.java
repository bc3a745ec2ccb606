package jclient;

/**
 * How a volume is written: plainly, or shortened with K and M.
 */
public enum VolumeFormatType {
    PLAIN,
    MK_TYPE;

    /** The volume written in this format, e.g. 1500000 as "1.5M" in MK_TYPE. */
    public String format(double volume) {
        if (this == PLAIN || Math.abs(volume) < 1000) {
            return volume == Math.rint(volume) ? String.valueOf((long) volume) : String.valueOf(volume);
        }
        if (Math.abs(volume) < 1000000) {
            return trim(volume / 1000) + "K";
        }
        return trim(volume / 1000000) + "M";
    }

    private static String trim(double value) {
        String text = String.format(java.util.Locale.US, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
