package valdator.desk4web.exeman.ejb.beans;

/**
 * Bean implementation class for Enterprise Bean: D4wExeManExtension
 */
public class D4wExeManExtensionEJB extends valdator.roi.ejb.beans.GlobalObjectEJB implements javax.ejb.SessionBean {
}
