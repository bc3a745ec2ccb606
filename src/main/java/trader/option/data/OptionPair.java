/*
 * Holds a call and a put Contract2 as one chain row with value semantics: equality and hash use
 * both legs' keys, and ordering uses ChoiceListModel.COMPARATOR on the definition of whichever leg
 * is present. Outside fastPath a null leg is stored as Contract2.EMPTY, and the display and leg
 * accessors fall back to the put when the call is absent. With fastPath set, nulls are kept and
 * those fallback checks are skipped.
 */
package trader.option.data;

import jclient.Contract2;

import jalrorio.ChoiceListModel;
import jalrorio.ContractComparator;

import jutils.ArrayUtils;

public class OptionPair implements Comparable<OptionPair>{
    public Contract2 getCall() {
        return call;
    }

    public Contract2 getPut() {
        return put;
    }

    private Contract2 call;
    private Contract2 put;
    /**
     * hashCode and equals call getKey on both legs, so they need these null legs replaced by
     * Contract2.EMPTY.
     */
    public OptionPair(Contract2 callDef, Contract2 putDef) {
    	
    	boolean quickProcess = OptionTraderConfig.fastPath;

    	Contract2 callCloned = callDef;
    	if(!quickProcess){
    		callCloned = callDef != null ? callDef : Contract2.EMPTY;
    	}
        call = callCloned;
        Contract2 putCloned = putDef;
    	if(!quickProcess){
    		putCloned = putDef != null ? putDef : Contract2.EMPTY;
    	}

    	put = putCloned;
    }

    @Override
    public String toString() {
        return "call [" + getCall() + "],  put [" + getPut() + "]";
    }

    @Override
    public int hashCode() {
        // Sum of both keys' hashes, consistent with equals; a pair with its legs swapped hashes
        // the same but is not equal.
        return call.getKey().hashCode()+put.getKey().hashCode();
    }

    /**
     * Outside fastPath: identity shortcut, type check, then call keys and put keys compared with
     * ArrayUtils.isEqual. With fastPath set only the call keys are compared and obj is cast
     * without a type check.
     */
    @Override
    public boolean equals(Object obj) {
        
    	boolean quickProcess = OptionTraderConfig.fastPath;
    	
        if(!quickProcess){
        	if(obj == this) {
	            return true;
	        }
	    }

        if(!quickProcess){
        	if(!(obj instanceof OptionPair)) {
	            return false;
	        }
        }

        OptionPair anotherPair = (OptionPair)obj;
        boolean aResult = ArrayUtils.isEqual(call.getKey(), anotherPair.call.getKey());
        if(!quickProcess){
	        if(!aResult) {
	            return false;
	        }
	        aResult = ArrayUtils.isEqual(put.getKey(), anotherPair.put.getKey());
        }
        
        if(quickProcess) return aResult;
        if(aResult) {
            return true;
        }
        
        return false;
    }

    /**
     * Symbol of the call when it isValid(), otherwise that of the put.
     */
    public String getDisplayName() {
    	
    	Contract2 displayCb = call;
    	boolean quickProcess = OptionTraderConfig.fastPath;
    	
    	if(!quickProcess){
    		if(displayCb.isValid()){
    			return call.getSymbol();
    		}
    		displayCb = put;
    	}
    	return displayCb.getSymbol();
    };
    
    /**
     * Local symbol of the call when it isValid(), otherwise that of the put.
     */
    public String getDisplayCode() {
    	
    	Contract2 displayCb = call;
    	boolean quickProcess = OptionTraderConfig.fastPath;
    	
    	if(!quickProcess){
    		if(displayCb.isValid()){
    			return call.getLocalSymbol();
    		}
    		displayCb = put;
    	}
    	return displayCb.getLocalSymbol();
    };
    /**
     * Returns the call unless it is the Contract2.EMPTY instance itself (a reference comparison),
     * otherwise the put; with fastPath set the put is returned.
     */
    public Contract2 getActiveLeg() {
		OptionPair availCb = this;
    	if(!OptionTraderConfig.fastPath){
    		if(availCb.call!=Contract2.EMPTY){
    			return call;
    		}
    		availCb = this;
    	}
    	return availCb.put;
    };

	@Override
	public int compareTo(OptionPair o) {
		return compareByStrike(this,o,ChoiceListModel.COMPARATOR);
	}
	
	/**
	 * Orders two pairs by the definition of each pair's call, or of its put when the call equals
	 * Contract2.EMPTY; with fastPath set the call's definition is used without that check.
	 */
	public static int compareByStrike(OptionPair thisPair, OptionPair targetPair, ContractComparator comparator){
		
		Contract2 thisCb = thisPair.call;
    	boolean quickProcess = OptionTraderConfig.fastPath;
    	
		elrelin.ContractDefinition thisCd;
    	if(!quickProcess){
    		thisCb = thisPair.call;
    		if(!thisCb.equals(Contract2.EMPTY)){
    			thisCd = thisPair.call.getDefinition();
    		} else {
    			thisCb = thisPair.put;
    			thisCd = thisCb.getDefinition();
    		}
    	} else {
    		thisCd = thisCb.getDefinition();
    	}
		
    	Contract2 targetCb = targetPair.call;

		elrelin.ContractDefinition targetCd;
    	if(!quickProcess){
    		targetCb =  targetPair.call;
    		if(!targetCb.equals(Contract2.EMPTY)){
    			targetCd = targetPair.call.getDefinition();
    		} else {
    			targetCb = targetPair.put;
    			targetCd = targetCb.getDefinition();
    		}
    	} else {
    		targetCd = targetCb.getDefinition();
    	}
		
		return comparator.compare(thisCd, targetCd);
	}

	/**
	 * Compares both pairs' active legs by symbol, expiry and strike, returning false at the first
	 * mismatch; with fastPath set only the symbols are compared.
	 */
	public boolean isSameContract(OptionPair pair) {
    	boolean quickProcess = OptionTraderConfig.fastPath;
		
		Contract2 targetCb = pair.getActiveLeg();
		Contract2 thisCb = this.getActiveLeg();
		
        boolean aResult = ArrayUtils.isEqual(thisCb.getSymbol(), targetCb.getSymbol());
        if(!quickProcess){
    		if(!aResult){
            	return false;
            }
            aResult = ArrayUtils.isEqual(thisCb.getExpiry(), targetCb.getExpiry());
        }
        
        if(!quickProcess){
        	if(!aResult){
            	return false;
            }
            aResult = ArrayUtils.isEqual(thisCb.getStrike(), targetCb.getStrike());
        }
        
        if(quickProcess) return aResult;
        if(aResult) {
            return true;
        }
        
		return false;
	}
}
