package valdator.desk4web.exeman.ejb.beans;

/**
 * Bean implementation class for Enterprise Bean: D4wExeManProfile
 */
public class D4wExeManProfileEJB extends valdator.roi.ejb.beans.FolderObjectEJB implements javax.ejb.SessionBean {
}
