/*
 * A Swing action whose every firing calls toggleLegMode on the spread builder it was built with.
 */
package feature.spreadbuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {

  CloseAction( SpreadBuilder builder, String name ) {
    super( name );

    this.builder = builder;
  }


  @Override
  public void actionPerformed( ActionEvent event ) {

    builder.toggleLegMode();

  }


  final SpreadBuilder builder;
}
