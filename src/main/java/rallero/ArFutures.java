package rallero;

import java.util.ArrayList;

/**
 * The futures symbol table.
 */
public class ArFutures extends ArrayList<Future> {
}
