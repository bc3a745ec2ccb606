/*
 * A read-only time-in-force holder that displays the TIF text of the given selection model and
 * ignores the filter options; the DialogCloseListener argument is not stored.
 */
package feature.spreadbuilder.ui;

import norrivio.attribs.holder.TIFHolder;

import jclient.SelectionModel;

import jmarketrules.FilterOptions;

class OptionSpreadParametersPopupFactory$TifToDisplay extends TIFHolder {

  private OptionSpreadParametersPopupFactory$TifToDisplay() {}

  OptionSpreadParametersPopupFactory$TifToDisplay( DialogCloseListener tag ) {
    this();
  }

  // overrides


  @Override
  public boolean isEditable() { return false; }

  @Override
  public String getDisplayValue( FilterOptions options, SelectionModel q )  {
    return q.getTifText();

  }


}
