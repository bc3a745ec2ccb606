/*
 * Defines a fixed set of chart colors, each built once as a public constant with an integer id and
 * one or two Color values passed to ChartDisplayColor. The constructors are private, so no code
 * outside this class can create more instances. findById turns a stored id back into a constant by
 * scanning allColors, and falls back to chartBackground with a warning when nothing matches.
 * getLineLabel treats the id range from firstLine to pureBlue as numbered chart lines.
 * IndicatorColors walks the ids upward through findById to give each indicator series its own
 * color.
 */
package cybezo.settings;

import java.awt.Color;

import ji18n.Language;

import jutils.ArrayUtils;

/**
 * Chart colors identified by an integer id, so they can be stored and looked up by id.
 */
public class ConstantChartColor extends ChartDisplayColor {//NO_UCD

    private static final int FIRST_LINE_ID = 4;
    /**
     * Constants given two colors pass them in order as the two ChartDisplayColor arguments; here
     * black comes first and white second.
     */
    public static final ConstantChartColor chartBackground = new ConstantChartColor(0, Color.BLACK, Color.WHITE); // Chart background
    public static final ConstantChartColor gray80 = new ConstantChartColor(1, new Color(80, 80, 80), Color.BLACK); // 80/80/80 Gray
    public static final ConstantChartColor white = new ConstantChartColor(2, Color.WHITE, Color.BLACK); // (chart) White
    public static final ConstantChartColor blue = new ConstantChartColor(3, Color.BLUE, Color.BLUE); // (chart) Blue
    /**
     * beforeFirstLine has id 4, equal to FIRST_LINE_ID and one below the range getLineLabel
     * accepts, so it never gets a line label.
     */
    public static final ConstantChartColor beforeFirstLine = new ConstantChartColor(4, Color.WHITE, Color.BLACK);
    public static final ConstantChartColor firstLine = new ConstantChartColor(5, Color.WHITE, Color.BLACK);

    /**
     * From here on, most constants use the one-color constructor, which passes the same Color as
     * both ChartDisplayColor arguments.
     */
    public static final ConstantChartColor azure = new ConstantChartColor(6, new Color(0, 153, 255));// Azure
    /**
     * lavender is the first color IndicatorColors hands out; each later new series gets the
     * constant whose id is one higher than the last one used, so azure (6) is skipped by that
     * sequence until it wraps.
     */
    public static final ConstantChartColor lavender = new ConstantChartColor(7, new Color(204, 153, 255));// Lavender
    public static final ConstantChartColor apricot = new ConstantChartColor(8, new Color(255, 204, 102));// Apricot
    public static final ConstantChartColor red = new ConstantChartColor(9, new Color(255, 0, 0));// Red
    public static final ConstantChartColor green = new ConstantChartColor(10, new Color(0, 255, 0));// Green
    public static final ConstantChartColor gray153 = new ConstantChartColor(11, new Color(153, 153, 153));// Gray 153
    public static final ConstantChartColor magenta = new ConstantChartColor(12, new Color(255, 0, 255));// Magenta
    public static final ConstantChartColor cyan = new ConstantChartColor(13, new Color(0, 255, 255));// Cyan
    public static final ConstantChartColor pinkLight = new ConstantChartColor(14, new Color(255, 153, 153));
    public static final ConstantChartColor purple = new ConstantChartColor(15, new Color(153, 0, 255));// Purple
    public static final ConstantChartColor darkGreen = new ConstantChartColor(16, new Color(0, 153, 0));// Dark Green
    public static final ConstantChartColor brown = new ConstantChartColor(17, new Color(204, 102, 0));// Brown
    public static final ConstantChartColor orange153 = new ConstantChartColor(18, new Color(255, 153, 0));
    public static final ConstantChartColor darkMagenta = new ConstantChartColor(19, new Color(204, 0, 153));
    public static final ConstantChartColor yellow = new ConstantChartColor(20, new Color(255, 255, 0));// Yellow
    public static final ConstantChartColor teal = new ConstantChartColor(21, new Color(102, 153, 153));// Teal
    public static final ConstantChartColor lightGreen = new ConstantChartColor(22, new Color(153, 255, 153));// Light Green
    public static final ConstantChartColor mauve = new ConstantChartColor(23, new Color(204, 102, 153));// Mauve
    public static final ConstantChartColor peach = new ConstantChartColor(24, new Color(255, 153, 100));// Peach
    public static final ConstantChartColor pureBlue = new ConstantChartColor(25, new Color(0, 0, 255));// Pure Blue
    /**
     * The palette constants take their Color from jutils.ColorPalette rather than from an inline
     * RGB value.
     */
    public static final ConstantChartColor palette26 = new ConstantChartColor(26, jutils.ColorPalette.CHART_26);
    public static final ConstantChartColor palette27 = new ConstantChartColor(27, jutils.ColorPalette.CHART_27);
    public static final ConstantChartColor yellowDefault = new ConstantChartColor(28, Color.yellow);// Yellow
    public static final ConstantChartColor blueAlt = new ConstantChartColor(29, new Color(0, 0, 255));// Blue
    public static final ConstantChartColor purpleDark = new ConstantChartColor(30, new Color(153, 0, 153));// Purple 153/0/153
    public static final ConstantChartColor blueThird = new ConstantChartColor(31, new Color(0, 0, 255));// Blue
    public static final ConstantChartColor palette32 = new ConstantChartColor(32, jutils.ColorPalette.CHART_32);
    public static final ConstantChartColor navy = new ConstantChartColor(33, new Color(0, 102, 204));// Navy
    public static final ConstantChartColor palette34 = new ConstantChartColor(34, jutils.ColorPalette.CHART_34);
    public static final ConstantChartColor orangeBlack = new ConstantChartColor(35, Color.ORANGE, Color.BLACK);
    public static final ConstantChartColor magentaBlack = new ConstantChartColor(36, Color.MAGENTA, Color.BLACK);// (chart) Magenta on black
    public static final ConstantChartColor whiteOnBlack = new ConstantChartColor(37, Color.WHITE, Color.BLACK);// (chart) White on black
    public static final ConstantChartColor oliveYellow = new ConstantChartColor(38, new Color(204, 204, 54));// Olive Yellow
    public static final ConstantChartColor pink = new ConstantChartColor(39, Color.PINK);
    public static final ConstantChartColor pinkAlt = new ConstantChartColor(40, Color.PINK);
    public static final ConstantChartColor green2 = new ConstantChartColor(41, Color.GREEN);
    public static final ConstantChartColor redDefault = new ConstantChartColor(42, Color.RED);
    public static final ConstantChartColor orangeAlt = new ConstantChartColor(45, Color.ORANGE);
    public static final ConstantChartColor redAlt = new ConstantChartColor(43, Color.RED);
    public static final ConstantChartColor gray = new ConstantChartColor(44, Color.GRAY);
    public static final ConstantChartColor black = new ConstantChartColor(45, Color.BLACK);
    public static final ConstantChartColor white3 = new ConstantChartColor(46, Color.WHITE);
    public static final ConstantChartColor yellowOnBlack = new ConstantChartColor(47, Color.YELLOW, Color.BLACK);
    public static final ConstantChartColor redOnBlack = new ConstantChartColor(48, Color.RED, Color.BLACK);
    public static final ConstantChartColor greenOnBlack = new ConstantChartColor(49, Color.GREEN, Color.BLACK);
    public static final ConstantChartColor periwinkle = new ConstantChartColor(50, new Color(91, 91, 223), Color.BLACK);
    /**
     * Color.darker() scales each RGB component down and returns a new Color; it is computed once,
     * when the class is initialized.
     */
    public static final ConstantChartColor darkYellow = new ConstantChartColor(51, Color.YELLOW.darker(), Color.BLACK);
    public static final ConstantChartColor palette52 = new ConstantChartColor(52, jutils.ColorPalette.CHART_52);
    public static final ConstantChartColor palette53 = new ConstantChartColor(53, jutils.ColorPalette.CHART_53);

    public static final ConstantChartColor darkGreen2 = new ConstantChartColor(54, new Color(20, 87, 25)); // 14/57/19
    public static final ConstantChartColor darkRed = new ConstantChartColor(55, new Color(87, 25, 23));
    public static final ConstantChartColor darkGray73 = new ConstantChartColor(56, new Color(73, 73, 73));
    public static final ConstantChartColor red250 = new ConstantChartColor(57, new Color(250, 0, 0));// 250/0/0
    public static final ConstantChartColor gray102 = new ConstantChartColor(58, new Color(102, 102, 102));
    public static final ConstantChartColor darkGray = new ConstantChartColor(59, Color.DARK_GRAY);
    public static final ConstantChartColor gray2 = new ConstantChartColor(60, Color.GRAY);

    /**
     * turquoise has the highest id, 61; when IndicatorColors then asks for id 62, findById finds
     * nothing and returns chartBackground (0), so the color sequence wraps to 0 and continues from
     * 1.
     */
    public static final ConstantChartColor turquoise = new ConstantChartColor(61, new Color(10, 200, 200));// Turquoise

    /*
     * Colors that can be looked up by id
     */
    private static final ConstantChartColor[] allColors = {chartBackground, gray80, white, blue, beforeFirstLine, firstLine, azure, lavender,
            apricot, red, green, gray153, magenta, cyan, pinkLight, purple, darkGreen, brown,
            orange153, darkMagenta, yellow, teal, lightGreen, mauve, peach, pureBlue, gray102, palette26,
            palette27, yellowDefault, blueAlt, purpleDark, blueThird, palette32, navy, palette52,
            palette53, palette34, orangeBlack, turquoise, magentaBlack, whiteOnBlack, oliveYellow, pink, pinkAlt,
            green2, redDefault, redAlt, gray, yellowOnBlack, redOnBlack, greenOnBlack, periwinkle, darkYellow,
            darkGreen2, darkRed, darkGray73, red250, darkGray, gray2
    };

    /**
     * Id compared by findById and getLineLabel; only the constructors assign it.
     */
    private int m_id;

    public int getId() {
        return m_id;
    }

    /**
     * Leaves m_id at its default of 0 and relies on the superclass no-argument constructor.
     */
    private ConstantChartColor() {
    }

    /**
     * Single-color form: the same Color fills both ChartDisplayColor slots.
     */
    private ConstantChartColor(int id, Color color) {
        super(color, color);
        m_id = id;
    }

    /**
     * Two-color form: color and color1 go to ChartDisplayColor in that order.
     */
    private ConstantChartColor(int id, Color color, Color color1) {
        super(color, color1);
        m_id = id;
    }

    /**
     * Linear scan of allColors in array order that returns the first constant whose id matches; a
     * constant that is declared above but not listed in allColors can never be returned, so any
     * new constant must also be added to that array to be found by id.
     */
    public static ConstantChartColor findById(int id) {
        ConstantChartColor color = null;
        for (int ii = 0, size = allColors.length; ii < size; ii++) {
            if (allColors[ii].getId() == id) {
                color = allColors[ii];
                break;
            }
        }
        // No match: it logs a warning and returns the background color rather than null, so
        // callers always receive a usable constant. For example, findById(62) yields
        // chartBackground.
        if (color == null) {
            ArrayUtils.warn("No color was found with id: " + id // NON-NLS
                    + ", CHART_BACKGROUND_COLOR has been returned"); // NON-NLS
            color = chartBackground;
        }
        return color;
    }

    /**
     *
     * @param currentColor color that should be recognized as a line color
     * @return line label, or null if the color is not a line color
     */
    public static String getLineLabel(AdjustableChartColor currentColor) {
        String lineLabe = null;
        // A null argument gives a null label without any lookup.
        if (currentColor == null) {
            return lineLabe;
        }
        // The label depends only on the id of the constant color behind the adjustable one.
        ConstantChartColor currentStaticColor = currentColor.getConstantColor();
        int lineColorAmount = currentStaticColor.getId();
        int firstLineId = firstLine.getId();
        int lastLineId = pureBlue.getId();
        // Ids outside 5 to 25 give null; both ends are inclusive, so firstLine and pureBlue are
        // both labeled.
        if (lineColorAmount > lastLineId || lineColorAmount < firstLineId) {
            return lineLabe;
        }
        // The line number is the id minus FIRST_LINE_ID, appended with no separator to the
        // localized Chart_line text: firstLine (5) gives 1, azure (6) gives 2 and pureBlue (25)
        // gives 21.
        lineLabe = Language.get("Chart_line") +
                (currentStaticColor.getId() - FIRST_LINE_ID);
        return lineLabe;
    }

}
