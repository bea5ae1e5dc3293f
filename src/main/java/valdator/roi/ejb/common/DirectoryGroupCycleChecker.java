package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;

/**
 * Finds group memberships that would make a group contain itself.
 */
public class DirectoryGroupCycleChecker {

	public DirectoryGroupCycleChecker() {
	}

	/**
	 * whether adding the member to the group would close a cycle: the member is the group or
	 * already holds it
	 */
	public boolean hasCycle(DirectoryGroupObjectClientBean group, DirectoryObjectClientBean member) throws Exception {
		return group.getId().equals(member.getId()) || AccessLevel.groupsOf(group.getId().longValue()).contains(member.getId());
	}
}
