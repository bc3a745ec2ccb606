/*
 * Builds three dependent combo boxes from a list of paths: each combo lists its "any" text, then
 * the distinct names at its level among the paths that match the choices above. Changing the first
 * or second combo refills the combos beneath unless the predicate keeps them.
 */
package scanner.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;

import jutils.ArString;

/**
 * Three combos over the paths of a TripleComboField: each lists its "any" text first, then the
 * levels under the choices above it. Choosing a level refills the combos below.
 */
public class TripleComboSet implements ActionListener {
    private final ArString options;
    private final FilterPredicate keepLower;
    private final String[] anyTexts;
    private final List<JComboBox<String>> combos = Arrays.asList(new JComboBox<String>(), new JComboBox<String>(), new JComboBox<String>());
    private boolean filling;

    public TripleComboSet(ArString options, FilterPredicate keepLower, String[] anyTexts) {
        this.options = options;
        this.keepLower = keepLower;
        this.anyTexts = anyTexts;
        fill(0);
        // The third combo has nothing below it, so only the first two get the listener.
        combos.get(0).addActionListener(this);
        combos.get(1).addActionListener(this);
    }

    public JComboBox<String> getFirstCombo() {
        return combos.get(0);
    }

    public JComboBox<String> getSecondCombo() {
        return combos.get(1);
    }

    public JComboBox<String> getThirdCombo() {
        return combos.get(2);
    }

    List<JComboBox<String>> getCombos() {
        return combos;
    }

    /** Chooses the levels of a path "first|second|third"; unknown levels leave "any". */
    public void select(String path) {
        // The separator is escaped because split takes a regex, and a bare "|" would split between
        // every character.
        String[] levels = path.split("\\" + TripleComboField.SEPARATOR);
        // Levels are set top-down, because each selection's refill loads the names that the next
        // combo is then set to.
        for (int i = 0; i < combos.size() && i < levels.length; i++) {
            combos.get(i).setSelectedItem(levels[i]);
        }
    }

    /** A higher level changed: refill the levels below unless the predicate keeps them. */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The item changes made inside fill fire action events; this check stops them from
        // starting nested refills.
        if (filling || keepLower.accepts()) {
            return;
        }
        fill(combos.indexOf(e.getSource()) + 1);
    }

    /** Refills the combos from the level on with the "any" text and the levels under the choices above. */
    private void fill(int from) {
        filling = true;
        // The levels below are matched against an "any" choice, so they usually get only their any
        // text. With paths "Industrial|Machinery|Tools" and "Energy|Oil", fill(0) offers
        // Industrial and Energy; choosing Industrial then offers Machinery.
        for (int level = from; level < combos.size(); level++) {
            Set<String> names = new LinkedHashSet<String>();
            for (String option : options) {
                String[] parts = option.split("\\" + TripleComboField.SEPARATOR);
                if (parts.length > level && matchesAbove(parts, level)) {
                    names.add(parts[level]);
                }
            }
            JComboBox<String> combo = combos.get(level);
            combo.removeAllItems();
            combo.addItem(anyTexts[level]);
            for (String name : names) {
                combo.addItem(name);
            }
            combo.setSelectedIndex(0);
        }
        filling = false;
    }

    private boolean matchesAbove(String[] parts, int level) {
        for (int i = 0; i < level; i++) {
            if (!parts[i].equals(combos.get(i).getSelectedItem())) {
                return false;
            }
        }
        return true;
    }
}
