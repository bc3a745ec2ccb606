/*
 * Derives a hedge order's quantity and destination from an order group. Without account rows, the
 * group's own quantity and account are used. Otherwise the selected rows give a summed quantity
 * and an allocation profile, and the account is null.
 */
package feature.optionhedger;

import feature.selector.TristateCheckBox$State;

import jalrotor.def.AccountSpec;

import java.util.List;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

/**
 * Holds the quantity and either the account or the allocation profile of a hedge order.
 */
public final class HedgeAllocation {
	private final int qty;
    private final AccountSpec account;
    private final AllocationProfile profile;
    
    public int getQty() {
    	return qty;
    }
    
    public AccountSpec getAccount() {
    	return account;
    }

    public AllocationProfile getProfile() {
    	return profile;
    }
	
    
    public HedgeAllocation( OrderGroup group) {
    	List<AccountRow> accounts = group.getAccountRows();
    	this.qty 		= accounts == null ? group.getQuantity() : sumQuantities( accounts);
    	this.account 	= accounts == null ? group.getAccount() : null;
    	this.profile 	= accounts == null ? null : buildProfile( accounts);
    }
    
    private AllocationProfile buildProfile( List<AccountRow> alns) {
    	ListOfAllocations aln = new ListOfAllocations();
    	for( AccountRow an : alns) {
    		// Only selected rows with a non-zero quantity become allocations, each with the
    		// absolute quantity.
    		if( an.getSelectionState() == TristateCheckBox$State.SELECTED && an.getQuantity() != 0) {
				aln.add( new Allocation( an.getAccount().getCode(), Math.abs( an.getQuantity() ) ) );
    		}
    	}
    	
    	String id 	= "dummy_" + System.currentTimeMillis();
		AllocationProfile ap = new AllocationProfile( id, aln, 3);
    	
		return ap;    			
    }

	/**
	 * Gives a signed sum over selected rows: rows +5 and -2 selected and 7 unselected give 3,
	 * while the profile holds 5 and 2.
	 */
	private int sumQuantities(List<AccountRow> alns) {
		int qty = 0;
		for( AccountRow an : alns) {
    		if( an.getSelectionState() ==  TristateCheckBox$State.SELECTED) {
	    		qty += an.getQuantity();
    		}
    	}
		return qty;
	}    
}
