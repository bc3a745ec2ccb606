/*
 * Sets the evaluation rule of the selected contract's definition from the parameters line, parsed
 * by ProductKey.parse, and echoes the rule. A missing selection, a contract without a definition
 * or an empty parameters line prints a prompt and leaves the contract unchanged.
 */
package pelbetec.privatehk;

import elrelin.ContractDefinition;
import feature.evrule.ProductKey;
import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Sets the economic value rule (symbol[:suffix]) of the selected contract.
 */
class EconomicValueRuleAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    EconomicValueRuleAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        ContractDefinition definition = contract.getDefinition();
        if (definition == null || ArrayUtils.isEmpty(getParams())) {
            output().println("Enter the rule, e.g. ES:FUT");
            return;
        }
        definition.setEvalRule(ProductKey.parse(getParams().trim()));
        // The rule is read back from the definition rather than echoed from the input, so the line
        // shows what ProductKey.parse produced.
        output().println("EconomicValue rule " + definition.getEvalRule() + " set for " + contract.getSymbol());
    }
}
