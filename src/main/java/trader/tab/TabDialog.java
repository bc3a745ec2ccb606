/*
 * Dialog whose context id is the last constructor string, not the title given to BaseDialog. All
 * other arguments go straight to the base dialog.
 */
package trader.tab;

import java.awt.Window;

import veldaren.BaseDialog;

class TabDialog extends BaseDialog
{
    final String title;
    final TabModel tab;

    TabDialog(TabModel model, Window window, String s, boolean flag, 
            boolean flag1, boolean flag2, boolean flag3, String s1)
    {
        super(window, s, flag, flag1, flag2, flag3);
        tab = model;
        title = s1;
    }

    @Override
    public String getContextId()
    {
        return title;
    }
}
