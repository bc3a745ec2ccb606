/*
 * Builds a readable summary of the values set in an AdvancedFilter. The visit methods look up each
 * visited field's stored value by key and, when it is non-empty, store a description under that
 * key. buildText then walks the filter's data in order and emits one dash-prefixed line for each
 * key that has a description, so the visits must run before buildText is called.
 */
package scanner.sidecar.vehicle;

import java.util.HashMap;
import java.util.Map;

import jutils.ArrayUtils;

import scanner.AdvancedFilter;
import scanner.FilterData;
import scanner.filter.AbstractField;
import scanner.filter.FilterVisitor;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;

class FilterTextVisitor extends FilterVisitor {
	
	private final AdvancedFilter filter;
	private Map<String, String> descriptions = new HashMap<String, String>();
	
	private FilterTextVisitor(AdvancedFilter filter) { this.filter = filter; }
	
	@Override
	public void visitRange(RangeFilter range) {
		String lower = filter.getValue(range.getLowerField().getKey());
		String upper = filter.getValue(range.getUpperField().getKey());
		// A range contributes only when at least one bound is set, and then only its non-empty
		// bounds.
		if(!(ArrayUtils.isEmpty(lower) && ArrayUtils.isEmpty(upper))) {
			if(!ArrayUtils.isEmpty(upper)) addEntry(range.getUpperField(), upper);
			if(!ArrayUtils.isEmpty(lower)) addEntry(range.getLowerField(), lower);
		}
	}

	@Override
	public void visitSimple(SimpleFilter simple) {
		String value = filter.getValue(simple.getField().getKey());
		if(!ArrayUtils.isEmpty(value)) addEntry(simple.getField(), value);
	}
	
	private void addEntry(AbstractField field, String value) {
		StringBuilder sb = new StringBuilder();
		sb.append(formatOperator(field.getName())).append(" ");
		// A stored value that does not parse as a double is shown as stored.
		try {
			sb.append(ValueFormatter.formatFieldValue(field, Double.parseDouble(value)));
		} catch(NumberFormatException e) {
			sb.append(value);
		}
		descriptions.put(field.getKey(), sb.toString());
	}
	
	/** Turns a trailing " Above" or " Below" into a comparison sign */
	private String formatOperator(String operator) {
		// The test index > 0 needs at least one character before the phrase, so a name that starts
		// with it is returned unchanged. For example, "Volume Below" becomes "Volume < ".
		int index = operator.indexOf(" Above");
		if(index > 0)  return operator.replace(" Above", "") + " > ";
		index = operator.indexOf(" Below");
		if(index > 0) return operator.replace(" Below", "") + " < ";
		return operator;
	}
	
	public String buildText() {
		// one line per filter entry that has a description, in filter order
		StringBuilder sb = new StringBuilder();
		for(FilterData fd : filter.getData()) {
			String text = descriptions.get(fd.getKey());
			if(ArrayUtils.isNotEmpty(text)) {
				sb.append("\n- ").append(text);
			}
		}
		return sb.toString();
	}
	
}
