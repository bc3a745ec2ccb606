/*
 * Builds a plain-text dump of the legend as a visitor. Each visit appends to one StringBuilder,
 * and the current state (INIT, GROUP or ITEM) decides where line breaks go. Icons and settings
 * links add no text, and toString returns everything appended so far.
 */
package com.ib.chart.charting.legend;

import cybezo.settings.AdjustableChartColor;

import belvalio.chart.TwsGraphSettings;

/**
 * Legend renderer that generates a text representation of the legend.
 *
 */
class TextLegendRenderer implements LegendVisitor {
	private final StringBuilder buffer;
	/**
	 * Starts at INIT so that the first group adds no leading line break.
	 */
	private StringBuilderRenderer$State state;

	TextLegendRenderer() {
		buffer = new StringBuilder();
		state = StringBuilderRenderer$State.INIT;
	}

	@Override
	public void visitTitle( String title) {
		buffer.append( "Legend for >>" + title + "<<");
		state = StringBuilderRenderer$State.GROUP;
	}

	@Override
	public void visitGroup( LegendGroup group) {
		if (state != StringBuilderRenderer$State.INIT) {
			newLine();
		}
		state = StringBuilderRenderer$State.GROUP;
	}

	@Override
	public void visitItem( LegendItem legendItem) {
		// Only the first item after a title or group header starts a new line; later items rely on
		// the newline added by endItem.
		if (state == StringBuilderRenderer$State.GROUP) {
			newLine();
		}
		state = StringBuilderRenderer$State.ITEM;
	}

	@Override
	public void visitColor( AdjustableChartColor adjustableChartColor) {
		if (adjustableChartColor != null) {
			buffer.append( adjustableChartColor + " ");
		}
	}

	@Override
	public void visitText( String text) {
		// Text seen right after a title or group becomes a bracketed header on its own line and
		// leaves the state at GROUP. For example, a group, then text "G", an item, text "A" and a
		// checked box give "\n[G]\nA [x]", and endItem then adds a newline.
		if (state == StringBuilderRenderer$State.GROUP) {
			newLine();
			buffer.append( "[" + text + "]" );
			return;
		}

		buffer.append( text);
	}

	@Override
	public void visitCheckBox( boolean stateParam) {
		if (!stateParam) {
			buffer.append( " [ ]");
			return;
		}

		buffer.append( " [x]");
	}

	@Override
	public void visitIcon( TwsGraphSettings twsGraphSettings, RelativeSubplotControl$LegendIcon icon) {
	}

	@Override
	public void visitSettings( TwsGraphSettings twsGraphSettings, String text) {
	}

	@Override
	public void endItem() {
		newLine();
	}

	@Override
	public void endGroup() {
		newLine();
	}

	@Override
	public void endLegend() {
		newLine();
	}

	@Override
	public String toString() {
		return buffer.toString();
	}

	private void newLine() {
		buffer.append( "\n");
	}
}
