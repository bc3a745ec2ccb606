/*
 * A field whose options are pipe-separated paths, plus a helper that builds such a path from the
 * current choices of a TripleComboSet.
 */
package scanner.filter;

import javax.swing.JComboBox;

import jutils.ArString;

/**
 * The value of a TripleComboFilter: one of the server's paths "first|second|third"
 * (e.g. "Industrial|Machinery|Tools"); a path may stop after the first or second level.
 */
public class TripleComboField extends AbstractField {
    public static final String SEPARATOR = "|";

    // guess: the options are the paths, sent as one list
    private ArString m_options = new ArString();

    public ArString getOptions() {
        return m_options;
    }

    /**
     * The path of the three combos' choices, stopping at the first "any" entry (index 0);
     * null when the first level is "any". With withAny the "any" texts are kept as levels.
     */
    public static String fromCombos(TripleComboSet set, boolean withAny) {
        StringBuilder path = new StringBuilder();
        for (JComboBox<String> combo : set.getCombos()) {
            // Index 0 is the "any" entry and -1 means nothing is selected; both end the path
            // unless withAny is set. With first "Industrial" and second "any", the result is
            // "Industrial".
            if (combo.getSelectedIndex() <= 0 && !withAny) {
                break;
            }
            if (path.length() > 0) {
                path.append(SEPARATOR);
            }
            path.append(combo.getSelectedItem());
        }
        return path.length() == 0 ? null : path.toString();
    }
}
