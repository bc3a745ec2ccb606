package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The EstimateRows of a consensus report, in the report's order. */
public class EstimateRows extends ArrayList<EstimateRow> {
}
