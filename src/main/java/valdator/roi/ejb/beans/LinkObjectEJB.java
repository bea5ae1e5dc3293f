package valdator.roi.ejb.beans;

/**
 * The session bean of LinkObjects; it does what GlobalObjectEJB does.
 */
public class LinkObjectEJB extends GlobalObjectEJB {
}
