package valdator.roi.ejb.beans;

/**
 * The session bean of NoteMediaObjects; it does what GlobalObjectEJB does.
 */
public class NoteMediaObjectEJB extends ObjectFileObjectEJB {
}
