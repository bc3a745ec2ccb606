/*
 * Static helpers: a settings key built from a table key, a portfolio type and a section title, and
 * a test that lets tooltips show only while all three mouse buttons are up.
 */
package jalrotor.base;

import java.awt.event.MouseEvent;

import jalrotor.PortfolioType;
import jalrotor.portfolio.SectionType;

/**
 * What the account tables share: the key their settings are saved under, and where tooltips show.
 */
public final class AccountTableSupport {
    private AccountTableSupport() {
    }

    /** The table key followed by the portfolio type and the section's title: one key per table. */
    public static String settingsKey(String tableKey, PortfolioType type, SectionType section) {
        // Example: the key "Portfolio", type AWAY and a section titled "FX" give
        // "Portfolio_AWAY_FX"; without a section, or with an empty title, it is "Portfolio_AWAY".
        // The type must not be null.
        return tableKey + "_" + type.name() + (section == null || section.getTitle().isEmpty() ? "" : "_" + section.getTitle());
    }

    /** Tooltips show over the cells only while no mouse button is held. */
    public static boolean isTooltipArea(MouseEvent event) {
        // Any of buttons one to three held gives false, and so does a null event.
        return event != null && (event.getModifiersEx() & (MouseEvent.BUTTON1_DOWN_MASK | MouseEvent.BUTTON2_DOWN_MASK | MouseEvent.BUTTON3_DOWN_MASK)) == 0;
    }
}
