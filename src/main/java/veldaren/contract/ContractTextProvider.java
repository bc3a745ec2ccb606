package veldaren.contract;

import feature.customspread.CustomSpread;

import jclient.Contract2;

import jcolumn.style.StyleFormatter;

import belvalio.chart.ContractMatcher;

/**
 * Text result for the editor component.
 * <p/>
 * This provides a mechanism for the editor
 * to request text using the source item.
 */
class ContractTextProvider
    extends ContractMatcher<String> {

    /**
     * Supplies the display target and, through ownerOf, the owning combo box for the text.
     */
    final ComboEditor owner;


    ContractTextProvider(ComboEditor combo) { 
	  owner = combo;
    }

    @Override
    public String matchContract(Contract2 contract2) { 
	  // Only contract text needs the owning combo box; spread text uses the display target alone.
	  return StyleFormatter.contractText(ComboEditor.ownerOf(owner), contract2, owner.getDisplayTarget(), true);
    }

    @Override
    public String matchSpread(CustomSpread spread) {  
	  return StyleFormatter.spreadText(spread, owner.getDisplayTarget(), true, 3);
    }

}
