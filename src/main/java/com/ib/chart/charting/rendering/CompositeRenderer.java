/*
 * Item renderer built from an array of part renderers, used to tell whether two composites would
 * render differently. sameRenderers compares the parts pairwise by result type, and a true result
 * means the two composites differ.
 */
package com.ib.chart.charting.rendering;

import com.ib.chart.charting.rendering.PrefixedFieldRenderer.Result.ResultType;

class CompositeRenderer extends ItemRenderer {
    private final ItemRenderer[] renderers;

	public CompositeRenderer(ResultType result, int itemCount,
			ItemRenderer[] renderers) {
		super(result, itemCount);
		this.renderers = renderers;
	}

    // Returns true when the other renderer is not a matching composite or one of its parts switches to or from RENDER
    @Override
    public boolean sameRenderers(ItemRenderer otherItemRenderer) {
        boolean different = !(otherItemRenderer instanceof CompositeRenderer);
        if (!different) {
            CompositeRenderer o = (CompositeRenderer) otherItemRenderer;
            different = (renderers.length != o.renderers.length);
            for (int i = 0; !different && i < renderers.length; i++) {
                ResultType thisResult = renderers[i].getResultType();
                ResultType otherResult = o.renderers[i].getResultType();
                if (thisResult == otherResult) {
                    different = false;
                } else {
                    // Unequal result types count as a difference only when one side is RENDER. Two
                    // parts with different non-RENDER types count as the same, and the loop stops
                    // at the first differing pair.
                    different = thisResult == ResultType.RENDER || otherResult == ResultType.RENDER;
                }
            }
        }
        return different;
    }

}
