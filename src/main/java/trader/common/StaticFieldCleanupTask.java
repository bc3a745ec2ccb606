/*
 * Preloads resources: each ButtonConfig held in a public static field of ButtonConfig itself is
 * loaded and prepared, the local font family list is then queried once, and IconResources is
 * marked loaded at the end.
 */
package trader.common;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;

import jutils.ArrayUtils;

class StaticFieldCleanupTask
    implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            Field afield[] = ButtonConfig.class.getDeclaredFields();
            for(int i = 0; i < afield.length; i++)
            {
                Field field = afield[i];
                // only public static fields are read
                if((field.getModifiers() & 8) != 0)
                {
                    Object obj = null;
                    // A static field that is not public leaves obj null, so the instanceof check
                    // skips it.
                    if((field.getModifiers() & 1) != 0)
                        obj = field.get(null);
                    if((obj instanceof ButtonConfig))
                    {
                        ButtonConfig config = (ButtonConfig)obj;
                        // A failure in one config is logged and the loop moves on to the next
                        // field.
                        try
                        {
                            config.load();
                            config.prepare();
                        }
                        catch(Exception exception1)
                        {
                            ArrayUtils.logException(exception1);
                        }
                        // Pauses 10 ms after each config, including one that failed; an interrupt
                        // here jumps to the outer handler and ends the loop.
                        Thread.sleep(10L);
                    }
                }
            }

            // The returned names are discarded; only the lookup itself is wanted.
            GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        }
        catch(Exception exception3)
        {
            ArrayUtils.logException(exception3);
        }
        // Outside the try block, so the loaded flag is set even when reflection, the sleep or the
        // font lookup throws.
        IconResources.setLoaded(true);
    }

    private StaticFieldCleanupTask()
    {
    }

    StaticFieldCleanupTask(Object tag)
    {
        // The tag argument is unused; this constructor only forwards to the private one.
        this();
    }
}
