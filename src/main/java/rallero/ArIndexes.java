package rallero;

import java.util.ArrayList;

/**
 * The index symbol table.
 */
public class ArIndexes extends ArrayList<Index> {
}
