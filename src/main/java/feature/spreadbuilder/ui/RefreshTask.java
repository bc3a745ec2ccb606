/*
 * A runnable that refreshes the content of the SpreadBuilderPanel3 given at construction each time
 * it runs.
 */
package feature.spreadbuilder.ui;

class RefreshTask implements Runnable {


  // CONSTRUCTOR



  RefreshTask( SpreadBuilderPanel3 parent ) {
    builder = parent;
  }



  // Runnable

  @Override
  public void run() {
    SpreadBuilderPanel3.getContent( builder ).refresh();
  }


  // FIELDS


  final SpreadBuilderPanel3 builder;

}
