/*
 * Base class for model columns in the account summary table. Each instance holds a model code and
 * a display index, renders the model's display name centered in a bordered cell, and supplies the
 * border and color helpers that subclasses reuse. Columns sort by model display name, then by
 * display index, so one model's columns stay grouped in index order. Equality and hashing use only
 * the concrete class and the model, never the index.
 */
package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jtable.basic.NonEditableColumn;

import jutils.ArrayUtils;

public class ModelColumn extends NonEditableColumn<AccountModelData, AccountSummaryModel>
        implements Comparable<ModelColumn>, jtable.basic.WidthAware {
    /**
     * Decides the primary order of compareTo, applied to display names rather than raw model
     * codes.
     */
    private static Comparator<String> MODEL_NAME_COMPARATOR = new ModelNameComparator();
    private final String m_model;
    /**
     * Secondary sort key among columns of the same model, for example 1 for market value, 2 for
     * percentage of liquidation value, 3 for cash and 4 for total.
     */
    private final int m_displayIndex;

    @Override
    public int getPreferredWidth() {
        // Preferred width follows getDefaultWidth, so a subclass that overrides the default also
        // changes its preferred width.
        return getDefaultWidth();
    }

    public ModelColumn(String model, int displayIndex) {
        m_model = model;
        m_displayIndex = displayIndex;
    }

    public String getModel() {
        return m_model;
    }

    public String getSpecKey() {
        return AccountSpec.displayName(m_model);
    }

    @Override
    public String getHeaderText() {
        // Base model columns carry no header text; subclasses that need one override this.
        return null;
    }

    @Override
    public void configureRenderer(AccountSummaryModel model, AccountModelData data, Component cmp, boolean isSelected,
            boolean hasFocus) {
        JLabel lbl = (JLabel) cmp;
        lbl.setText(AccountSpec.displayName(m_model));
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        lbl.setBorder(getCellBorder(lbl));
    }

    protected Border getCellBorder(Component cmp) {
        // A one-unit left rule in the darkened foreground, plus 2 units of empty space on each
        // side inside it.
        return BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, getContrastForeground(cmp)),
                BorderFactory.createEmptyBorder(0, 2, 0, 2));
    }

    protected void applyBackground(Component cmp) {
        // The original background is read once before either set. The final color is therefore the
        // blend of the original with its contrast color, and the darker value set first is
        // replaced at once.
        Color bg = cmp.getBackground();
        cmp.setBackground(obtator.jutils.ColorUtils.darker(bg));
        cmp.setBackground(obtator.jutils.ColorUtils.blend(bg, obtator.jutils.ColorUtils.contrast(bg)));
    }

    protected Color getContrastForeground(Component cmp) {
        return obtator.jutils.ColorUtils.darker(cmp.getForeground());
    }

    @Override
    public int getDefaultWidth() {
        return 80;
    }

    @Override
    public int compareTo(ModelColumn other) {
        // By default, compare models by their names
        // But in case of a tie, sub-order them by display index
        int cmp = MODEL_NAME_COMPARATOR.compare(AccountSpec.displayName(m_model), AccountSpec.displayName(other.m_model));
        if (ModelManager.skipGuards) {
            return cmp - other.m_displayIndex;
        }
        // Example: two "Core" columns with indexes 1 and 3 tie on name and give 1 - 3 = -2, so
        // index 1 sorts first; different display names decide by name alone.
        return cmp != 0 ? cmp : m_displayIndex - other.m_displayIndex;
    }

    @Override
    public int hashCode() {
        // Mixes in the class hash so that instances equal under equals, meaning same class and
        // model, always hash alike.
        return 37 * m_model.hashCode() + getClass().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // A plain ModelColumn and a subclass column for the same model are not equal, and two
        // columns of the same subclass and model are equal even if their display indexes differ.
        return (obj.getClass() == getClass()) && sameModel((ModelColumn) obj);
    }

    private boolean sameModel(ModelColumn other) {
        return ArrayUtils.areEqual(m_model, other.m_model);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "." + m_model;
    }


}
