package valdator.roi.ejb.client.beans;

import valdator.roi.ejb.common.AccessLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A group of users and groups.
 */
public class DirectoryGroupObjectClientBean extends DirectoryObjectClientBean {

	public static String CLASS_NAME = "DIRECTORYGROUPOBJECT";

	public static final String MEMBERS_ATTRIBUTE = "MEMBERS";

	public DirectoryGroupObjectClientBean() {
	}

	public DirectoryObjectClientBean[] getDirectMembers() throws Exception {
		List<GlobalObjectClientBean> members = beans(Arrays.asList(AccessLevel.members(id)));
		return members.toArray(new DirectoryObjectClientBean[members.size()]);
	}

	public boolean isDirectMember(DirectoryObjectClientBean member) throws Exception {
		return Arrays.asList(AccessLevel.members(id)).contains(member.getId());
	}

	/**
	 * the members, also those of the groups among them
	 */
	public DirectoryObjectClientBean[] getAllMembers() throws Exception {
		List<DirectoryObjectClientBean> all = new ArrayList<DirectoryObjectClientBean>();
		collect(this, all, false);
		return all.toArray(new DirectoryObjectClientBean[all.size()]);
	}

	/**
	 * the users among all members
	 */
	public DirectoryObjectClientBean[] getAllUserMembers() throws Exception {
		List<DirectoryObjectClientBean> all = new ArrayList<DirectoryObjectClientBean>();
		collect(this, all, true);
		return all.toArray(new DirectoryObjectClientBean[all.size()]);
	}

	private static void collect(DirectoryGroupObjectClientBean group, List<DirectoryObjectClientBean> all, boolean usersOnly)
			throws Exception {
		for (DirectoryObjectClientBean member : group.getDirectMembers()) {
			boolean seen = false;
			for (DirectoryObjectClientBean known : all) {
				seen |= known.getId().equals(member.getId());
			}
			if (seen) {
				continue;
			}
			if (!usersOnly || member instanceof DirectoryUserObjectClientBean) {
				all.add(member);
			}
			if (member instanceof DirectoryGroupObjectClientBean) {
				collect((DirectoryGroupObjectClientBean) member, all, usersOnly);
			}
		}
	}
}
