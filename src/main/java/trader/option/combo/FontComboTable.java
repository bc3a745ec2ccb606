package trader.option.combo;

import feature.font.FontType;

class FontComboTable extends ComboTable
{
  final OptionCombo model2;
  final FontType fontType;

  /**
   * The font type is fixed here and used both to register and to remove the font listener.
   */
  FontComboTable(OptionCombo owner, OptionCombo source, FontType ft)
  {
    // assigned before the super call, as the super constructor registers with getFontType()
    model2 = owner;
    fontType = ft;
    super(owner, source);
  }

  @Override
  public FontType getFontType()
  {
    return fontType;
  }
}
