package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.common.AccessLevel;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.DirectoryGroupCycleChecker;
import valdator.roi.ejb.common.ExceptionUtils;
import valdator.roi.ejb.common.SessionController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Creates or updates groups and their members. A member that would make a group contain itself
 * is refused.
 */
public class DirectoryGroupObjectSessionFacade extends GlobalObjectSessionFacade {

	private String[] addMembers = new String[0];

	private String[] removeMembers = new String[0];

	public DirectoryGroupObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new GlobalObjectClientBeanDefinition(sessionController, DirectoryGroupObjectClientBean.CLASS_NAME));
	}

	/**
	 * the ids of users and groups to add
	 */
	public void setAddMembers(String[] ids) {
		addMembers = ids;
	}

	public void setRemoveMembers(String[] ids) {
		removeMembers = ids;
	}

	protected void afterWrite() throws Exception {
		DirectoryGroupObjectClientBean group = (DirectoryGroupObjectClientBean) globalObject;
		List<Long> members = new ArrayList<Long>(Arrays.asList(AccessLevel.members(group.getId())));
		for (int i = 0; i < addMembers.length; i++) {
			Long memberId = Long.valueOf(addMembers[i]);
			DirectoryObjectClientBean member = (DirectoryObjectClientBean) sessionController.getObjectUnchecked(new AttributeValue(memberId));
			if (new DirectoryGroupCycleChecker().hasCycle(group, member)) {
				ExceptionUtils.handleException("group " + member.getName() + " holds " + group.getName(),
						ExceptionUtils.REMOTEEXCEPTIONOFFSET + "GroupCycle", 305);
			}
			if (!members.contains(memberId)) {
				members.add(memberId);
			}
		}
		for (int i = 0; i < removeMembers.length; i++) {
			members.remove(Long.valueOf(removeMembers[i]));
		}
		group.setAttribute(DirectoryGroupObjectClientBean.MEMBERS_ATTRIBUTE, new AttributeValue(members.toArray(new Long[members.size()])));
	}
}
