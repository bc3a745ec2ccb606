package feature.details.common;

import feature.details.common.itr.AttributeHandler;
import feature.details.order.composite.AlgoAttributeNode;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;

/**
 * This handler copies the values of mapped and editable algo attributes
 * from their counterparts in the attribute map.
 *
 */
class AlgoAttributeSyncHandler extends AttributeHandler {

    // the attribute map of the context
    private AlgoAttributeMap attributeMap;

    private AlgoAttributeSyncHandler() {
        super();
    }

    /**
     * The map is read once here, so init must run against the context before handle is called.
     */
    public void init(ExchangeContext ctx) {
        super.init(ctx);
        attributeMap = getContext().getAlgoAttributeMap();
    }

    /**
     * Only mapped attributes are synced; with BuildFlags.flag zero, non-algo nodes and
     * non-editable attributes are skipped as well.
     */
    public void handle(AttributeNode node) {
        if(BuildFlags.flag == 0) {
            if(!(node instanceof AlgoAttributeNode)) return;
        }

        AlgoAttributeNode attNode = (AlgoAttributeNode) node;
        AlgoAttribute att = attNode.getAttribute();
        if(!att.isMapped()) return;
        if(BuildFlags.flag == 0){
            if(!att.isEditable()) return;
        }

        // the counterpart of this attribute in the map
        AlgoAttribute mapAtt = attributeMap.lookup(att);

        // With BuildFlags.flag zero, an attribute that has no counterpart in the map receives
        // null.
        Object mapValue = BuildFlags.flag != 0 ? mapAtt.currentValue() :
                mapAtt == null ? null : mapAtt.currentValue();
        att.applyValue(mapValue);
    }
}
