package cybezo.settings;

public abstract class WindowCreationPolicy implements MultiChartCreator
{
	// Tabs must be allowed; when internal frames are allowed too, the config decides.
	public boolean canCreateWindow(ChartWindowConfig config)
	{boolean checksDisabled=ChartWindowConfig.checksDisabled;
		boolean allowTabs = getCreateType().allowTabs();
		boolean flag = allowTabs;
		
		if(!checksDisabled)
		{
			if (!flag)
			{
				flag = false;
			}
			else
			{
				
			flag = (getCreateType().allowInternalFrame());
			}
			if(!checksDisabled)
			{
				if(flag)
				{
					flag = true;
				}
				else
				{
					flag = false;
				}
			}
			
		}
		
		boolean flag0 = allowTabs;
		boolean result = flag0;
		
		if(!checksDisabled)
		{
			if(!flag0)
			{
				
				return false;
			}
			result = flag;
			
		}
		
		if(checksDisabled)
		{
			return result;
		}
			if(!result)
			{
				
			// Tabs are allowed without internal frames, so any config can be created.
			return true;
			}
			
			// Tabs and internal frames are both allowed, so only a tabbed config can be created.
			result = config.isTabbedWindow();
			
			if(checksDisabled)
			{
				return result;
			}
			if(result) 
			{
				
				return true;
			}
			
			return false;
		
		
		
	}
	
	protected abstract void onFlagChanged(boolean flag);

	/** The policy that opens the charts in new windows, rows charts to a window (a grid of rows by columns). */
	public static WindowCreationPolicy grid(int rows, int columns)
	{
		return new FixedGridChartCreator(rows, columns);
	}

	/** The policy that adds the charts to an open chart window (on tabs when the window is tabbed). */
	public static WindowCreationPolicy addTo(com.ib.chart.ChartWindow window)
	{
		return new TabbedChartCreator(window);
	}

	/** The kinds of window the policy can make now (getCreateType). */
	public CreateMultipleChartsType getCapabilities()
	{
		return getCreateType();
	}

	/** New charts open as tabs when the policy allows tabs and the config saves tabbed windows. */
	public boolean isTabsPreferred(ChartWindowConfig config)
	{
		return getCreateType().allowTabs() && config != null && config.isTabbedWindow();
	}
}
