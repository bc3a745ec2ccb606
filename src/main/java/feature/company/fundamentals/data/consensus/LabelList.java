package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The Labels of a consensus report, in the report's order. */
public class LabelList extends ArrayList<Label> {
}
