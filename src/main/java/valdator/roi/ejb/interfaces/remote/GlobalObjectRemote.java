package valdator.roi.ejb.interfaces.remote;

import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The operations of the session bean of a class. Each runs in one transaction (or in the
 * caller's) with the class's callbacks around it.
 */
public interface GlobalObjectRemote extends EJBObject {

	/**
	 * writes a new object from the definition and returns its id
	 */
	public Long createObject(SessionController sessionController, SuperObjectClientBeanDefinition def)
			throws RemoteException, RoiException;

	public void updateObject(SessionController sessionController, Long id, SuperObjectClientBeanDefinition def)
			throws RemoteException, RoiException;

	public void deleteObject(SessionController sessionController, Long id, SuperObjectClientBeanDefinition def)
			throws RemoteException, RoiException;

	/**
	 * adds the item to the folder through a new relation of the definition's class
	 */
	public void addItem(SessionController sessionController, Long folderId, Long itemId,
			SuperObjectClientBeanDefinition relationDef) throws RemoteException, RoiException;

	/**
	 * moves the object to the recycle bin (toBin) or takes it out again, with the relations
	 * passing it on
	 */
	public void recycleObject(SessionController sessionController, Long id, GlobalObjectClientBeanDefinition def, boolean toBin)
			throws RemoteException, RoiException;

	/**
	 * gives the object the ACL, with the relations passing it on
	 */
	public void leaveAcl(SessionController sessionController, Long id, Long aclId, SuperObjectClientBeanDefinition def)
			throws RemoteException, RoiException;

	/**
	 * writes a copy of the object and returns its id
	 */
	public Long copyObject(SessionController sessionController, Long id, GlobalObjectClientBeanDefinition def)
			throws RemoteException, RoiException;

	public void setContent(SessionController sessionController, Long id, byte[] content) throws RemoteException, RoiException;
}
