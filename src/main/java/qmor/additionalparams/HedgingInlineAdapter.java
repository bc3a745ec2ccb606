/*
 * A hedging inline editor tied to an OrderTable that reports no InlineEditorHost; getHost returns
 * null on every call.
 */
package qmor.additionalparams;

import feature.hedging.inline.HedgingInlineEditor;
import feature.inline.InlineEditorHost;

class HedgingInlineAdapter extends HedgingInlineEditor {
  final OrderTable owner;
  
  HedgingInlineAdapter(OrderTable owner) {
    this.owner = owner;
  }
  
  @Override
  protected InlineEditorHost getHost() {
    return null;
  }
}
