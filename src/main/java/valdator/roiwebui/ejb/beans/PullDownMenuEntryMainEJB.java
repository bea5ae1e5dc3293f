/*
 * Session bean declaring no members; every behaviour comes from MenuEntryMainEJB.
 */
package valdator.roiwebui.ejb.beans;

public class PullDownMenuEntryMainEJB extends valdator.roiwebui.ejb.beans.MenuEntryMainEJB implements
		javax.ejb.SessionBean
{
}
