/*
 * Drill-down states, each tied to one marker character. getString turns that character into a
 * one-character string, except NONE, whose '\0' yields an empty string.
 */
package jalrotor.portfolio;

public enum DrillDownState {

    // Drilldown states
    NONE             ('\0'),
    COLLAPSED        ('+'),
    EXPANDED         ('-'),
    EXP_CONTINUE     ('|'),
    EXP_LAST         ('L'),
    EXP_GRANDPARENT  (' ');

    private char m_char;

    private DrillDownState(char cha) {
        m_char = cha;
    }

    public String getString() {
        char temp = m_char;

        // With skipGuards false, NONE's '\0' gives "" so a row with no drill-down shows nothing.
        if (PortfolioTable.skipGuards ||
                temp != '\0') {
            temp = m_char;
        } else {
            return "";
        }

        return String.valueOf(temp);
    }
}
