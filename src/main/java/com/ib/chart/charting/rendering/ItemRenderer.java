/*
 * Base for renderers of one label-line item. It records how the last rendering came out and how
 * many items it covers, both fixed at construction. sameRenderers compares two renderers to decide
 * whether the line must be laid out again.
 */
package com.ib.chart.charting.rendering;

import com.ib.chart.charting.rendering.PrefixedFieldRenderer.Result.ResultType;

/**
 * Renders the fields of one item of a chart's label line; it knows how its last rendering came out
 * and how many items it covered.
 */
abstract class ItemRenderer {
    private final ResultType resultType;
    private final int itemCount;

    protected ItemRenderer(ResultType resultType, int itemCount) {
        this.resultType = resultType;
        this.itemCount = itemCount;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * @return true when the other renderer differs from this one in a way that needs the line laid
     *         out again (another kind, or a change to or from RENDER)
     */
    public boolean sameRenderers(ItemRenderer other) {
        // A missing renderer or one of another class always counts as a change.
        if (other == null || other.getClass() != getClass()) {
            return true;
        }
        // The same class counts as changed only when the result types differ and one of them is
        // RENDER. EMPTY against CLIPPED gives false, RENDER against EMPTY gives true, and equal
        // types give false.
        return resultType != other.resultType && (resultType == ResultType.RENDER || other.resultType == ResultType.RENDER);
    }
}
