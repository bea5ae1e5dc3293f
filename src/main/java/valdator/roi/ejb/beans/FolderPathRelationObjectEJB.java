package valdator.roi.ejb.beans;

/**
 * The session bean of FolderPathRelationObjects; it does what GlobalObjectEJB does.
 */
public class FolderPathRelationObjectEJB extends RelationObjectEJB {
}
