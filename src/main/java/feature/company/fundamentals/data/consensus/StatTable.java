package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The StatRows of a consensus report, in the report's order. */
public class StatTable extends ArrayList<StatRow> {
}
