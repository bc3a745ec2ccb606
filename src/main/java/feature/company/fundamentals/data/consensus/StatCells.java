package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The StatCells of a consensus report, in the report's order. */
public class StatCells extends ArrayList<StatCell> {
}
