/*
 * Element table for a quote model that passes each quote element the user selects to the model's
 * editElement.
 */
package trader.common.quote;

import veldaren.table.ElementTableBase;

import trader.configuration.data.QuoteElement;

class ElementTable extends ElementTableBase
{
    final QuoteModel host;
    
    ElementTable(QuoteModel host)
    {
        this.host = host;
    }

    @Override
    public void onElementSelected(QuoteElement editElement)
    {
        this.host.editElement(editElement);
    }

}
