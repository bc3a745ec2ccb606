/*
 * View state for simple combo orders that rebuilds the model's rows as option legs, stock leg and
 * extra leg, followed, when summary is enabled and there are at least two legs, by a new FutureLeg
 * aggregate and the footer leg. It then tells the table controller whether summary is on. It adds
 * no placeholder row, and its font does not vary by type.
 */
package trader.option.combo;

import feature.font.FontType;

import java.awt.Font;

/**
 * The view state to formulate simple combo order.
 */
class SimpleComboView
  implements ComboViewState
{
  private Font font;
  final OptionCombo model;

  private SimpleComboView(OptionCombo model)
  {
    this.model = model;
  }

  @Override
  public void rebuildRows()
  {
    this.model.getRows().clear();

    // Any previous aggregate leg is cleared, so with summary off or a single leg the model ends up
    // with none.
    if (OptionCombo.getAggregateLeg(this.model) != null) {
      OptionCombo.setAggregateLeg(this.model, (FutureLeg)null);
    }

    this.model.getRows().addAll(OptionCombo.getLegs(this.model));

    if (OptionCombo.getStockLeg(this.model) != null) {
      this.model.getRows().add(OptionCombo.getStockLeg(this.model));
    }

    if (this.model.hasExtraLeg()) {
      this.model.getRows().add(OptionCombo.getExtraLeg(this.model));
    }

    if (this.model.isSummaryEnabled())
    {
      if (OptionCombo.getLegs(this.model).size() > 1) {
        this.model.getRows().add(
          OptionCombo.setAggregateLeg(this.model, new FutureLeg(this.model)));
        this.model.getRows().add(OptionCombo.getFooterLeg(this.model));
      }
    }

    OptionCombo.getTableController(this.model).setSummaryEnabled(this.model.isSummaryEnabled());
  }

  @Override
  public Font getFont(int type)
  {
    return this.font == null ? 
      FontType.GLOBAL.font() : 
      this.font;
  }

  @Override
  public void setFont(Font font)
  {
    this.font = font;
  }

  @Override
  public int getViewMode()
  {
    return 2;
  }

  SimpleComboView(OptionCombo ocombo, ComboAccess bi)
  {
    this(ocombo);
  }
}
