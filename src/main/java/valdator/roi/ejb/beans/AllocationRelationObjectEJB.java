package valdator.roi.ejb.beans;

/**
 * The session bean of AllocationRelationObjects; it does what GlobalObjectEJB does.
 */
public class AllocationRelationObjectEJB extends RelationObjectEJB {
}
