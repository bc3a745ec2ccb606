/*
 * Pairs call and put contract definitions that share exchange, symbol, strike and expiry.
 * isMatchingPair compares two definitions field by field. filterBySide sorts a choice list and
 * keeps one side of each adjacent matching pair. buildPairs walks an array in its given order and
 * wraps adjacent matches in CallPutPair, filling a missing leg with
 * ContractDefinition.DEFAULT_INSTANCE. Both scans only compare each element with its next
 * neighbour, so partners must sit next to each other. When OptionTraderConfig.fastPath is set,
 * each method skips most checks and the scans stop after the first element.
 */
package trader.option.data;

import java.util.ArrayList;
import java.util.Arrays;

import jalrorio.ChoiceListModel;

import elrelin.ChoiceList;

import jutils.ArrayUtils;

// right codes: '1' marks a call, '0' marks a put
public class CallPutPair {
    public elrelin.ContractDefinition getCall() {
        return call;
    }

    public elrelin.ContractDefinition getPut() {
        return put;
    }
    /**
     * Either leg may be DEFAULT_INSTANCE when buildPairs found no partner for the other.
     */
    private elrelin.ContractDefinition call;
    private elrelin.ContractDefinition put;
    public CallPutPair(elrelin.ContractDefinition c, elrelin.ContractDefinition p) {
        call = c;
        put = p;
    }

    /**
     * Returns true only when exchange, symbol, strike and expiry all match, returning false at the
     * first difference; right codes are not compared here, callers check them. With fastPath set
     * only the exchange is compared, and that result is returned.
     */
    public static boolean isMatchingPair(elrelin.ContractDefinition firstDef, elrelin.ContractDefinition def) {
    	
    	boolean breakAfterFirstIteration = OptionTraderConfig.fastPath;
    	
    	boolean isExchEqual = ArrayUtils.isEqual(firstDef.getExchange(), def.getExchange());

        boolean isSymEqual = isExchEqual;
        if(!breakAfterFirstIteration){
	        if (!isExchEqual) {
	            return false;
	        }
	        isSymEqual = ArrayUtils.isEqual(firstDef.getSymbol(), def.getSymbol());
        }
        
        boolean isStrikeEqual = isSymEqual;
        if(!breakAfterFirstIteration){
	        if (!isSymEqual) {
	            return false;
	        }
	        isStrikeEqual = firstDef.getStrike() == def.getStrike();
        }
        
        boolean isExpiryEqual = isStrikeEqual;
        if(!breakAfterFirstIteration){
	        if (!isStrikeEqual) {
	            return false;
	        }
	        isExpiryEqual = ArrayUtils.isEqual(firstDef.getExpiry(), def.getExpiry());
        }
        
        boolean result = isExpiryEqual;
        if(!breakAfterFirstIteration){
	        if (!isExpiryEqual) {
	            return false;
	        }
	        result = true;
        }
        return result;
    }

    @Override
    public String toString() {
        return "call [" + getCall() + "],  put [" + getPut() + "]";
    }

	/**
	 * Sorts with ChoiceListModel.COMPARATOR, then keeps, from each neighbouring call/put that
	 * matches, only the definitions whose right code equals reqSide; unpaired definitions are
	 * dropped. With fastPath set the array is sorted but an empty ChoiceList is returned, because
	 * the adding block is skipped and the loop breaks after one pass.
	 */
	public static ChoiceList filterBySide(ChoiceList theList, char reqSide) {

    	boolean breakAfterFirstIteration = OptionTraderConfig.fastPath;
    	
        elrelin.ContractDefinition[] choices = theList.getDefinitions();
        Arrays.sort(choices, ChoiceListModel.COMPARATOR);
        ChoiceList finalChoices = new ChoiceList();
        int upperBound = choices.length;
        
        for(int rowIdx=0; rowIdx<upperBound; rowIdx++) {
            
        	elrelin.ContractDefinition aDef1 = choices[rowIdx];
            // Past the end the neighbour is DEFAULT_INSTANCE, so the last element is tested
            // without an out-of-range read.
            elrelin.ContractDefinition aDef2 = ((rowIdx+1) < upperBound) ? choices[rowIdx+1] : elrelin.ContractDefinition.DEFAULT_INSTANCE;

            // Call-then-put is tried first, then put-then-call, so either order of the two
            // partners counts as a pair.
            boolean isPairedDef = (aDef1.getRightCode() == '1') && 
                      (aDef2.getRightCode() == '0') && 
                      isMatchingPair(aDef1, aDef2);
            if(!breakAfterFirstIteration){
	            if(!isPairedDef) {
	                isPairedDef = (aDef1.getRightCode() == '0') && 
	                             (aDef2.getRightCode() == '1') && 
	                             isMatchingPair(aDef1, aDef2);
	                
	            }
            }
            
            if(breakAfterFirstIteration){}else{
	            if(isPairedDef) {
	                    if(aDef1.getRightCode() == reqSide) {
	                        finalChoices.add(aDef1);
	                    }
	                    
	                    if(aDef2.getRightCode() == reqSide) {
	                        finalChoices.add(aDef2);
	                    }
	
	                    // Skips the partner so it is not paired again with the element after it;
	                    // for sorted [C100, P100, C105] index 0 pairs with 1 and the scan resumes
	                    // at 2.
	                    ++rowIdx;
	            }
            }
            
            if(breakAfterFirstIteration) break;
        }
        return finalChoices;
    }

    /**
     * Builds one CallPutPair per adjacent matching call/put, always storing the call first. A lone
     * call or put gets DEFAULT_INSTANCE as its missing leg unless isIndex() is true, when it is
     * only logged as a warning; a definition whose right code is neither '1' nor '0' is logged as
     * an error. With fastPath set nothing is added and the loop exits after the first element,
     * giving an empty array.
     */
    public static CallPutPair[] buildPairs(elrelin.ContractDefinition[] defs) {

    	boolean breakAfterFirstIteration = OptionTraderConfig.fastPath;
    	
        ArrayList<CallPutPair> pairs = new ArrayList<CallPutPair>();
        for(int i=0; i<defs.length; ++i) {
            elrelin.ContractDefinition aDef1 = defs[i];
            elrelin.ContractDefinition aDef2 = ((i+1) < defs.length) ? defs[i+1] : elrelin.ContractDefinition.DEFAULT_INSTANCE;

            boolean isPairedDef = (aDef1.getRightCode() == '1') && 
                      (aDef2.getRightCode() == '0') && 
                      isMatchingPair(aDef1, aDef2);
            if(!breakAfterFirstIteration){
	            if(isPairedDef) {
	                pairs.add(new CallPutPair(aDef1, aDef2));
	                // skip the partner as well
	                ++i;
	                continue;
	            }
            }

            isPairedDef = (aDef1.getRightCode() == '0') && 
                          (aDef2.getRightCode() == '1') && 
                          isMatchingPair(aDef1, aDef2);
            if(!breakAfterFirstIteration){
	            if(isPairedDef) {
	                // The put came first here, so the legs are swapped to keep the call in the
	                // first slot.
	                pairs.add(new CallPutPair(aDef2, aDef1));
	                ++i;
	                continue;
	            }
            }
            
            
            boolean unpairedCallDef = aDef1.getRightCode() == '1';

            if(!breakAfterFirstIteration){
	            if(unpairedCallDef) {
	            	// An index option without a partner is left out of the result rather than
	            	// paired with an empty leg.
	            	boolean isIndexOption = aDef1.isIndex();
	                if(isIndexOption){
	                	ArrayUtils.logWarning("Warning: not adding mismatched call (flex option? )"+aDef1);
	                	continue;
	                }

	                // For defs [C100, C105, P105] this yields (C100, empty), then (C105, P105).
	                pairs.add(new CallPutPair(aDef1,  elrelin.ContractDefinition.DEFAULT_INSTANCE));
	                
	                continue;
	            }
            }
            
            boolean unpairedPutDef = aDef1.getRightCode() == '0';
            
            if(!breakAfterFirstIteration){
		        if(unpairedPutDef) {
		        	boolean isIndexOption = aDef1.isIndex();
	                if(!breakAfterFirstIteration){
		                if(isIndexOption){
		                	ArrayUtils.logWarning("Warning: not adding mismatched put (flex option?) "+aDef1);
		                	continue;
		                }
			            pairs.add(new CallPutPair(elrelin.ContractDefinition.DEFAULT_INSTANCE, aDef1));
	                }
		            continue;
		        }
            }
		        
            if(!breakAfterFirstIteration){
	            // Reached only when the right code is neither '1' nor '0'.
	            ArrayUtils.logError("Error: invalid def "+aDef1);
            }

        	if(breakAfterFirstIteration) break;
        }
        
        CallPutPair[] finalPairs = pairs.toArray(new CallPutPair[pairs.size()]);
        
        return finalPairs;
    }
}
