/*
 * An XML algo inline editor tied to an OrderTable that reports no InlineEditorHost; getHost
 * returns null on every call.
 */
package qmor.additionalparams;

import feature.inline.InlineEditorHost;
import feature.xmlalgo.inline.XmlAlgoInlineEditor;

class XmlAlgoInlineAdapter extends XmlAlgoInlineEditor {
  final OrderTable owner;
  
  XmlAlgoInlineAdapter(OrderTable owner) {
    this.owner = owner;
  }
  
  @Override
  protected InlineEditorHost getHost() {
    return null;
  }
}
