/*
 * Filter over named news sources that also carries a set of capabilities. The base set is fixed at
 * construction. The selected sources start as all of the base and change through setSelected and
 * resetFilter. toSelectionString and getSourceCodes turn the state into strings.
 */
package pelbetec.privatehk;

import feature.rss.newswire.SourceCapability;

import java.util.HashSet;
import java.util.Set;

import jutils.StringUtil;

class SourceFilter
{
    public String getName()
    {
        return name;
    }


    public Set<String> getBase()
    {
        return base;
    }


    public String getKey()
    {
        return key;
    }

    /**
     * Duplicate source names collapse in the base set. Every base source starts selected because
     * resetSelection runs here.
     */
    public SourceFilter( String   name, 
                         String   key,
                         String... allsources)
    {
        this.name = name;
        for(String source: allsources)
        {
            base.add(source);
        }
        resetSelection();
        this.key = key;
    }


    private void resetSelection()
    {
        selected.clear();
        selected.addAll( base );
    }


    public void setSelected( String source, 
                             boolean selected )
    {
        // Sources outside the base are never added, so the selection stays a subset of the base.
        // Removal accepts any name, and removing a missing one has no effect.
        if( selected )
        {
            // Only add when it actually is one of our base elements:
            if(base.contains(source))
            {
                this.selected.add(source);
            }
        }
        else
        {
            this.selected.remove( source );
        }
    }


    public void setSelected( SourceCapability   capability, 
                             boolean            selected )
    {
        // Capabilities are not checked against anything, and the set ignores a repeated add.
        if( selected ) {
            capabilities.add( capability );
        }
        else {
            capabilities.remove( capability );
        }
    }


    /**
     * Creates the selection string from the selected sources, separated by ';'.
     */
    public String toSelectionString()
    {
        // An empty selection gives "". Otherwise the string starts with ":", so {A, B} gives
        // ":A;B" or ":B;A", because HashSet order is not defined.
        StringBuilder builder = new StringBuilder( (selected.size() > 0) ? ":"
                                                                         : "" );
        boolean   first = true;
        for( String base : selected ) {
            StringUtil.append( builder,
                                        first ? "" : ";",
                                        base );
            first = false;
        }
        return builder.toString();
    }


    public String getSourceCodes()
    {
        StringBuilder builder = new StringBuilder();
        Set<SourceCapability> find = capabilities;
        // With no capabilities the result is "". Otherwise it is the name, "/", and each code with
        // no separator, such as "X/ab" for codes "a" and "b", in set order.
        if( find.isEmpty() ) {
            return builder.toString();
        }
        builder.append( name ).append( "/" );
        for( SourceCapability sc : find ) {
            builder.append( sc.code() );
        }
        return builder.toString();
    }


    /**
     * Restores the selection of the given filter to all base sources.
     */
    static void resetFilter( SourceFilter filter )
    {
        filter.resetSelection();
    }


    private final String                 name;
    private final Set<String>            base = new HashSet<String>();
    private final Set<String>            selected = new HashSet<String>();
    private final Set<SourceCapability>  capabilities = new HashSet<SourceCapability>();
    /**
     * Set only by the constructor, although it is not declared final.
     */
    private String                       key;
}
