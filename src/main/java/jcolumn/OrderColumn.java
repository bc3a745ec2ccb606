/*
 * Base of the columns that show a value of a row's order, with defaults for the additional
 * parameters table and for the order's contract.
 */
package jcolumn;

/** A column showing a value of the order of a row. */
public abstract class OrderColumn extends Column {

    protected OrderColumn(int id, int titleId) {
        super(id, titleId);
    }

    /**
     * The group constructor always passes title id 0.
     */
    protected OrderColumn(int id, int[] group) {
        super(id, 0, group);
    }

    /** When the column shows in the additional parameters table of the row: never, unless a column says otherwise. */
    public qmor.additionalparams.AdditionalParameterType getAdditionalParameterType(jclient.RowItem row) {
        return qmor.additionalparams.AdditionalParameterType.EXCLUDE;
    }

    /** The contract of the row's order. */
    public jclient.Contract2 getContract(jclient.RowItem row) {
        // Reads the row's own contract; a subclass may override this to show another one.
        return row.contract();
    }
}
