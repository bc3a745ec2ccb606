/*
 * A Runnable that calls destroy on the XmlAlgoInlineEditor it was built with each time it runs.
 */
package qmor.additionalparams;

import feature.xmlalgo.inline.XmlAlgoInlineEditor;

class DestroyTask implements Runnable {
  final XmlAlgoInlineEditor task;
  
  final OrderTable owner;
  
  DestroyTask(OrderTable owner, XmlAlgoInlineEditor task) {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public void run() {
    this.task.destroy();
  }
}
