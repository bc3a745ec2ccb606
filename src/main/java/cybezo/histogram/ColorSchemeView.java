/*
 * Declares a dialog-callback view that hands out its Swing panel and takes a style index, a color
 * scheme style and a fundamentals model.
 */
package cybezo.histogram;

import feature.company.fundamentals.logic.FundamentalsModel;

import javax.swing.JComponent;

import veldaren.wintab.WintabColorSchemaStyle;

import obtator.trader.common.DialogCallback;

public interface ColorSchemeView extends DialogCallback {
	public void setStyleIndex(int index);

	public JComponent getPanel();

	public void setColorScheme(WintabColorSchemaStyle f);

	public void setFundamentals(FundamentalsModel proportions);

}
