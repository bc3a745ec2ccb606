package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The Groups of a consensus report, in the report's order. */
public class GroupList extends ArrayList<Group> {
}
