/*
 * A plain holder that the file types fill on read and take from on write; both lists are created
 * once and handed out directly, so callers add to them in place.
 */
package jfa;

import java.util.Vector;

import jfa.groups.Group;
import jfa.profiles.AllocationProfile;

/**
 * The advisor groups and allocation profiles of one export file.
 */
public class FAGroupsAndProfiles {
	private final Vector<Group> m_groups = new Vector<Group>();
	private final Vector<AllocationProfile> m_profiles = new Vector<AllocationProfile>();

	public Vector<Group> getGroups() { return m_groups; }
	public Vector<AllocationProfile> getProfiles() { return m_profiles; }
}
