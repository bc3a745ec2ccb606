/*
 * Sparse table that carries a SpreadBuilder, exposing the builder's toolbar components and its
 * tab's title, clear and submit actions.
 */
package feature.spreadbuilder.ui;

import feature.spreadbuilder.SpreadBuilder;

import javax.swing.ActionMap;

import veldaren.table.sparse.SparseTable;

import trader.common.tag.LabelKeys;

public class SpreadBuilderComponent extends SparseTable {

    private final SpreadBuilder builder;

    public SpreadBuilder getBuilder() {
        return builder;
    }

    public  SpreadBuilderComponent(SpreadBuilder builder) {
        this.builder=builder;
    }

    /**
     * SpreadBuilderPanel2 checks for this type and adds each component returned here to its
     * content panel.
     */
    public ComponentsProvider getTable() {
        return builder.createToolbar();
    }

    public void bindActions(ActionMap am) {
        am.put(LabelKeys.TITLE,builder.getTab().getTitle());
        am.put(LabelKeys.CLEAR,builder.getTab().getClearAction());
        am.put(LabelKeys.SUBMIT,builder.getTab().getSubmitAction());
    }

}
