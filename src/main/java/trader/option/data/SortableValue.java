/*
 * Wraps any value with a Double key so values sort by that key alone.
 */
package trader.option.data;

class SortableValue implements Comparable<SortableValue>{
	
	private Object value;
	private Double sortKey;
	
	public Object getValue(){
		return value;
	}
	
	public SortableValue(Object theValue, Double theSortKey){
		value = theValue;
		sortKey = theSortKey;
	}

	@Override
	public int compareTo(SortableValue o) {
		// Throws NullPointerException if either sortKey is null.
		return sortKey.compareTo(o.sortKey);
	}
}
