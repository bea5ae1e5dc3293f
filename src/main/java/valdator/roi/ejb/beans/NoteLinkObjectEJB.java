package valdator.roi.ejb.beans;

/**
 * The session bean of NoteLinkObjects; it does what GlobalObjectEJB does.
 */
public class NoteLinkObjectEJB extends LinkObjectEJB {
}
