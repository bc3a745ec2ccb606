/*
 * A Swing action that, when fired, asks the spread builder given at construction to refresh its
 * order.
 */
package feature.spreadbuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction extends AbstractAction {

  ApplyAction( SpreadBuilder builder, String name ) {
    super( name );

    this.builder = builder;
  }


  @Override
  public void actionPerformed( ActionEvent event ) {

    builder.refreshOrder();

  }


  final SpreadBuilder builder;
}
