/*
 * Pairs a RowBuilder with the GradientIndicator it drives, and makes CellPopup instances bound to
 * this model for clicks.
 */
package scanner.sidecar.gradient;

import java.awt.Rectangle;

import jcolumn.TickerColumn;

import jtable.basic.RowFilter;

public class GradientCellModel {

	private RowBuilder model = new RowBuilder();
	private GradientIndicator indicator = new GradientIndicator();

	public RowBuilder getModel() {
		return model.copy();
	}

	public GradientIndicator getIndicator() {
		return indicator;
	}

	public GradientCellModel(GradientIndicator indicator) {
		this.indicator = indicator;
	}

	public void update(TickerColumn column, RowFilter rowMetrics, GradientColors colors, double value, Object data) {
		final int ai = GradientConfiguration.Type.skipMode;
		this.model.update(column, rowMetrics, colors, value, data);
		RowBuilder.applyColors(this.model, colors);
		// An empty builder shows level 0 in the empty palette, and the index-based coloring below
		// is skipped.
		if (ai == 0 && RowBuilder.isEmpty(this.model)) {
			getIndicator().setLevel(0, GradientPalette.EMPTY);
			return;
		}
		// Otherwise the level is the builder's index; it is colored from the builder's color scale
		// only when rowMetrics contains that index, and is empty otherwise.
		getIndicator().setLevel(RowBuilder.getIndex(this.model),
			(rowMetrics.contains(RowBuilder.getIndex(this.model)) ? this.model.getColorScale()
				.colorAt(RowBuilder.getIndex(this.model))
				: GradientPalette.EMPTY));
	}

	protected GradientPopup createPopup(Rectangle rectangle) {
		return new CellPopup(this, rectangle);
	}
}
