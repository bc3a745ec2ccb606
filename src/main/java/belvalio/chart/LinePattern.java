/*
 * Line styles whose display text is looked up in the language table by constant name; DASHED is
 * shown as the text stored under DASHED.
 */
package belvalio.chart;

import ji18n.Language;

/**
 * How a chart line is drawn.
 */
public enum LinePattern {
    SOLID,
    DASHED,
    DOTTED;

    /** @return the pattern's name as shown in menus, looked up under the constant's name */
    @Override
    public String toString() {
        return Language.get(name());
    }
}
