/*
 * Immutable pair of a note's title and text; the text is stored whole, '|' marks included.
 */
package feature.company.fundamentals.data.consensus;

/** A note of a consensus report: its title and its text (lines parted by '|'). */
public class Note {

	private final String title;
	private final String text;

	public Note(String title, String text) {
		this.title = title;
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}
}
