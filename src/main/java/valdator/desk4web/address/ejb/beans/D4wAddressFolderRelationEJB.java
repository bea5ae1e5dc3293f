package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.FolderPathRelationObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressFolderRelation
 */
public class D4wAddressFolderRelationEJB extends FolderPathRelationObjectEJB implements SessionBean
{

}
