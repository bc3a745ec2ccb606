/*
 * Base for a feature window that keeps its app context and name and reaches its window through the
 * abstract getWindow. Show, hide, visibility and active calls are forwarded to that handle.
 * updateWindow asks shouldUpdate, which checks the context's window registry under the window's
 * name, then shows the default selection group and calls the onUpdate hook. The null and registry
 * guards apply only while the shared CoreFactory.flag is false.
 */
package trader.common.factory;

import jclient.ClientApp;
import jclient.FeaturePanel;

import pelbetec.selection.SelectionGroup;

import belvalio.WindowGroup;

public abstract class AbstractFeatureWindow 
    implements FeatureTab
{
  private final ClientApp context;
  private final String name;
  
  /**
   * The application context
   * @return app context
   */
  public ClientApp getContext()
  {
    return context;
  }
  
  public FeaturePanel getPanel()
  {
    // A null handle passes through the cast as null, but a handle that is not a FeaturePanel
    // throws ClassCastException.
    return (FeaturePanel) getWindow();
  }
  
  public boolean isPanelVisible()
  {
    boolean flag = CoreFactory.flag;
    FeaturePanel panel = getPanel();
    // With the flag false, a null panel gives false and the panel is fetched a second time before
    // isVisible is read; with the flag true, the first fetch is used directly.
    if(!flag)
    {
        if(panel == null)
            return false;
        panel = getPanel();
    }
    return panel.isVisible();
  }
  
  @Override
  public String getName()
  {
    return name;
  }  
  
  abstract public WindowHandle getWindow();
  
  abstract public void show(SelectionGroup selectionGroup);
  
  public AbstractFeatureWindow(String name)
  {
    this(ClientApp.getInstance(), name);
  }
  
  public AbstractFeatureWindow(ClientApp context, String name)
  {
    this.context = context;
    this.name = name;
  }
  
  public void showDefault() 
  {
    show(new SelectionGroup(WindowGroup.GROUP_UNKNOWN));
  }
  
  @Override
  public void showWindow()
  {
    boolean flag = CoreFactory.flag;
    WindowHandle wh = getWindow();
    if(!flag)
    {
        if(wh == null)
            return;
    }
    wh.display(true);
  }
  
  @Override
  public final void hideWindow()
  {
    boolean flag = CoreFactory.flag;
    WindowHandle tw = getWindow();
    if(!flag)
    {
        if(tw == null)
            return;
    }
    tw.hideContent();
  }
  
  @Override
  public final void setWindowVisible(boolean isActive)
  {
    boolean flag = CoreFactory.flag;
    WindowHandle wh = getWindow();
    if(!flag)
    {
        if(wh == null)
            return;
    }
    wh.setShowing(isActive);
  }
  
  @Override
  public final void setWindowActive(boolean isActive)
  {
    boolean flag = CoreFactory.flag;
    WindowHandle wh = getWindow();
    if(!flag)
    {
        if(wh == null)
            return;
    }
    wh.setActive(isActive);
  }
  
  @Override
  public void onShow()
  {
    
  }
  
  /**
   * Example with the flag false: if shouldUpdate(false) is true, showDefault() runs and then
   * onUpdate(false); if it is false, the method returns before either. With the flag true, only
   * onUpdate runs.
   */
  @Override
  public final void updateWindow(boolean isActive) 
  {
    boolean flag = CoreFactory.flag;
    AbstractFeatureWindow fw = this;
    boolean active = isActive;
    if(!flag)
    {
        if(!fw.shouldUpdate(active))
            return;
        fw = this;
        active = isActive;
        showDefault();
    }
    fw.onUpdate(active);
  }
  
  protected void onUpdate(boolean active) 
  {
    
  }
  
  /**
   * Only a registered window that is not being activated is updated, and only if its registry entry is enabled.
   */
  protected boolean shouldUpdate(boolean active) 
  {
    boolean flag = CoreFactory.flag;
    boolean enabled = false;
    // Example with the flag false: an entry is present and active is false, so the entry's
    // isEnabled decides the result; with active true, enabled stays false and the result is false.
    // With the flag true, the hasEntry result is returned as is.
    boolean result = getContext().getWindowRegistry().hasEntry(name);
    if(!flag)
    {
        if(result)
        {
            result = active;
            if(flag)
                return result;
            if(!result)
                enabled = getContext().getWindowRegistry().getEntry(name).isEnabled();
        }
        result = enabled;
    }
    return result;
  }
    
  /**
   * Field initializers run before the constructor body, so DirectionComparator receives this while
   * context and name are still null.
   */
  private final ClassRegistry listener = new DirectionComparator(this);
  
  @Override
  public ClassRegistry getListener()
  {
    return listener;
  }

}
