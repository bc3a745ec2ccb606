/*
 * Runnable that applies the icon image list held by a WindowIconSetter to that setter's window.
 */
package trader.common;

class IconImageTask
    implements Runnable
{

    IconImageTask(WindowIconSetter setter)
    {
        owner = setter;
    }

    @Override
    public void run()
        {
                owner.window.setIconImages(owner.images);
        }
        final WindowIconSetter owner;
}
