/*
 * Builds filter editor panels and formats the labels and unit text they show. createFilterField
 * picks a range or simple panel by filter type and passes the formatter in, so the panels can
 * reach its private styling and unit helpers through the static accessors at the end. Unit text
 * comes from a number field's own unit text first, then falls back to the millions suffix.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.AbstractNumberField;
import scanner.filter.FilterHost;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;

import trader.common.document.DocumentUtils;
import trader.common.tag.LabelKeys;

public class FilterFormatter {
    private static final String MILLIONS_UNIT = "M";
    
    /**
     * Label endings that getFilterLabel replaces with the localized above or below word.
     */
    private static final String ABOVE_SUFFIX = " Above";
    
    private static final String BELOW_SUFFIX = " Below";
    
    /**
     * Value text that, when matched exactly, makes getUnitSuffix report the millions unit.
     */
    private static final String MULTIPLIER_TEXT = "*1,000,000";

    private static ClientApp getSession(){
        return ClientApp.instance();
    }

    /**
     * RangeFilter is tested first, so a filter that is also a SimpleFilter still gets a range
     * panel; any other filter, null included, yields null.
     */
    public AbstractFilterPanel createFilterField( TemplateHost template, 
            Column column, AbstractFilter filter, AdvancedFilter advFilter,
            FilterHost parent ){

        if( filter instanceof RangeFilter ){
            return new RangeFilterPanel( this, template, column, (RangeFilter)filter, advFilter, parent );
        }

        if( filter instanceof SimpleFilter ){
            return new FilterPanel( this, template, column, (SimpleFilter)filter, advFilter, parent );
        }

        return null;
    }
    
    /**
     * A label ending in " Above" is replaced as a whole, not only at its end: "Price Above"
     * becomes the lowercase localized above word, and then only its first letter is raised to
     * upper case.
     */
    public String getFilterLabel( AbstractFilter filter ){
        
        String filterLabel = filter.getLabel( true );
        
        if( filterLabel.endsWith( ABOVE_SUFFIX ) ){
            filterLabel = LabelKeys.ABOVE.getText().toLowerCase();
        }
        else if( filterLabel.endsWith( BELOW_SUFFIX ) ){
            filterLabel = LabelKeys.BELOW.getText().toLowerCase();
        }
        
        if( filterLabel != null )
            filterLabel = Character.toUpperCase( filterLabel.charAt( 0 ) ) + filterLabel.substring( 1 );
        
        return filterLabel;
    }
    
    /**
     * Components that are not DocumentUtils are left untouched; the others get seven columns,
     * select-all on focus and a precision of 3.
     */
    private void styleTextComponent( Component c ){
        if( !(c instanceof DocumentUtils)) return;
        
        DocumentUtils field = (DocumentUtils)c;
        
        field.setColumns( 7 );
        field.setSelectAllOnFocus( true );
        field.setPrecision( 3 );
    }

    private void configureField( AbstractField field ){
        field.setCompact( true );
        field.setEmbedded( true );
    }

    /**
     * Only an AbstractNumberField inside a range or simple filter supplies unit text; when
     * ArrayUtils.isEmpty reports that text empty, getUnitSuffix decides, and it may also return
     * null.
     */
    private String getNumericText( AbstractFilter filter ){
        String res = null;
        AbstractField field = null;

        if( filter instanceof RangeFilter ){
            field = ((RangeFilter)filter).getField();
        }
        else if( filter instanceof SimpleFilter ){
            field = ((SimpleFilter)filter).getField();
        }

        if( field != null ){
            if( field instanceof AbstractNumberField ){
                res = ((AbstractNumberField)field).getUnitText();
            }
        }
        
        if( ArrayUtils.isEmpty( res ) ) res = getUnitSuffix( filter );
        return res;
    }

    // "M" when the value is given in millions and no other units apply
    protected String getUnitSuffix( AbstractFilter filter ){
        String units = scanner.filter.ui.FilterUnits.unitsFor(filter.getUnitKind());
        String fullText = getFilterValueText( filter );
        // All three must hold: the session abbreviates millions, the units for the filter's unit
        // kind are blank, and the value text equals MULTIPLIER_TEXT exactly; otherwise the result
        // is null.
        if ( ClientApp.instance().isAbbreviateMillions() && ArrayUtils.isBlank( units ) && ArrayUtils.areEqual(fullText, MULTIPLIER_TEXT ) ){
            return MILLIONS_UNIT;
        }
        
        return null;
    }
    
    /**
     * Filters that are neither simple nor range give the empty string rather than null.
     */
    private String getFilterValueText( AbstractFilter filter ){
        String text = "";

        if( filter instanceof SimpleFilter )
            text = ArrayUtils.asString(((SimpleFilter) filter).getField().getValue() );
        else if ( filter instanceof RangeFilter )
            text = ArrayUtils.asString(((RangeFilter) filter).getField().getValue() );
        
        return text;
    }

    // Access for the filter panels of this package

    static ClientApp currentSession() {
        return getSession();
    }

    static void styleComponentOf(FilterFormatter formatter, Component c) {
        formatter.styleTextComponent(c);
    }

    static void configureFieldOf(FilterFormatter formatter, AbstractField field) {
        formatter.configureField(field);
    }

    static String getNumericTextOf(FilterFormatter formatter, AbstractFilter filter) {
        return formatter.getNumericText(filter);
    }

    static String getFilterValueTextOf(FilterFormatter formatter, AbstractFilter filter) {
        return formatter.getFilterValueText(filter);
    }
}
