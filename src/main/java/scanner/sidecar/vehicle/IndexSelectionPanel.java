/*
 * Lets the user pick member contracts of the indexes used by the template's INDEX_COMPARISON
 * filter. rebuild clears the panel, adds the header and registers the index listener for every
 * contract id in the filter's configured values. rebuildSelector, reached through
 * rebuildSelectorFor, lists the members of the template's selected indexes as a two-column
 * multi-select switch panel, preselected from the template's current filter value. apply writes
 * the switch selection into a copy of the advanced filter and applies it; destroy unregisters the
 * listener, and after it rebuildSelector leaves the panel empty.
 */
package scanner.sidecar.vehicle;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import index.IndexListener;
import index.IndexService;
import index.PriceBucketState;

import jclient.ClientApp;

import veldaren.HeaderLabel;

import jutils.ArString;
import jutils.ArrayUtils;

import elrelin.ContractDefinition;

import veldaren.switchcomponent.SwitchItem;
import veldaren.switchcomponent.SwitchList;
import veldaren.switchcomponent.SwitchOptions;
import veldaren.switchcomponent.SwitchPanel;

import scanner.AdvancedFilter;
import scanner.filter.SelectionField;
import scanner.filter.SimpleFilter;
import scanner.sidecar.SidecarManager;

import trader.common.tag.LabelKeys;

import obtator.trader.common.DialogCallback;

public class IndexSelectionPanel extends JPanel implements DialogCallback {

    private final SidecarScannerTemplate scannerTemplate;

    /**
     * Field whose value apply writes; it is set by each rebuild that finds the filter.
     */
    private String selectedFieldName;

    private SwitchPanel selectorButton;

    /**
     * Maps index name to contract ids; filled on the first collectContracts call that finds
     * values, then reused.
     */
    private Map<String, List<String>> indexToValues = new LinkedHashMap<>();

    private final IndexListener indexListener = new IndexUpdateListener(this);

    private boolean destroyed;

    private static SidecarManager getSidecarManager() {
        return ClientApp.getInstance().getSidecarManager();
    }

    private static IndexService getIndexService() {
        return ClientApp.instance().indexService();
    }

    public IndexSelectionPanel(SidecarScannerTemplate scannerTemplate) {
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setOpaque(false);
        this.scannerTemplate = scannerTemplate;
    }

    /**
     * Returns whether the filter exists. If the filter is gone but a selector remains from an
     * earlier build, the field from the last successful rebuild is set to an empty string.
     */
    public boolean apply() {
        rebuild();
        SimpleFilter filter = (SimpleFilter) getSidecarManager().getScannerState().getFilterByName(scannerTemplate, "INDEX_COMPARISON");
        if (selectorButton != null) {
            AdvancedFilter advancedFilter = scannerTemplate.getAdvancedFilter().copy();
            advancedFilter.setValue(selectedFieldName, filter != null ? selectorButton.getModel().getSelection().toValue() : "");
            scannerTemplate.applyFilter(advancedFilter);
        }
        return filter != null;
    }

    @Override
    public void destroy() {
        getIndexService().removeListener(indexListener);
        this.destroyed = true;
    }

    /**
     * Adds only the header; the switch panel is added solely by rebuildSelector.
     */
    private void rebuild() {
        removeAll();
        SimpleFilter filter = (SimpleFilter) getSidecarManager().getScannerState().getFilterByName(scannerTemplate, "INDEX_COMPARISON");
        if (filter == null) {
            return;
        }
        selectedFieldName = filter.getField().getName();
        add(new HeaderLabel(LabelKeys.INDEX_TITLE.text()));
        String selectedIndexes = ((SelectionField) filter.getField()).getValues();
        // The listener is removed first and added back only when the configured values yield at
        // least one contract id.
        getIndexService().removeListener(indexListener);
        List<String> indexContracts = getIndexContracts(selectedIndexes);
        if (indexContracts.isEmpty()) {
            return;
        }
        getIndexService().addListener(indexContracts, indexListener);
    }

    private void rebuildSelector() {
        removeAll();

        if (destroyed) {
            return;
        }

        SimpleFilter filter = (SimpleFilter) getSidecarManager().getScannerState().getFilterByName(scannerTemplate, "INDEX_COMPARISON");

        if (filter == null) {
            return;
        }

        SwitchList switchList = new SwitchList();

        // The template's current value for the field, used to preselect matching items.
        ArString selectedContracts = new ArString(
                ArrayUtils.toList(scannerTemplate.getAdvancedFilter().getValue(filter.getField().getName())));

        for (ContractDefinition contract : collectContracts(scannerTemplate.getSelectedIndexes(), filter)) {

            SwitchItem switchItem = null;

            // Only index contracts become items; others are logged with ArrayUtils.warn and
            // skipped.
            if (contract.getSecType().isIndex()) {

                String description = contract.getCompany() == null
                    ? contract.getSymbol() + ArrayUtils.SEPARATOR + contract.getExchange()
                    : ArrayUtils.safeString(contract.getCompany().getName());

                // Item keys are conids as strings, matched against selectedContracts to set the
                // initial state. The description is the company name, or, without a company,
                // symbol and exchange joined by ArrayUtils.SEPARATOR.
                switchItem = new SwitchItem(String.valueOf(contract.getConid()), contract.getSymbol(),
                    description, selectedContracts.contains(String.valueOf(contract.getConid())));
            } else {
                ArrayUtils.warn("Non-index contract in index selection " + contract.getConid());
            }

            if (switchItem != null) {
                switchList.addItem(switchItem);
            }
        }

        switchList.addListener(new IndexSwitchListener(this, filter));

        selectorButton = new SwitchPanel(switchList, new SwitchOptions()
            .columns(2).singleSelection(false).compact(true));
        selectorButton.setPreferredSize(new Dimension(220, 40));

        add(selectorButton);
    }

    /**
     * Returns the members of each selected index, one per conid, in index order and then member
     * order.
     */
    private Set<ContractDefinition> collectContracts(ArString selected, SimpleFilter f) {

        if (indexToValues.isEmpty()) {
            // Spaces and newlines are stripped first; for example, "10, 11:A; 12:B" parses to A ->
            // [10, 11] and B -> [12].
            String indexValues = normalize(((SelectionField) f.getField()).getValues());

            if (!ArrayUtils.isEmpty(indexValues)) {
                // entries are "id,id,...:indexName", separated by ';'
                for (String iv : ArrayUtils.split(indexValues, ";")) {
                    String contractIds = iv.substring(0, iv.lastIndexOf(":"));

                    String indexName = iv.substring(iv.lastIndexOf(":") + 1);

                    List<String> value = Arrays.asList(contractIds.split(","));

                    indexToValues.put(indexName, value);
                }
            }
        }

        Set<ContractDefinition> contracts = new LinkedHashSet<>();

        for (Map.Entry<String, List<String>> entry : indexToValues.entrySet()) {

            String key = entry.getKey();

            List<String> value = entry.getValue();

            // selected holds index names, which are compared with the parsed keys.
            if (selected.contains(key)) {

                for (String contractId : value) {
                    for (PriceBucketState bucket : getIndexService().getMembers(contractId)) {

                        // Duplicates are found by conid because the set itself compares
                        // ContractDefinition objects with equals.
                        if (!containsContract(contracts, bucket.getContract())) {
                            contracts.add(bucket.getContract());
                        }
                    }
                }
            }
        }
        return contracts;
    }

    private boolean containsContract(Set<ContractDefinition> contracts, ContractDefinition contract) {
        for (ContractDefinition existingContract : contracts) {
            if (existingContract.getConid() == contract.getConid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects all contract ids across entries in first-seen order with no duplicates; for
     * example, "1,2:A;2,3:B" gives [1, 2, 3].
     */
    private List<String> getIndexContracts(String indexList) {
        Set<String> indexes = new LinkedHashSet<>();
        String idx = normalize(indexList);

        for (String iVal : ArrayUtils.split(idx, ";")) {
            String iv = iVal.substring(0, iVal.lastIndexOf(":"));
            indexes.addAll(Arrays.asList(iv.split(",")));
        }

        return new ArrayList<>(indexes);
    }

    /**
     * Removes every newline and space; any input that ArrayUtils.isEmpty accepts becomes an empty
     * string.
     */
    private String normalize(String value) {
        if (ArrayUtils.isEmpty(value)) {
            return "";
        }
        return value.replaceAll("\n", "")
            .replaceAll(" ", "")
            .trim();
    }

    /**
     * Package-level access to the selector rebuild and to the template.
     */
    static void rebuildSelectorFor(IndexSelectionPanel panel) {
        panel.rebuildSelector();
    }

    static SidecarScannerTemplate templateOf(IndexSelectionPanel panel) {
        return panel.scannerTemplate;
    }
}
