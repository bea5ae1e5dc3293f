package valdator.roi.ejb.beans;

/**
 * The session bean of FolderObjects; it does what GlobalObjectEJB does.
 */
public class FolderObjectEJB extends GlobalObjectEJB {
}
