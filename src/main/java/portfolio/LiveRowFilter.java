/*
 * Accepts only rows whose selection model reports live; the tokenizer plays no part.
 */
package portfolio;

import jclient.SelectionModel;

import jfix.Tokenizer;

final class LiveRowFilter implements RowFilter
{

    @Override
    public boolean accept(Tokenizer tknz, SelectionModel itemRow)
    {
        return itemRow.isLive();
    }


}
