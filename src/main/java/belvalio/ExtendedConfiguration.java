/*
 * Base of the per-part settings. Subclasses add their own fields and are Serializable through this
 * class. getName falls back to the simple class name, for example "CheckBoxConfiguration".
 */
package belvalio;

import java.io.Serializable;

/**
 * Saved settings of one part of a window (a split pane, a folding panel, a check box...), kept in
 * the window configuration under a key.
 */
public abstract class ExtendedConfiguration implements Serializable {
    private static final long serialVersionUID = 1L;

    /** @return the name of the kind of setting; the class name unless a subclass says otherwise */
    public String getName() {
        return getClass().getSimpleName();
    }
}
