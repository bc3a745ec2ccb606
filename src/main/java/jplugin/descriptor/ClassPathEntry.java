/*
 * A plain bean for one jar: the location it is taken from and the local path it was installed to.
 */
package jplugin.descriptor;

/**
 * One jar of a plug-in: where it comes from (a url, an absolute path or a path relative to the
 * descriptor) and where it was installed.
 */
public class ClassPathEntry
{
	private String m_location;
	/**
	 * Stays null until the jar is installed; PluginDescriptor.loadClass then uses the location
	 * instead.
	 */
	private String m_localPath;

	public ClassPathEntry() {
	}

	public ClassPathEntry( String location) {
		m_location = location;
	}

	public String getLocation()              { return m_location; }
	public void setLocation( String location) { m_location = location; }
	public String getLocalPath()             { return m_localPath; }
	public void setLocalPath( String path)   { m_localPath = path; }
}
