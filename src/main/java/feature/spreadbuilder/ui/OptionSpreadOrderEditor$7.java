/*
 * A named column layout tied to a spread builder panel that users cannot customise.
 */
package feature.spreadbuilder.ui;

import jcolumn.Layout;

class OptionSpreadOrderEditor$7 extends Layout {

  OptionSpreadOrderEditor$7( SpreadBuilderPanel2 editor, String name ) {
    super( name );

    this.editor = editor;
  }

  @Override
  public boolean isCustomizable() {
    return false;
  }

  final SpreadBuilderPanel2 editor;
}
