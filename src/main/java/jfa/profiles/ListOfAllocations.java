/*
 * Lists a profile's allocations in order; this class does not itself enforce one allocation per
 * account.
 */
package jfa.profiles;

import java.util.ArrayList;

/**
 * The allocations of a profile, one for each account.
 */
public class ListOfAllocations extends ArrayList<Allocation> {
	private static final long serialVersionUID = 1L;
}
