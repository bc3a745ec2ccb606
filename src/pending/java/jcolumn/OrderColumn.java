package jcolumn;

/** A column showing a value of the order of a row. */
public abstract class OrderColumn extends Column {

    protected OrderColumn(int id, int titleId) {
        super(id, titleId);
    }

    protected OrderColumn(int id, int[] group) {
        super(id, 0, group);
    }
}
