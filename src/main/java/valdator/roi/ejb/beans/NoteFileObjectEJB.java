package valdator.roi.ejb.beans;

/**
 * The session bean of NoteFileObjects; it does what GlobalObjectEJB does.
 */
public class NoteFileObjectEJB extends ObjectFileObjectEJB {
}
