package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The Notes of a consensus report, in the report's order. */
public class NoteList extends ArrayList<Note> {
}
