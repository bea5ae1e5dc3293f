package valdator.roiwebui.ejb.interfaces.remote;

/**
 * Remote Interface Menu
 */
public interface PortalMenuEntryRemote extends MenuEntryRemote {}
