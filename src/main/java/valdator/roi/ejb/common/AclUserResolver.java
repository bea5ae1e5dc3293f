package valdator.roi.ejb.common;

import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;

/**
 * The rights that an access control list gives a user or group.
 */
public class AclUserResolver {

	public AclUserResolver(SessionController sessionController) {
	}

	public long resolveAcl(DirectoryObjectClientBean directoryObject, AccessControlListObjectClientBean acl) throws Exception {
		return AccessLevel.resolveAcl(directoryObject.getId().longValue(), acl.getId().longValue());
	}
}
