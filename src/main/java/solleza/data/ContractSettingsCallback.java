/*
 * Receives a resolved contract for a DataSourceKey and stores a display name on that key.
 * onContract copies the graph settings and fills in the contract's conid, symbol, exchange, local
 * symbol and price format. It then builds candidate names from the spread settings and picks one.
 * The display key and the LabelKeys.To text are inserted before the last word of that name, and
 * the result is written back with DataSourceKey.setResolvedName. A failure or the
 * indicative-not-required notice leaves the key unchanged.
 */
package solleza.data;

import solleza.ItemFormatter;

import jclient.Contract2;

import cybezo.histogram.ContractCallback;

import belvalio.chart.TwsGraphSettings;

import trader.common.tag.LabelKeys;

class ContractSettingsCallback implements ContractCallback {
    @Override
    public void onIndicativeContractNotRequired() {};
    
    final TwsGraphSettings settings;
    final DataSourceKey owner;
    ContractSettingsCallback(DataSourceKey key, TwsGraphSettings graphSettings) {
        owner = key;
        settings = graphSettings;
    }
    @Override
    public void onContract(Contract2 contract) {
        // Only the clone gets the contract's fields, so the shared settings held by this callback
        // stay unchanged while buildNames reads the filled-in copy.
        TwsGraphSettings contractSettings = settings.clone();
        contractSettings.setConid(String.valueOf(contract.getConid()));
        contractSettings.setSymbol(contract.getSymbol());
        contractSettings.setExchange(contract.getExchange());
        contractSettings.setLocalSymbol(contract.getLocalSymbol(true));
        contractSettings.setPriceFormat(ItemFormatter.getPriceFormat(contract));
		String[] contractIds  = contractSettings.getSpreadSettings().buildNames(contractSettings, ItemFormatter.forSettings(
            contractSettings));
		String contractId = contractIds[0];
        if (HighLowDataItem.sessionMode==0) {
        // With several names, the first one whose last space-separated word equals the last word
        // of the key's plain name wins; without a match the first name stays. Both strings need a
        // space after position 0.
        if (contractIds.length>1) {
            //Let's try to find name similar to original tag name.
            for (String id : contractIds) {
                int index = id.lastIndexOf(" ");
                int originalIndex = DataSourceKey.nameOf(owner).lastIndexOf(" ");
                if (index>0 && originalIndex>0) {
                    String id2 = id.substring(index);
                    String itemName2 = DataSourceKey.nameOf(owner).substring(originalIndex);
                    if (id2.equals(itemName2)) {
                        contractId = id;
                        break;
                    }
                }
            }
        }
		int index = contractId.lastIndexOf(" ");
		if (index>0) {
			// Example: "ABC DEF" with display key K becomes "ABC (K T) DEF", where T is
			// LabelKeys.To's text; a name with no space after position 0 gets the bracket
			// appended.
			contractId = contractId.substring(0,index) + " ("+settings.getDisplayKey().toString()+" "+LabelKeys.To.getText()+")" + contractId.substring(index);
		} else {
			contractId = contractId + " ("+settings.getDisplayKey().toString()+" "+LabelKeys.To.getText()+")";
		}
        } else {
			// Outside mode 0 the name is only the bracketed part, with a leading space.
			contractId = " ("+settings.getDisplayKey().toString()+" "+LabelKeys.To.getText()+")";
        }
		DataSourceKey.setResolvedName(owner,contractId);
    }
    @Override
    public void onFailure(String message) {
    }
}
