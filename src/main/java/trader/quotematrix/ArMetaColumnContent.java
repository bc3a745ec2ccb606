package trader.quotematrix;

import java.util.ArrayList;

/**
 * The saved column sets of a quote matrix.
 */
public class ArMetaColumnContent extends ArrayList<MetaColumnContent>
{
}
