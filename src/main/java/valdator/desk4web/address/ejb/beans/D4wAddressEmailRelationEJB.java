package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.AllocationRelationObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressEmailRelation
 */
public class D4wAddressEmailRelationEJB extends AllocationRelationObjectEJB implements SessionBean
{

}
