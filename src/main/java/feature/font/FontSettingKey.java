/*
 * Immutable triple of strings naming a font setting. toString joins them with slashes, so
 * ("Windows", "Chart", "font") gives "Windows/Chart/font", and a null part prints as "null".
 */
package feature.font;

/** Where a window's font setting sits in the configuration: category, section and the setting's name. */
public class FontSettingKey {
	private final String category;
	private final String section;
	private final String name;

	// guess: the category is a plugin category's name (feature.configure PluginCategories is not written yet)
	public FontSettingKey(String category, String section, String name) {
		this.category = category;
		this.section = section;
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public String getSection() {
		return section;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return category + "/" + section + "/" + name;
	}
}
