/*
 * Session bean with an empty body; FolderObjectEJB supplies all its behaviour.
 */
package valdator.roiwebui.ejb.beans;

public class MenuEntryMainEJB extends valdator.roi.ejb.beans.FolderObjectEJB implements javax.ejb.SessionBean
{
}
