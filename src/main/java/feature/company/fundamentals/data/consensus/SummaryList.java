package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The SummaryRows of a consensus report, in the report's order. */
public class SummaryList extends ArrayList<SummaryRow> {
}
