package scanner.sidecar.vehicle;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.ArrayUtils;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.filter.FilterChangeListener;
import scanner.filter.SimpleFilter;
import scanner.filter.ui.FilterFieldView;
import scanner.filter.ui.IFilterUI;

import trader.common.FontUtils;
import trader.common.document.DocumentUtils;

/** Shows the advanced filters inline */
class FilterPanel extends AbstractFilterPanel {
	private final FilterFieldView filterView;
	final FilterFormatter owner9;

	/** Constructs the panel
	 * @param owner formatter used to style and label the field
	 * @param columnPane to style colors and setup stuff
	 * @param fd to display filter for
	 * @param data filter model that is updated before refresh
	 * @param filters to update info if applying
	 * @param listener notified of filter changes
	 */
	public FilterPanel(FilterFormatter owner, TemplateHost columnPane, Column fd,
			SimpleFilter data, AdvancedFilter filters, FilterChangeListener listener) {
		super(columnPane, fd, data, filters);
		this.owner9 = owner;
		setOpaque(false);
		// Placeholder parent for createView; the view's component is added to this panel further
		// down.
		JPanel stub = new JPanel();
		this.filterView = data.getField().createView(IFilterUI.FilterView.STANDARD, stub, filters, listener);
		// Styling, label, leading text and trailing text apply only when the view component is a
		// DocumentUtils; any other view is added bare.
		boolean useDoc = filterView.getComponent() instanceof DocumentUtils;
		if(useDoc) {
			FilterFormatter.configureFieldOf(owner,data.getField());
		    FilterFormatter.styleComponentOf(owner,filterView.getComponent()); 	
		}
		
		// configureField always runs, but its label is shown only for document views.
		String label = owner.getFilterLabel(data);
		if(label != null) {
			if(useDoc) {
				add(new JLabel(label));
				add(FontUtils.createGap());
			}
		}	    
		String prev = FilterFormatter.getNumericTextOf(owner, data);
	    if(!ArrayUtils.isEmpty(prev)) {
	    	// Leading text set here decides the trailing spacing chosen below.
	    	if(useDoc)  ((DocumentUtils) filterView.getComponent()).setLeadingText(prev, 4);
	    }
	    	    
	    String value = filters.getValue(data.getField().getKey());	
		// An empty stored value leaves the field text as created.
		if(ArrayUtils.isEmpty(value))
			;
		else if(useDoc) {
			DocumentUtils doc = (DocumentUtils) data.getField().getComponent();
			// The stored value must parse as a double.
			doc.setText(ValueFormatter.formatFilterValue(data, Double.parseDouble(value)));
			doc = (DocumentUtils) data.getField().getComponent();
			value = formatValue(Double.parseDouble(value));
			boolean empty = ArrayUtils.isEmpty(((DocumentUtils) filterView.getComponent()).getLeadingText()); 
			// Trailing spacing is 4 with no leading text and 2 when there is leading text.
			doc.setTrailingText(value, empty ? 4 : 2);
		}
		if(useDoc) {
			JComponent text = (JComponent) filterView.getComponent();
			text.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE); // disable focus glow around the box
		}

		add(filterView.getComponent());
		// The view component's focus is tracked by the base panel's listeners.
		addFocusListeners(new Component[]{filterView.getComponent()});
	}

	/** Called when applying filter views to data model **/
	@Override
	void applyFilter(AdvancedFilter filters) {
		// Applied first so the filter holds the edited value that is read back for the refresh.
		applyFilterTo(filterView, filters);
		//force refresh of filter value		
		String value = filters.getValue(filterView.getField().getKey());
		// Nothing to refresh when the value is empty or the field is not a DocumentUtils.
		if(ArrayUtils.isEmpty(value)) return;
		else if(!(filterView.getField().getComponent() instanceof DocumentUtils)) return;
		DocumentUtils doc = (DocumentUtils) filterView.getField().getComponent();
		value = formatValue(Double.parseDouble(value));
		doc.setTrailingText(value, ArrayUtils.isEmpty(doc.getLeadingText()) ? 4 : 2);
	}

}
