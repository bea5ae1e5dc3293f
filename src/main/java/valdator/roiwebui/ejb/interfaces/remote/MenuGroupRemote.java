package valdator.roiwebui.ejb.interfaces.remote;

/**
 * Remote Interface
 */
public interface MenuGroupRemote extends MenuEntryRemote {}
