/*
 * Typing edits the given Document itself, so a TapeTable sharing that document repaints its
 * highlights on every keystroke.
 */
package feature.tape.search;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * The search field of a time and sales tape: what is typed is the tape's search text (the
 * table highlights the cells holding it).
 */
public class SearchBox extends JTextField {

	public SearchBox(Document searchModel) {
		super(searchModel, null, 8);
	}
}
