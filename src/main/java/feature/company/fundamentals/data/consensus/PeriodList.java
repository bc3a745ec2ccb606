package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The Periods of a consensus report, in the report's order. */
public class PeriodList extends ArrayList<Period> {
}
