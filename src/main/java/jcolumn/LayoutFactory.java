package jcolumn;

/**
 * Makes the layouts of one kind (see {@link LayoutTypes}): each call gives a new layout under the
 * kind's built-in name, with the kind's built-in columns; saved layouts bring their own.
 */
public class LayoutFactory {
    /** Layouts of the generic page kind. */
    public static final LayoutFactory DEFAULT = new LayoutFactory(LayoutTypes.DEFAULT);

    /** Layouts of the scanner kind, whose columns are the scanner's fields. */
    public static final LayoutFactory SCANNER_FIELDS = new LayoutFactory(LayoutTypes.SCANNER);

    private final LayoutTypes m_type;

    protected LayoutFactory(LayoutTypes type) {
        m_type = type;
    }

    public LayoutTypes getType() {
        return m_type;
    }

    /** A new layout of this factory's kind. */
    public Layout createLayout() {
        return m_type.newLayout();
    }

    public Layout create() {
        return createLayout();
    }

    /**
     * A new layout for a saved layout name: of the kind whose built-in layout has that name, the
     * generic page layout for no name, or an empty layout of the generic kind under the name.
     */
    public static Layout forName(String name) {
        for (LayoutTypes type : LayoutTypes.values()) {
            if (type.getLayoutName().equals(name)) {
                return type.newLayout();
            }
        }
        if (name == null) {
            return DEFAULT.createLayout();
        }
        Layout layout = new Layout(name);
        layout.setType(LayoutTypes.DEFAULT);
        return layout;
    }
}
