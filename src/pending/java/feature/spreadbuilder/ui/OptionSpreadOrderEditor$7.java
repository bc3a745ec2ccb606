package feature.spreadbuilder.ui;

import jcolumn.Layout;

class OptionSpreadOrderEditor$7 extends Layout {

  OptionSpreadOrderEditor$7( OptionSpreadOrderEditor editor, String name ) {
    super( name );

    this.editor = editor;
  }

  /**
   * This layout always reports itself as not customizable.
   */
  @Override
  public boolean isCustomizable() {
    return false;
  }

  final OptionSpreadOrderEditor editor;
}
