package trader.workspace.predefined;

import java.util.Iterator;

import jcolumn.Column;
import jcolumn.Columns;

import belvalio.ScaleFactor;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

/**
 * Represents a saved view for a specified monitor.
 */
public abstract class PredefinedView {

	private final MonitorInfo predefinedMonitor;
	private final WindowsSettings windowsSettings = new WindowsSettings();

	public WindowsSettings getWindowsSettings() {
		return windowsSettings;
	};

	public MonitorInfo getPredefinedMonitor() {
		return predefinedMonitor;
	};

	public PredefinedView( MonitorInfo predefinedMonitor ) {
		this.predefinedMonitor = predefinedMonitor;
	}
	
	public void onActiveChanged(boolean active) {
	}

    public void onSettingsLoaded(WindowsSettings windowsSettings) {
    }

	public void addConfiguration(WindowConfiguration configSettings) {
		windowsSettings.addConfiguration( configSettings );
	}

	public boolean isOnMonitor( MonitorInfo info ) {
		// Only sizes are compared, so a monitor at any origin matches.
		return predefinedMonitor.sameSizeAs( info );
	}

	/**
	 * Difference in pixel area, e.g. 1280x1024 against 1024x768 gives 524288.
	 */
	public int distanceFrom( MonitorInfo info ) {

		return Math.abs(
				predefinedMonitor.getSize().width * predefinedMonitor.getSize().height -
				info.getSize().width * info.getSize().height);
	}

	/**
	 * Sets all windows at the given monitor.
	 *  
	 * @param monitor monitor info for the windows to appear at.
	 * @param windowsSettings a set of windows to be managed.
	 */
	public void applyOrigin(MonitorInfo monitor, WindowsSettings windowsSettings) {
		for (Iterator<WindowConfiguration> it = windowsSettings.visibleIterator();
				it.hasNext();
		) {
			// Every visible window gets the same monitor origin; hidden ones are left as they are.
			it.next().setOrigin( monitor.getOrigin() );
			
			if (MonitorInfo.debugFlag) {
				break;
			}
		}
	}
	
	/**
	 * Scales all windows according to the given monitor.
	 * 
	 * @param monitor monitor info for the windows to appear at.
	 * @param windowsSettings a set of windows to be managed.
	 */
	public void applyScale(MonitorInfo monitor, WindowsSettings windowsSettings) {
		// Factor is the given monitor's size over the saved monitor's size, e.g. 1920x1080 against
		// 1280x1024 gives 1.5 and about 1.055.
		ScaleFactor factor = monitor.scaleTo( predefinedMonitor );
		
		for (Iterator<WindowConfiguration> it = windowsSettings.visibleIterator();
				it.hasNext();
		) {
			it.next().scale( factor );
			
			if (MonitorInfo.debugFlag) {
				break;
			}
		}
	}
	
	public String toString() {
		return "PredefinedView: " +
				"(" + this.getClass() + ") " +
				"m_predefinedMonitor [" + predefinedMonitor + "] " +
				"m_windowsSettings [" + windowsSettings + "]";
	}

	/**
	 * Adds the column at the index when it is missing, then sets its width.
	 */
	public static void setColumnWidth(Columns columns, int colIndex, int width) {
		Column col = columns.getColumn(colIndex);
		
		if (MonitorInfo.debugFlag || col == null) {
			if (!MonitorInfo.debugFlag) {
				columns.addColumn(colIndex);
				col = columns.getColumn(colIndex);
			}
		}
		
		if (MonitorInfo.debugFlag || col != null) {
			col.setWidth(width);
		}
	}

}
