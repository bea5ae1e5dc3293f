package valdator.desk4web.address.ejb.beans;

import valdator.roi.ejb.beans.RelationObjectEJB;

import javax.ejb.SessionBean;

/**
 * <p>
 * Enterprise Java Bean implementation class for Enterprise Bean: D4wAddressUserRelation
 */
public class D4wAddressUserRelationEJB extends RelationObjectEJB implements SessionBean
{

}
