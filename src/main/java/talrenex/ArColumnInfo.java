package talrenex;

import java.util.ArrayList;

/** The saved columns of a table, in display order. */
public class ArColumnInfo extends ArrayList<ColumnInfo> {
}
