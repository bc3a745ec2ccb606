package feature.details.common;

import feature.details.common.itr.AttributeHandler;
import feature.details.order.composite.AlgoAttributeNode;

import norrivio.ConfigAttribute;
import norrivio.algo.AlgoAttribute;

/**
 * This handler resets an unmapped, modified algo attribute to its stored
 * value. Without a stored value, the candidate values are tried from last
 * to first until one passes validation.
 *
 */
class AlgoAttributeCleaner extends AttributeHandler {

    // this cleaner is stateless
    private AlgoAttributeCleaner(){
        super();
    }

    /**
     * With BuildFlags.flag zero, only unmapped attributes that were modified are cleaned, and a
     * stored value wins over the candidates.
     */
    public void handle(AttributeNode node) {
        if(BuildFlags.flag == 0) {
            if(!(node instanceof AlgoAttributeNode)) return;
        }

        AlgoAttributeNode attNode = (AlgoAttributeNode) node;
        AlgoAttribute att = attNode.getAttribute();
        boolean check = att.isMapped();
        if(BuildFlags.flag == 0){
            if(check) return;
            check = att.isModified();
        }
        if(!check) return;

        // restore the stored value if there is one
        Object stored = att.getStoredValue();
        if(BuildFlags.flag == 0 && stored != null) {
            att.applyValue(stored);
            return;
        }

        String[] variables = getContext().getCandidateValues((ConfigAttribute) att);
        // Candidates are tried from last to first, excluded ones skipped, stopping at the first
        // that validates. With three candidates, index 2 and then 1 are validated, and index 0 is
        // kept even if invalid. If all are excluded, the value is left unchanged.
        for(int i = variables.length - 1; i >= 0; i--) {
            boolean excluded = att.isExcluded(variables[i]);
            if(BuildFlags.flag != 0) break;
            if(excluded) continue;
            att.applyValue(variables[i]);
            // the first candidate is kept without validation
            if(i == 0) break;
            if(getContext().getValidator().validate(att, true)) break;
        }
    }
}
