/*
 * Passes the CalendarPanel to PreferredWidthPanel and adds nothing of its own.
 */
package portfolio;

/** The column of create/cancel buttons and the investment type's options beside the orders. */
class OptionsPanel extends PreferredWidthPanel {
    OptionsPanel(CalendarPanel panel) {
        super(panel);
    }
}
