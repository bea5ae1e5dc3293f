package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.AllocationRelationObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressContainerRelation
 */
public class D4wAddressContainerRelationEJB extends AllocationRelationObjectEJB implements SessionBean
{

}
