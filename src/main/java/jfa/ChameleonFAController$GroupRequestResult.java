package jfa;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jfa.groups.Group;

import jfix.FixMessage;

import jutils.ArString;
import jutils.ArrayUtils;

public class ChameleonFAController$GroupRequestResult
{
	private Map<String, Group> m_groups;
	private ArrayList<String> m_publicGroupNames;
	private ArrayList<String> m_profileNames;

	public ArrayList<String> getPublicGroupNames()
	{
		return m_publicGroupNames;
	}

	public ArrayList<String> getProfileNames()
	{
		return m_profileNames;
	}

	public ChameleonFAController$GroupRequestResult(FixMessage response)
	{
		// Insertion-ordered map, so groups keep the order they arrived in, with All first when it
		// is added.
		m_groups = new LinkedHashMap<String, Group>();
		m_publicGroupNames = new ArrayList<String>();
		m_profileNames = new ArrayList<String>();
		ArString names = response.getStrings(6160);
		ArString methods = response.getStrings(6159);
		initGroups(names, methods);
		ArString advisorNames = response.getStrings(6161);
		ArrayList<String> arraylist = advisorNames;
		if(!FAController.skipChecks)
		{
			// The advisor names are copied into a new list, and a missing field gives an empty
			// list rather than null.
			arraylist = advisorNames != null ? new ArrayList<String>(advisorNames) : new ArrayList<String>();
		}
		m_profileNames = arraylist;
	}

	public boolean isGroupEnabled(String name)
	{
		Group group = m_groups.get(name);
		if(!FAController.skipChecks && group == null)
		{
			return false;
		}
		// Note that the result comes from isHidden, not from any enabled flag.
		return !group.isHidden();
	}

	public boolean isPublicGroup(String name)
	{
		return m_publicGroupNames.contains(name);
	}

	public boolean isProfileGroup(String name)
	{
		return m_profileNames.contains(name);
	}

	/**
	 * Unknown groups and groups with an empty method fall back to AvailableEquity.
	 */
	public String getGroupDisplayName(String name)
	{
		Group group = m_groups.get(name);
		if(!FAController.skipChecks && group == null)
		{
			return "AvailableEquity";
		}
		String title = group.getMethod();
		if(FAController.skipChecks)
		{
			return title;
		}
		if(ArrayUtils.isNotEmpty(title))
		{
			return group.getMethod();
		}
		return "AvailableEquity";
	}

	private void initGroups(ArString groups, ArString methods)
	{
		// the "All" group is always present, also when no groups were sent
		if(!FAController.skipChecks && (groups == null || !groups.contains("All")))
		{
			String s = "All";
			String title = "AvailableEquity";
			Group allGroup = new Group(s, title);
			addGroup(allGroup);
		}
		int start = 0;
		if(FAController.skipChecks)
		{
			start = groups.size();
		}
		else
		{
			if(groups == null)
			{
				return;
			}
			// A size mismatch is only logged; groups without a method at their index get
			// AvailableEquity.
			if(methods != null && methods.size() != groups.size())
			{
				String s = "fa groups (";
				String s1 = ") and methods (";
				String s2 = ") do not match in size";
				ArrayUtils.logWarning(s + groups + s1 + methods + s2);
			}
		}
		for(int index = start; index < groups.size(); index++)
		{
			String groupName = groups.get(index);
			String methodName = "AvailableEquity";
			if(methods != null && methods.size() > index)
			{
				methodName = methods.get(index);
			}
			Group fGroup = new Group(groupName, methodName);
			addGroup(fGroup);
		}
	}

	private void addGroup(Group group)
	{
		// Hidden groups are stored but left out of the public names list; a repeated name
		// overwrites the map entry and is listed again.
		if(!FAController.skipChecks)
		{
			if(!group.isHidden())
			{
				m_publicGroupNames.add(group.getName());
			}
			m_groups.put(group.getName(), group);
		}
	}
}
