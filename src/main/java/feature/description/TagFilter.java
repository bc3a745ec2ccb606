/*
 * A valueless row, built only through separator and gap; DescriptionPanel draws a separator as a
 * line across both columns and a gap as a blank label.
 */
package feature.description;

/**
 * A row of a description that holds no value: a separator line or an empty gap.
 */
public final class TagFilter extends Description {

	private final boolean separator;

	private TagFilter(boolean separator) {
		this.separator = separator;
	}

	public static TagFilter separator() {
		return new TagFilter(true);
	}

	public static TagFilter gap() {
		return new TagFilter(false);
	}

	public boolean isSeparator() {
		return separator;
	}

	@Override
	public String toString() {
		return separator ? "----" : "";
	}
}
