package valdator.roi.ejb.beans;

/**
 * The session bean of FileObjects; it does what GlobalObjectEJB does.
 */
public class FileObjectEJB extends GlobalObjectEJB {
}
