/*
 * Turns the template's stock-type combo values into a switch model and writes the chosen types
 * back into the advanced filter under stkTypes. Keys may carry an inc: or exc: prefix. If any key
 * carries exc:, the model is a SingleSwitchList and selection is matched on the full key;
 * otherwise it is a SwitchList matched on the bare key. Saving joins the chosen bare keys with
 * commas, puts one prefix in front and stores a changed copy of the advanced filter on the
 * template.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;

import veldaren.switchcomponent.SingleSwitchList;
import veldaren.switchcomponent.SwitchItem;
import veldaren.switchcomponent.SwitchList;
import veldaren.switchcomponent.SwitchModel;

import jutils.ArString;
import jutils.ArrayUtils;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.ComboValues;
import scanner.filter.SimpleFilter;
import scanner.sidecar.SidecarManager;

public class StockTypeFilterSwitches {
    public static final String STOCK_TYPES_KEY = "stkTypes";

    private static final String INCLUDE_PREFIX = "inc:";
    private static final String EXCLUDE_PREFIX = "exc:";

    private final SidecarScannerTemplate template;
    /**
     * Cleared and refilled on every buildSwitches call.
     */
    private final List<SwitchItem> switchComponents = new ArrayList<>();

    private boolean allIncluded = true; // cleared once a stock type with the exclude prefix is found


    public SwitchModel buildSwitches() {
        switchComponents.clear();
        ComboValues comboValues = getStockTypeValues();
        allIncluded = true;
        if (comboValues != null) {
            // This first pass only settles allIncluded, which isStockTypeSelected reads in the
            // next pass. Without it, items before an exc: key would be matched under the wrong
            // rule.
            for (ComboValue comboValue : comboValues) {
                String key = comboValue.getKey();
                if (ArrayUtils.isNotEmpty(key) && key.startsWith(EXCLUDE_PREFIX)) {
                    allIncluded = false;
                }
            }
            for (ComboValue comboValue : comboValues) {
                String key = comboValue.getKey();
                // Items with null or empty keys get no switch.
                if (!ArrayUtils.isNotEmpty(key)) {
                    continue;
                }
                SwitchItem item = new SwitchItem(key, comboValue.getName(), comboValue.getDescription(), isStockTypeSelected(key));
                switchComponents.add(item);
                if (key.startsWith(EXCLUDE_PREFIX)) {
                    allIncluded = false;
                }
            }
        }
        else if (template.getScanDefinition() != null) { // no stock type values: remove the stock types entry from the filter
            template.getAdvancedFilter().removeValue(STOCK_TYPES_KEY);
        }

        // With no combo values the item list is empty and allIncluded stays true, giving an empty
        // SwitchList.
        SwitchModel stockTypeSwitches = allIncluded ? new SwitchList() : new SingleSwitchList(true);
        for (SwitchItem item : switchComponents) {
            stockTypeSwitches.addItem(item);
        }
        // The listener is given this object, through which the static accessors below reach the
        // template and the save step.
        stockTypeSwitches.addListener(new ColumnSelectionListener(this));
        return stockTypeSwitches;
    }

    private boolean isStockTypeSelected(String key) {
        String currentTypes = template.getAdvancedFilter().getValue(STOCK_TYPES_KEY);
        // Nothing stored means no switch starts selected.
        if (!ArrayUtils.isNotEmpty(currentTypes)) {
            return false;
        }
        // This is a substring test. With allIncluded true, stored "inc:ETF,STK" and key "inc:STK"
        // test contains("STK") and match. With an exc: key present, the full "exc:STK" must
        // appear.
        return allIncluded ? currentTypes.contains(stripPrefix(key)) : currentTypes.contains(key);
    }

    private ComboValues getStockTypeValues() {
        ComboValues comboValues = null;
        // Needs a scan definition. Without one, or when STKTYPE is not a SimpleFilter over a
        // ComboField, the result is null.
        if (template.getScanDefinition() != null) {
            AbstractFilter stocktypeFilter = getSidecarSession().getScannerState().getFilterByName(template, "STKTYPE");
            if (stocktypeFilter instanceof SimpleFilter) {
                AbstractField stocktype = ((SimpleFilter) stocktypeFilter).getField();
                if (stocktype instanceof ComboField) {
                    comboValues = ((ComboField) stocktype).getValues();
                }
            }
        }
        return comboValues;
    }

    /**
     * Walks the combo values in their own order, so the saved string follows combo order, not the
     * order of stockTypes. Chosen "inc:A" and "inc:B" give temp "A,B" and then "inc:A,B". The
     * prefix comes from the last chosen key. If nothing is chosen, the stored value is the empty
     * string. Combo values must be non-null here, or the loop throws.
     */
    private void saveStockTypes(SidecarScannerTemplate template, ArString stockTypes) {
        String temp = "";
        String sign = "";
        ComboValues comboValues = getStockTypeValues();
        for (ComboValue comboValue : comboValues) {
            if (stockTypes.contains(comboValue.getKey())) {
                temp += separatorFor(temp) + stripPrefix(comboValue.getKey());
                sign = prefixOf(comboValue.getKey());
            }
        }
        String stockTypeString = ArrayUtils.isNotEmpty(temp) ? sign + temp : "";
        // A copy is changed and then set on the template, rather than the template's filter being
        // edited in place.
        AdvancedFilter advancedFilter = template.getAdvancedFilter().copy();
        advancedFilter.setValue(STOCK_TYPES_KEY, stockTypeString);
        template.setAdvancedFilter(advancedFilter);
    }

    /**
     * Removes one leading inc: or exc:; other keys come back unchanged.
     */
    private String stripPrefix(String key) {
        if (key.startsWith(INCLUDE_PREFIX)) {
            return key.substring(INCLUDE_PREFIX.length());
        }
        if (key.startsWith(EXCLUDE_PREFIX)) {
            return key.substring(EXCLUDE_PREFIX.length());
        }
        return key;
    }

    private String prefixOf(String key) {
        if (key.startsWith(INCLUDE_PREFIX)) {
            return INCLUDE_PREFIX;
        }
        if (key.startsWith(EXCLUDE_PREFIX)) {
            return EXCLUDE_PREFIX;
        }
        return "";
    }

    private String separatorFor(String temp) {
        return ArrayUtils.isNotEmpty(temp) ? "," : "";
    }

    public StockTypeFilterSwitches(SidecarScannerTemplate template) {
        this.template = template;
    }

    static SidecarScannerTemplate getTemplate(StockTypeFilterSwitches switches) {
        return switches.template;
    }

    static void saveStockTypesFor(StockTypeFilterSwitches switches, SidecarScannerTemplate template, ArString stockTypes) {
        switches.saveStockTypes(template, stockTypes);
    }

    private static SidecarManager getSidecarSession() {
        return ClientApp.getInstance().getSidecarManager();
    }
}
