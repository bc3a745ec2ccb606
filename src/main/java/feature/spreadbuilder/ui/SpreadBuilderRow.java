/*
 * Sparse table row whose getters and setters read and write quantity, price and basis on the
 * builder tab's spread order, and the net value on the tab itself. Each call goes through
 * builder.getTab() afresh, so the row caches no values.
 */
package feature.spreadbuilder.ui;

import feature.spreadbuilder.SpreadBuilder;

import jclient.Contract2;
import jclient.SelectionModel;

import veldaren.table.sparse.SparseRowSource;
import veldaren.table.sparse.SparseTableModel;
import veldaren.table.sparse.SparseTableRow;

public class SpreadBuilderRow extends SparseTableRow {

    private final SpreadBuilder builder;

    public SpreadBuilderRow(SparseTableModel model, SparseRowSource table, SpreadBuilder spreadBuilder) {
        super(model, table);
        // The row starts on Contract2.DEFAULT; getBasis reads the spread order rather than this
        // contract.
        setContract(Contract2.DEFAULT);
        builder=spreadBuilder;
    }

    @Override
    public SelectionModel getSelectionModel() {
        return builder.getTab().getSelectionModel();
    }

    public int getSpreadSize() {
        return builder.getTab().getSpreadOrder().getQuantity();
    }

    public Contract2 getBasis() {
        return builder.getTab().getSpreadOrder().getBasis();
    }
    
    public double getPrice() {
        return builder.getTab().getSpreadOrder().getPrice();
    }

    public double getNetValue() {
        return builder.getTab().getNetValue();
    }
    
    public void setSpreadQuantity(int newQuantity) {
        builder.getTab().getSpreadOrder().setQuantity(newQuantity);
    }
    
    public void setSpreadPrice(double newPrice) {
        builder.getTab().getSpreadOrder().setPrice(newPrice);
    }

    public void setSpreadValue(double newValue) {
        builder.getTab().setNetValue(newValue);
    }
}
