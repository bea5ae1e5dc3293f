package valdator.roi.ejb.beans;

/**
 * The session bean of NoteObjects; it does what GlobalObjectEJB does.
 */
public class NoteObjectEJB extends FileObjectEJB {
}
