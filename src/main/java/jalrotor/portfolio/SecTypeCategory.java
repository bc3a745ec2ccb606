/*
 * Security-type filter categories with translated display names. In match, ALL accepts everything
 * and Other accepts whatever is not a stock, option, future or bond. Each remaining category
 * accepts only its own kind.
 */
package jalrotor.portfolio;

import jfix.SecType;

import ji18n.Language;

public enum SecTypeCategory {

    ALL,
    Stock,
    Option,
    Futures,
    Bond,
    Other;
    
    @Override
    public String toString() {
    	return Language.translate(super.toString());
    }
    
	public boolean match(SecType st) {
		if( this == ALL ) { 
			return true;
		} else if( this == Other ) {
			if( st == SecType.STK || st.isOption() || st == SecType.FUT || st.isBond() ) 
				return false;
			else 
				return true;
		} else if( this == Stock && st == SecType.STK ) {
			return true;
		} else if( this == Option && st.isOption() ) {
			return true;
		} else if( this == Futures && st == SecType.FUT ) {
			return true;
		} else if( this == Bond && st.isBond() ) {
			return true;
		}
		return false;
	}

}
