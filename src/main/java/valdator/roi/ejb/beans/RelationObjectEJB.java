package valdator.roi.ejb.beans;

/**
 * The session bean of RelationObjects; it does what GlobalObjectEJB does.
 */
public class RelationObjectEJB extends GlobalObjectEJB {
}
