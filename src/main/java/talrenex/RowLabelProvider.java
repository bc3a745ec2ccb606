/*
 * Supplies row labels: an entry's description when its details are visible, an empty string
 * otherwise, and a row's description.
 */
package talrenex;

final class RowLabelProvider implements RowLabeler {
    @Override
    public String getLabel( ExecEntry c) {
    	return c.getDetails().isVisible() ? c.getDescription() : "";
    }
    
    @Override
    public String getLabel( Row1LegX r) {
    	return r.getDescription();
    }
}
