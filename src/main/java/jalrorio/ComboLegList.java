package jalrorio;

import java.util.ArrayList;

/** The legs of a combo, in the combo's order. */
public class ComboLegList extends ArrayList<ComboLeg> {
}
