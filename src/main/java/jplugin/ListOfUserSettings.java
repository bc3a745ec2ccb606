/*
 * A named list of the UserSetting objects plug-ins keep, adding nothing to ArrayList beyond its
 * type.
 */
package jplugin;

import java.util.ArrayList;

import com.ib.support.plugin.UserSetting;

/**
 * The settings plug-ins keep in the user settings, each read from its element by the setting the
 * plug-in manager creates for the element's type (UserSettingsXmlHandler).
 */
public class ListOfUserSettings extends ArrayList<UserSetting>
{
	private static final long serialVersionUID = 1L;
}
