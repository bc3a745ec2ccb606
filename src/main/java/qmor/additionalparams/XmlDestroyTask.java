/*
 * Holds an inline XML panel and destroys it when run, so the destroy happens after the code that
 * queued it.
 */
package qmor.additionalparams;

import feature.xmlalgo.inline.XmlAlgoInlinePanel;

/**
 * Destroys the inline panel the table dropped, after the table's own teardown.
 */
class XmlDestroyTask implements Runnable {
  final OrderTable owner;
  final XmlAlgoInlinePanel popup;

  XmlDestroyTask(OrderTable owner, XmlAlgoInlinePanel popup) {
    this.owner = owner;
    this.popup = popup;
  }

  @Override
  public void run() {
    // Destroys the panel captured at construction, whatever the table holds now.
    popup.destroy();
  }
}
