/*
 * Combo model that hands availability checks to its FeatureComboBox and stores a locked flag; this
 * class only keeps the flag, so what locking changes depends on the code that reads isLocked.
 */
package veldaren;

import javax.swing.DefaultComboBoxModel;

/**
 * The model of a {@link FeatureComboBox} and of its popup's list. While it is locked, an entry is
 * picked as it is; unlocked, an entry whose features are off (not available) is not picked but
 * offered to switch them on.
 */
public class FeatureListModel<T> extends DefaultComboBoxModel<T> {
    private static final long serialVersionUID = 1L;

    private final FeatureComboBox<T> box;
    private boolean locked;

    public FeatureListModel(FeatureComboBox<T> box) {
        this.box = box;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Whether every feature the entry needs is on. */
    public boolean isAvailable(Object entry) {
        return box.isAlreadyEnabled(entry);
    }

    /** Tells the model's lists that every entry may have changed (features were switched on). */
    public static void refresh(FeatureListModel<?> model) {
        // Math.max keeps the end index at 0 for an empty model: size 0 gives the range 0 to 0
        // rather than 0 to -1.
        model.fireContentsChanged(model, 0, Math.max(0, model.getSize() - 1));
    }
}
