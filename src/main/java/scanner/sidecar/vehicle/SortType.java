/*
 * Sort choices, each with a label key and a numeric order. toString shows the label text.
 * parseSortType maps the direction strings to a constant and falls back to NO_SORT.
 */
package scanner.sidecar.vehicle;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public enum SortType{
    ASC(LabelKeys.SORT_ASC, 1),
    DESC(LabelKeys.SORT_DESC, 2),
    BOTH(LabelKeys.SORT_BOTH, 3),
    /**
     * NO_SORT is declared last but has order 0, so order() and ordinal() differ for every
     * constant.
     */
    NO_SORT(LabelKeys.SORT_NONE, 0);

    public static final String DIRECTION_ASC = "asc";
    public static final String DIRECTION_DESC = "desc";

    private ActionGroup m_tag;
    private int m_order;

    public int order(){
        return m_order;
    }

    SortType(ActionGroup tag, int order){
        this.m_tag = tag;
        this.m_order = order;
    }

    @Override
    public String toString(){
        return m_tag.getText();
    }

    /**
     * The comparison is case-insensitive: "DESC" gives DESC, "Asc" gives ASC. null gives NO_SORT,
     * because equalsIgnoreCase(null) is false, and so does "both", so parsing never yields BOTH.
     */
    public static SortType parseSortType(String sortOrder){
        SortType sort = NO_SORT;
        if ( DIRECTION_ASC.equalsIgnoreCase(sortOrder) ){
            sort = ASC;
        }
        if ( DIRECTION_DESC.equalsIgnoreCase(sortOrder) ){
            sort = DESC;
        }
        return sort;
    }
}
