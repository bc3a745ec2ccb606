/*
 * Edits one scanner filter in a Swing panel: a text control built by FilterFormatter sits on top,
 * and when the filter has a values key a histogram slider with a value label drawn over it sits
 * below, hidden until expanded through a HeightAnimator. The constructor registers listeners on
 * the column set, the template proxy and client settings, and destroy removes them, so destroy
 * must run when the panel is discarded. Expanding the panel, or a relevant template change, calls
 * requestLocationValues, which asks the histogram handler for the value distribution with a
 * ValuesResponseHandler. Slider moves run updateFromSlider, which writes text and hints into the
 * editor fields and bounds into a copy of the template's advanced filter. Static package-level
 * accessors at the end give other classes in this package access to private state and methods.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jclient.ClientApp;
import jclient.fe.SliderFactory;

import jutils.ArrayUtils;
import jutils.Colors;

import cybezo.histogram.HistogramView;

import veldaren.sidecar.SidecarStyles;
import veldaren.zippy.ZippyPanel;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Instrument;
import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.AbstractNumberField;
import scanner.filter.FilterListener;
import scanner.filter.IntField;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;
import scanner.sidecar.SidecarScannerService;

import trader.common.FontUtils;
import trader.common.document.StringField;

import obtator.trader.common.DialogCallback;

public class FilterEditPanel extends JPanel implements DialogCallback, ChangeHandler {

	/**
	 * Size in pixels of the slider pane; the same values size the slider, its content panel and
	 * the label bounds, and WIDTH also fixes the control row width.
	 */
	public static final int HEIGHT = 70;
	public static final int WIDTH = 250;
	
	private final AbstractFilter filter;
	private final Column column;
	private final FilterListener valueListener;
	private final TemplateHost template;
	/**
	 * Listeners are held in fields so that destroy can remove the same instances the constructor
	 * added.
	 */
	private final FilterChangeListener2 selectionListener = new PanelVisibilityListener(this);
	private final FilterChangeListener2 optionsListener = new PanelSelectionListener(this);
	private final PropertyChangeListener propertyListener = new VolatilityUnitsListener(this);
	private HistogramView rangeSlider;
	// permits labels drawn on top of slider
	private JLayeredPane sliderLayers;
	// draws label on top of slider
	private JLabel valueLabel;
	/**
	 * Only created when the filter has a values key; it stays null otherwise, which is why
	 * setExpanded returns early when there is no filter value.
	 */
	private HeightAnimator zippy;
	private AbstractFilterPanel filterControl;
	/**
	 * Fallback bounds set through setLowValue and setHighValue; updateFromSlider and
	 * updateFieldText use them when a thumb sits at an infinite end or a field is empty.
	 */
	private double lowValue, highValue;
	
	public FilterEditPanel(Column column, TemplateHost template, AbstractFilter filter) {
		this.column = column;
		// Created before the filter control, because createFilterField takes both this listener
		// and its delegate.
		this.valueListener = new FilterValueListener(this, template);
		this.filter = filter;
		this.template = template;
	
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.filterControl = new FilterFormatter().createFilterField(template, column, filter, valueListener.getDelegate(), valueListener);
		// Added first so the BoxLayout stacks the control above the slider pane that buildLayout
		// appends.
		this.add(wrapControl(filterControl));
		
		// only add the slider when the filter has a value
		if (hasFilterValue()) {
			buildLayout();
			
			this.zippy = new HeightAnimator(WIDTH, this.sliderLayers);
			// Hidden at start, so isExpanded reports false until setExpanded(true) runs.
			this.sliderLayers.setVisible(false);
		}
		
		this.setBackground(Colors.PANEL_BACKGROUND);
		this.template.getColumnSet().addListener(selectionListener);
		this.template.getColumnSet().addListener(optionsListener);
		// Only a proxy template takes change listeners, so a template that is not a proxy gives no
		// onTemplateChange calls.
		if (this.template.getTemplate().isProxy()) {
			((TemplateProxy) this.template.getTemplate()).addListener(this);
		}
		client().settings().addPropertyChangeListener(propertyListener);
		this.setBorder(new EmptyBorder(0, 0, 0, 2));
		this.setUI(new FilterEditPanelUI());
		
		requestLocationValues();
	}
	
	protected boolean isRangeValid() {
		if (filter instanceof RangeFilter) {
			RangeFilter rangeFilter = (RangeFilter) filter;
			// Empty bounds parse to the infinities, so a missing lower or upper bound never makes
			// the range invalid.
			double aValue = ValueFormatter.parseFieldValue(template, rangeFilter.getLowerField(), Double.NEGATIVE_INFINITY);
			double bValue = ValueFormatter.parseFieldValue(template, rangeFilter.getUpperField(), Double.POSITIVE_INFINITY);
			// a range is valid if the upper bound is not below the lower bound
			boolean validRange = bValue >= aValue;
			return validRange;
		}
		return true;
	}

	@Override 
	public void destroy() {
		// Undoes each registration made in the constructor, in the same order.
		this.filterControl.destroy();

		this.template.getColumnSet().removeListener(selectionListener);
		this.template.getColumnSet().removeListener(optionsListener);
		if (this.template.getTemplate().isProxy()) {
			((TemplateProxy) this.template.getTemplate()).removeListener(this);
		}
		client().settings().removePropertyChangeListener(propertyListener);
	}
	
	/**
	 * Implements the ChangeHandler interface.
	 */
	@Override
	public void onTemplateChange(TemplateChangeNotice notice) {
		// Collapsed panels skip the request; setExpanded(true) requests fresh values when the
		// panel opens.
		if (!isExpanded()) {
			return;
		}
		
		if (!notice.matchesAny(TemplateChangeEvent.Type.PRODUCT, TemplateChangeEvent.Type.EXCHANGES,
				TemplateChangeEvent.Type.REGIONS, TemplateChangeEvent.Type.FILTER)) {
			return;
		}
		// changes of this filter's own fields do not refresh the values
		boolean ownChange = false;
		// Edits to this filter's own fields do not trigger a new request. If any changed name
		// belongs to this filter the refresh is skipped; null names count as a change elsewhere.
		if (notice.matchesAny(TemplateChangeEvent.Type.FILTER)) {
			if (notice.getNames() != null) {
				for (String filterName : notice.getNames()) {
					if (filter.containsField(filterName)) {
						ownChange = true;
						break;
					}
				}
			}
		}
		
		if (!ownChange) {
			requestLocationValues();
		}
	}

	private static ClientApp client() { return ClientApp.instance(); }

	public AbstractFilter getFilter() {
		return this.filter;
	}

	public void applyFilter(AdvancedFilter filter) {
		if (filterControl == null) {
			return;
		}
		filterControl.applyFilter(filter);
	}

	public void buildLayout() {
		// createSlider assigns rangeSlider, so a second call adds nothing.
		if (rangeSlider != null) {
			return;
		}
		FlowLayout centered = new FlowLayout(FlowLayout.CENTER, 0, 0);
		JPanel contentPanel = new JPanel(centered);
		contentPanel.add(createSlider());
		
		sliderLayers = new JLayeredPane();
		sliderLayers.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		// add slider to new pane, and position
		sliderLayers.add(contentPanel, JLayeredPane.DEFAULT_LAYER);
		// JLayeredPane has no layout manager, so the content panel needs an explicit location and
		// size or it would not be shown.
		contentPanel.setLocation(0, 0);
		contentPanel.setSize(WIDTH, HEIGHT);
		
		// add value label above the slider
		valueLabel = new JLabel();
		valueLabel.setLayout(new BorderLayout());
		valueLabel.setHorizontalAlignment(JLabel.CENTER);
		valueLabel.setVerticalTextPosition(JLabel.CENTER);
		valueLabel.setFont(SidecarStyles.SMALL_FONT.deriveFont(15f));
		// POPUP_LAYER sits above DEFAULT_LAYER, so the label paints over the slider; its bounds
		// are set in setLabelText.
		sliderLayers.add(valueLabel, JLayeredPane.POPUP_LAYER);
		
		// wrap in content pane
		JPanel content = FontUtils.wrapInPanel(sliderLayers);
		content.setOpaque(false);
		content.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		this.add(content);
	}
	
	private void setLabelText(String text) {
		// Empty text sets null, which clears the label. The bounds are reset on each call, leaving
		// a 15-pixel left margin across the 70-pixel height.
		this.valueLabel.setText(ArrayUtils.isEmpty(text) ? null : ArrayUtils.toDisplayText(text));
		this.valueLabel.setBounds(15, 0, WIDTH - 15, HEIGHT);
	}

	public void setExpanded(boolean expand) {
		if (!hasFilterValue()) {
			return;
		}
		
		// Panels without a slider and repeated calls with the current state do nothing.
		if (expand == isExpanded()) {
			return;
		}

		// override the fixed sizes to provide animation
		ZippyPanel container = (ZippyPanel) SwingUtilities.getAncestorOfClass(ZippyPanel.class, this);
		if (container != null) {
			// Fixes the ZippyPanel ancestor's preferred size at its current computed value while
			// the height animation runs.
			container.setPreferredSize(container.getPreferredSize());
		}
		// Any running animation is stopped before the new direction starts.
		zippy.stop();
		zippy.setExpanded(expand);
		if (expand) {
			requestLocationValues();
			// A fresh value request goes out at once, and DeferredRefresh is queued with runLater
			// to run after the current event.
			ArrayUtils.runLater(new DeferredRefresh(this));
		}
	}

	public boolean hasFilterValue() {
		return filter.getValuesKey() != null;
	}
	
	public boolean isExpanded() {
		if (sliderLayers == null) {
			return false;
		}
		return sliderLayers.isVisible();
	}

	public void updateSliderRange() {
		if (!hasFilterValue()) {
			return;
		}
		
		// Both stay null for a simple filter that is neither above-only nor below-only, and the
		// slider is then left unchanged.
		Double min = null;
		Double max = null;
		
		if (filter instanceof SimpleFilter) {
			if (isAboveOnly()) {
				min = ValueFormatter.parseFieldValue(template, ((SimpleFilter) filter).getField(), Double.NEGATIVE_INFINITY);
				max = Double.POSITIVE_INFINITY;
			}
			else if (isBelowOnly()) {
				min = Double.NEGATIVE_INFINITY;
				max = ValueFormatter.parseFieldValue(template, ((SimpleFilter) filter).getField(), Double.POSITIVE_INFINITY);
			}
		}
		else if (filter instanceof RangeFilter) {
			// For example, an empty lower field with upper 50 sets the slider bounds to negative
			// infinity through 50.
			min = ValueFormatter.parseFieldValue(template, ((RangeFilter) filter).getLowerField(), Double.NEGATIVE_INFINITY);
			max = ValueFormatter.parseFieldValue(template, ((RangeFilter) filter).getUpperField(), Double.POSITIVE_INFINITY);
		}
		if (min == null || max == null) {
			return;
		}
		rangeSlider.getModel().setBounds(min, max);
		rangeSlider.getComponent().repaint();
	}
	
	/**
	 * Populate the min and max values into the filter.
	 */
	private void updateFieldText() {
		// Scaled by the column's units. In a range filter the lower field's hint is built from the
		// scaled high value and the upper field's hint from the scaled low value.
		double max = scaleValue(highValue);
		double min = scaleValue(lowValue);
		
		// generate filter value needed to support limit
		if (filter instanceof RangeFilter) {
			StringField aField = ((RangeFilter) filter).getLowerField().getEditor();
			StringField bField = ((RangeFilter) filter).getUpperField().getEditor();
			String aValue = aField.getValue();
			
			if (aValue == null) {
				String formatted = formatValue(max);
				// The hint level passed is 4 when no text is pending in the editor, and 2
				// otherwise.
				aField.setHint(formatted, ArrayUtils.isEmpty(aField.getPendingText()) ? 4 : 2);
			}
			String bValue = bField.getValue();
			if (bValue == null) {
				String formatted = formatValue(min);
				bField.setHint(formatted, ArrayUtils.isEmpty(bField.getPendingText()) ? 4 : 2);
			}
		}
		else if (filter instanceof SimpleFilter) {
			StringField field = ((SimpleFilter) filter).getField().getEditor();
			String fieldValue = field.getValue();
			// A field that already has a value keeps it with no hint; only an empty field gets
			// one.
			if (fieldValue != null) {
				return;
			}
			double value = isAboveOnly() ? max : min;
			String formatted = formatValue(value);
			field.setHint(formatted, ArrayUtils.isEmpty(field.getPendingText()) ? 4 : 2);
		}
	}

	/**
	 * Clear values from the filter.
	 */
	private void clearFilterFields() {
		// Works on a copy of the template's advanced filter, which is then passed to the value
		// listener.
		final AdvancedFilter advFilter = template.getTemplate().getAdvancedFilter().copy();
		if (filter instanceof RangeFilter) {
			StringField aField = ((RangeFilter) filter).getLowerField().getEditor();
			StringField bField = ((RangeFilter) filter).getUpperField().getEditor();
			aField.setText("");
			bField.setText("");
			// clear the bounds in the advanced filter
			setFilterBound(advFilter, ((RangeFilter) filter).getLowerField(), null);
			setFilterBound(advFilter, ((RangeFilter) filter).getUpperField(), null);
		}
		else if (filter instanceof SimpleFilter) {
			StringField field = ((SimpleFilter) filter).getField().getEditor();
			field.setText("");
			setFilterBound(advFilter, ((SimpleFilter) filter).getField(), null);
		}
		// The false flag is passed the same way updateFromSlider passes it.
		valueListener.filterChanged(advFilter, false);
	}

	private boolean isAboveOnly() {
		// Above-only and below-only are told apart by the suffix of getTitle(true), which also
		// picks the slider handles and which thumb is read.
		return filter.getTitle(true).endsWith(" Above");
	}
	
	private boolean isBelowOnly() {
		return filter.getTitle(true).endsWith(" Below");
	}

	private Component wrapControl(AbstractFilterPanel control) {
		JPanel pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		pane.add(control);
		pane.setOpaque(false);
		// add extra space to panels without a slider
		int gap = (hasFilterValue() ? 0 : 5);
		pane.setBorder(BorderFactory.createEmptyBorder(5, 0, gap, 5));
		// The row width is fixed at WIDTH while the height stays as laid out.
		pane.setPreferredSize(new Dimension(WIDTH, pane.getPreferredSize().height));
		return pane;
	}

	private Component createSlider() {
		// Range filters get both handles; above-only gets the upper flag and below-only the lower
		// flag.
		rangeSlider = SliderFactory.create(hasUpperBound(), hasLowerBound(), isIntegerFilter(), new SliderValueListener(this));
		rangeSlider.getComponent().setPreferredSize(new Dimension(WIDTH, HEIGHT));
	
		rangeSlider.getComponent().addMouseListener(new MouseSliderHandler(this));
		// register change listener
		rangeSlider.getModel().setSource(new SliderChangeListener(this));

		return rangeSlider.getComponent();
	}
	
	private boolean hasLowerBound() {
		boolean result = filter instanceof RangeFilter;
		return result || isBelowOnly();
	}
	
	private boolean hasUpperBound() {
		boolean result = filter instanceof RangeFilter;
		return result || isAboveOnly();		
	}
	
	private boolean isIntegerFilter() {
		AbstractField field = null;
		// A range filter counts as integer when its lower field is an IntField; any other filter
		// type leaves field null, and the result is false.
		if (filter instanceof RangeFilter) {
			field = ((RangeFilter) filter).getLowerField();
		}
		else if (filter instanceof SimpleFilter) {
			field = ((SimpleFilter) filter).getField();
		}
		boolean isInteger = isIntegerField(field);
		return isInteger;
	}
	
	/**
	 * Scale as currently required.
	 */ 
	private String formatLow(double value) {
		value = scaleValue(value);
		return template.formatValue(column, value);
	}

	/**
	 * Scale as currently required.
	 */
	private String formatHigh(double value) {
		value = scaleValue(value);
		return template.formatValue(column, value);
	}
	
	private double scaleValue(double value) {
		// check for unit conversion
		AbstractField  field = null;
		// Units come from template.filterFor(column), not from this panel's filter field.
		AbstractFilter fieldFilter = template.filterFor(column);
		if (fieldFilter instanceof RangeFilter) {
			field = ((RangeFilter) fieldFilter).getLowerField();
		}
		else if (fieldFilter instanceof SimpleFilter) {
			field = ((SimpleFilter) fieldFilter).getField();
		}
		if (field instanceof AbstractNumberField) {
			AbstractNumberField numberField = (AbstractNumberField) field;
			if (numberField.isInMillions()) {
				// For example, 2,500,000 becomes 2.5 for a field in millions and 2500 for one in
				// thousands; infinities stay infinite.
				value = (value / 1000000d);
			}
			else if (numberField.isInThousands()) {
				value = (value / 1000.0d);
			}
		}
		return value;
	}


	private String formatValue(double value) {
		return template.formatValue(column, value);
	}

	/**
	 * Set the filter min or max value to the given value.
	 */
	private void setFilterBound(AdvancedFilter advFilter, AbstractField field, Double value) {
		boolean isInteger = isIntegerField(field);
		String valueAsString = null;
		if (value != null) {
			// Integer fields truncate toward zero: 3.9 becomes "3" and -3.9 becomes "-3"; other
			// fields use Double.toString, so 2.5 gives "2.5".
			if (!isInteger) {
				valueAsString = Double.toString(value);
			}
			else {
				int intValue = value.intValue();
				valueAsString = Integer.toString(intValue);
			}
		}
		// A null value passes null as the value for this key.
		advFilter.setValue(field.getKey(), valueAsString);
	}
	
	private boolean isIntegerField(AbstractField field) {
		return (field instanceof IntField);
	}
	
	/**
	 * Returns a copy of the given advanced filter adjusted for the fields of this filter.
	 */
	public AdvancedFilter fillFilter(AdvancedFilter advFilter) {
		// Leaves this filter's own bound keys out of the copy, so the values request is not
		// narrowed by the bounds it is editing.
		AdvancedFilter result = advFilter.copy();
		if (filter instanceof RangeFilter) {
			result.removeValue(((RangeFilter) filter).getLowerField().getKey());
			result.removeValue(((RangeFilter) filter).getUpperField().getKey());
		}
		else if (filter instanceof SimpleFilter) {
			result.removeValue(((SimpleFilter) filter).getField().getKey());
		}
		return result;
	}

	/**
	 * Requests the value range of the filter for the current template.
	 */
	private void requestLocationValues() {
		if (!hasFilterValue()) {
			return;
		}
		
		if (!isRangeValid()) {
			return;
		}
		
		// Each missing piece below ends the request silently: no instrument for the template, or a
		// cached scan parameter response marked unusable.
		SidecarScannerService service = client().sidecar().getScannerState();
		Instrument instrument = service.findFirstInstrument(template.getTemplate().getInstruments());
		if (instrument == null) {
			return;
		}
		
		ScanParameterResponse response = service.getCache().getResponse();
		if (ScanParameterResponse.isUnusable(response)) {
			return;
		}

		// The tree is copied for the instrument, cleared of select-all, then set to the template's
		// locations before being turned into the location string.
		LocationTree tree = response.getLocationTree().copyFor(instrument, instrument.isGlobal());
		tree.setSelectAll(false);
		tree.select(template.getTemplate().getLocations(), null);
		String location = tree.toLocationString(null);
		AdvancedFilter advFilter = fillFilter(template.getTemplate().getAdvancedFilter());
		String code = instrument.getCode(tree);
		ValuesResponseHandler handler = new ValuesResponseHandler(this);
		client().getSidecarManager().getHistogramHandler().request(code, location, filter.getValuesKey(), advFilter.toParameters(), handler);
	}

	protected void updateFromSlider(boolean notify) {
		// generate filter value needed to support limit
		final AdvancedFilter advFilter = template.getTemplate().getAdvancedFilter().copy();
		if (filter instanceof RangeFilter) {
			StringField aField = ((RangeFilter) filter).getLowerField().getEditor();
			StringField bField = ((RangeFilter) filter).getUpperField().getEditor();
			double lower = rangeSlider.getModel().getLow();
			double upper = rangeSlider.getModel().getHigh();
			// Scaling keeps infinities infinite, so the checks below still detect a thumb at
			// either end.
			lower = scaleValue(lower);
			upper = scaleValue(upper);
			
			// check for default value when filters are empty
			if (lower == Double.NEGATIVE_INFINITY) {
				aField.setText("");
				String formatted = formatHigh(highValue);
				aField.setHint(formatted, ArrayUtils.isEmpty(aField.getPendingText()) ? 4 : 2);
				setFilterBound(advFilter, ((RangeFilter) filter).getLowerField(), null);
			}
			else if (lower == Double.POSITIVE_INFINITY) {
				aField.setText(ValueFormatter.formatFilterValue(filter, lowValue));
				String formatted = formatHigh(lowValue);
				aField.setHint(formatted, ArrayUtils.isEmpty(aField.getPendingText()) ? 4 : 2);
				setFilterBound(advFilter, ((RangeFilter) filter).getLowerField(), lowValue);
			}
			else {
				aField.setText(ValueFormatter.formatFilterValue(filter, lower));
				String formatted = formatValue(lower);
				aField.setHint(formatted, ArrayUtils.isEmpty(aField.getPendingText()) ? 4 : 2);
				setFilterBound(advFilter, ((RangeFilter) filter).getLowerField(), lower);
			}
			
			// The upper bound mirrors the lower: positive infinity unsets it, negative infinity
			// falls back to highValue, and a finite value is used as is.
			if (upper == Double.POSITIVE_INFINITY) {
				bField.setText("");
				String formatted = formatHigh(lowValue);
				bField.setHint(formatted, ArrayUtils.isEmpty(bField.getPendingText()) ? 4 : 2);
				setFilterBound(advFilter, ((RangeFilter) filter).getUpperField(), null);
			}
			else if (upper == Double.NEGATIVE_INFINITY) {
				bField.setText(ValueFormatter.formatFilterValue(filter, highValue));
				String formatted = formatHigh(highValue);
				bField.setHint(formatted, ArrayUtils.isEmpty(bField.getPendingText()) ? 4 : 2);
				setFilterBound(advFilter, ((RangeFilter) filter).getUpperField(), highValue);
			}
			else {
				bField.setText(ValueFormatter.formatFilterValue(filter, upper));
				String formatted = formatValue(upper);
				bField.setHint(formatted, ArrayUtils.isEmpty(bField.getPendingText()) ? 4 : 2);
				setFilterBound(advFilter, ((RangeFilter) filter).getUpperField(), upper);
			}
		}
		else if (filter instanceof SimpleFilter) {
			// Above-only filters read the low thumb and all other simple filters the high thumb,
			// despite the variable name.
			double lower = isAboveOnly() ? rangeSlider.getModel().getLow() : rangeSlider.getModel().getHigh();
			
			StringField field = ((SimpleFilter) filter).getField().getEditor();
			if ((lower == Double.NEGATIVE_INFINITY) || (lower == Double.POSITIVE_INFINITY)) {
				if (isAboveOnly()) {
					field.setText(lower == Double.NEGATIVE_INFINITY ? "" : ValueFormatter.formatFilterValue(filter, lowValue));
				}
				else {
					field.setText(lower == Double.NEGATIVE_INFINITY ? ValueFormatter.formatFilterValue(filter, highValue) : "");
				}
				String formatted = (lower == Double.NEGATIVE_INFINITY ? formatHigh(highValue) : formatHigh(lowValue));
				field.setHint(formatted, ArrayUtils.isEmpty(field.getPendingText()) ? 4 : 2);
			}
			else {
				field.setText(ValueFormatter.formatFilterValue(filter, lower));
				String formatted = formatValue(lower);
				field.setHint(formatted, ArrayUtils.isEmpty(field.getPendingText()) ? 4 : 2);
			}
			if (lower == Double.NEGATIVE_INFINITY) {
				// For example, a below-only filter with the thumb at negative infinity gets
				// highValue as its bound, while an above-only filter there gets no bound.
				setFilterBound(advFilter, ((SimpleFilter) filter).getField(), (isBelowOnly() ? highValue : null));
			}
			else if (lower == Double.POSITIVE_INFINITY) {
				setFilterBound(advFilter, ((SimpleFilter) filter).getField(), (isAboveOnly() ? lowValue : null));
			}
			else {
				setFilterBound(advFilter, ((SimpleFilter) filter).getField(), lower);				
			}
		}
		
		// With notify false the fields and hints are updated but the value listener is not told.
		if (notify) {
			valueListener.filterChanged(advFilter, false);
		}
	}

	/**
	 * These static accessors give other classes in this package access to private fields and
	 * methods.
	 */
	static AbstractFilterPanel getFilterControl(FilterEditPanel panel) {
		return panel.filterControl;
	}

	static void fillFieldText(FilterEditPanel panel) {
		panel.updateFieldText();
	}

	static TemplateHost getTemplateHost(FilterEditPanel panel) {
		return panel.template;
	}

	static HistogramView getRangeSlider(FilterEditPanel panel) {
		return panel.rangeSlider;
	}

	static void showLabelText(FilterEditPanel panel, String text) {
		panel.setLabelText(text);
	}

	static void clearFields(FilterEditPanel panel) {
		panel.clearFilterFields();
	}

	/**
	 * Stores the value and returns the same value to the caller.
	 */
	static double setHighValue(FilterEditPanel panel, double highValue) {
		panel.highValue = highValue;
		return highValue;
	}

	static double setLowValue(FilterEditPanel panel, double lowValue) {
		panel.lowValue = lowValue;
		return lowValue;
	}

	static String formatLowValue(FilterEditPanel panel, double value) {
		return panel.formatLow(value);
	}
}
