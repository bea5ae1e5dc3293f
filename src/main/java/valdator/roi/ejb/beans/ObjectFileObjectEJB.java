package valdator.roi.ejb.beans;

/**
 * The session bean of ObjectFileObjects; it does what GlobalObjectEJB does.
 */
public class ObjectFileObjectEJB extends FileObjectEJB {
}
