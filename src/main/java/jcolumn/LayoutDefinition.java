/*
 * Builds a layout named by the definition from two parallel arrays. For each column type in order,
 * it copies the matching column of OrderColumns.INSTANCE, or has the layout's Columns make one by
 * type, then gives it the width at the same index. Widths beyond the number of types are ignored,
 * and types beyond the widths keep their own width. The simple layout is the default one unless a
 * subclass overrides createSimpleLayout.
 */
package jcolumn;

/**
 * A built-in layout given by its column types and their widths: the default layout holds, in
 * that order, the known columns of those types (OrderColumns.INSTANCE, and the columns Columns
 * makes by id) at those widths; the simple layout is the same, for a subclass to restrict.
 */
public abstract class LayoutDefinition {
    private final String name;
    private final int[] types;
    private final int[] widths;

    protected LayoutDefinition(String name, int[] types, int[] widths) {
        this.name = name;
        this.types = types;
        this.widths = widths;
    }

    public Layout createDefaultLayout() {
        Layout layout = new Layout(name);
        for (int i = 0; i < types.length; i++) {
            Column known = OrderColumns.INSTANCE.findByType(types[i]);
            if (known != null) {
                layout.getColumns().add(known.copy());
            } else {
                layout.getColumns().addColumn(types[i]);
            }
            // The column is looked up again by type so that both branches reach the added column
            // the same way; when none is found, no width is set.
            Column added = layout.getColumns().findByType(types[i]);
            if (added != null && i < widths.length) {
                added.setWidth(widths[i]);
            }
        }
        layout.getColumns().bindLayout(layout);
        return layout;
    }

    public Layout createSimpleLayout() {
        return createDefaultLayout();
    }
}
