/*
 * One call gives the view its current set of summary columns. The Set is raw, so its element type
 * is not checked.
 */
package portfolio;

import java.util.Set;

/**
 * The view that shows an account summary: it is handed the columns (one for each investment
 * model) the summary has now.
 */
public interface Portfolio {
    void setColumns(Set columns);
}
