/*
 * Session bean adding nothing to GlobalObjectEJB; all behaviour is inherited.
 */
package valdator.roiwebui.ejb.beans;

public class ParameterAccessIdentifierEJB extends valdator.roi.ejb.beans.GlobalObjectEJB implements
		javax.ejb.SessionBean
{
}
