package valdator.roiwebui.ejb.interfaces.remote;

/**
 * Remote Interface Menu
 */
public interface PullDownContextMenuRemote extends MenuEntryMainRemote {}
