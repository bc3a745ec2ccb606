/*
 * Holds the contract entries of a chart as a list that can be stored as XML and serialized, and
 * releases each entry as it leaves the list through remove(int) or clear. It also answers queries
 * about hidden entries and about which entries are bound to a contract, and can deep-copy itself
 * by cloning every entry.
 */
package belvalio.chart;

import java.io.Serializable;

import jclient.Contract2;

import jfix.SecType;

import jtable.basic.ItemList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class ListOfChartContractData extends ItemList<ChartContractData> implements ListOfXmlables<ChartContractData>,
        DontObfuscate, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public Class<ChartContractData> getElementClass() {
        return ChartContractData.class;
    }

    @Override
    public String getElementName() {
        return null;
    }

    /**
     * Removes all hidden contracts.
     */
    public void removeInvisible() {
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited; remove(i) is the overriding version, so each removed entry is released.
        for (int i = size() - 1; i >= 0; i--) {
            ChartContractData d = get(i);
            if (d.isHidden()) {
                remove(i);
            }
        }
    }

    public boolean lastIsHidden() {
        // A list with one entry never counts its last entry as hidden, even if that entry is
        // hidden.
        if (size() <= 1) {
            return false;
        }
        return get(size() - 1).isHidden();
    }

    public boolean hasExtraContracts() {
        // The first entry and a hidden last entry are not extras: with three entries and the last
        // hidden, 3 - 2 = 1 > 0 gives true; with two entries and the last hidden, 2 - 2 = 0 gives
        // false.
        return size() - (lastIsHidden() ? 2 : 1) > 0;
    }

    public boolean allVisibleOrBound() {
        for (int i = 0; i < size(); i++) {
            ChartContractData x = get(i);
            // Hidden entries are skipped, so an empty list or one with only hidden entries yields
            // true.
            if ((!x.isHidden()) && (x.getContract() == null)) {
                return false;
            }
        }
        return true;
    }

    public boolean containsContract(Contract2 contract) {
        for (ChartContractData u : this) {
            // Compares by identity, so an equal but distinct contract object is not found.
            if (u.getContract() == contract) {
                return true;
            }
        }
        return false;
    }

    public boolean containsContractOf(SecType secType) {
        for (ChartContractData u : this) {
            if ((u.getContract() != null) && (u.getContract().getSecType() == secType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ChartContractData remove(int index) {
        ChartContractData data = super.remove(index);
        data.release();
        return data;
    }

    @Override
    public void clear() {
        for (ChartContractData data : this) {
            data.release();
        }
        super.clear();
    }

    public ListOfChartContractData copyAll() {
        ListOfChartContractData result = new ListOfChartContractData();
        for (ChartContractData data : this) {
            // Each copy is a clone, so releasing entries of the copy leaves this list's entries
            // alone.
            result.add((ChartContractData) data.clone());
        }
        return result;
    }
}
