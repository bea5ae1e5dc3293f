/*
 * Session bean that inherits everything from MenuEntryEJB without any additions.
 */
package valdator.roiwebui.ejb.beans;

public class PortalMenuEntryEJB extends valdator.roiwebui.ejb.beans.MenuEntryEJB implements javax.ejb.SessionBean
{
}
