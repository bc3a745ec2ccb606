/*
 * An entry cell for spread builder tables that keeps its owning panel and always uses the
 * option-chain font type, whatever the view or model.
 */
package feature.spreadbuilder.ui;

import feature.font.FontType;

import jtable.basic.TableView;

import trader.extendedentry.EntryCell;
import trader.extendedentry.EntryModel;

class SpreadBuilderCell extends EntryCell {

  SpreadBuilderCell( SpreadBuilderPanel2 owner, TableView view,
                     EntryModel model ) {
    super( view, model );

    this.owner = owner;
  }


  @Override
  public FontType getFontType() {
    return FontType.OPTION_CHAIN;
  }


  final SpreadBuilderPanel2 owner;
}
