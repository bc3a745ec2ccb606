/*
 * View state that fills the model's rows in a fixed order: option legs, stock leg, a new summary
 * leg, footer leg, then a trailing disabled placeholder row. The summary row appears only with
 * more than one leg or a defined combo contract, and is stored on the model as its aggregate leg.
 * Fonts come from setFont or else the global font.
 */
package trader.option.combo;

import feature.font.FontType;

import java.awt.Font;

import jclient.Contract2;

/**
 * The default view state of the combo.
 */
class DefaultComboView
  implements ComboViewState
{
  private ComboLeg items;
  private Font font;
  final OptionCombo model;

  private DefaultComboView(OptionCombo model)
  {
    this.model = model;
    // One placeholder instance, created once and appended last on every rebuild.
    this.items = new DisabledLeg();
  }

  @Override
  public void rebuildRows()
  {
    this.model.getRows().clear();

    this.model.getRows().addAll(OptionCombo.getLegs(this.model));
    if (OptionCombo.getStockLeg(this.model) != null)
    {
      this.model.getRows().add(OptionCombo.getStockLeg(this.model));
    }

    if ((OptionCombo.getLegs(this.model).size() > 1) || 
      (!Contract2.isUndefined(OptionCombo.getContract(this.model)))) {
      this.model.getRows().add(
        OptionCombo.setAggregateLeg(this.model, new ComboSummaryLeg(this.model, null)));
    }

    if (OptionCombo.getFooterLeg(this.model) != null) {
      this.model.getRows().add(OptionCombo.getFooterLeg(this.model));
    }

    this.model.getRows().add(this.items);
  }

  @Override
  public Font getFont(int type)
  {
    Font font = this.font == null ? 
      FontType.GLOBAL.font() : 
      this.font;

    // Type 14 gets a font two points smaller, so 12 pt becomes 10 pt.
    if (type == 14) {
      font = font.deriveFont(font.getSize2D() - 2.0F);
    }

    return font;
  }

  @Override
  public void setFont(Font font)
  {
    this.font = font;
  }

  @Override
  public int getViewMode()
  {
    return 3;
  }

  DefaultComboView(OptionCombo ocombo, ComboAccess bi)
  {
    this(ocombo);
  }
}
