package valdator.roiwebui.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderObjectRemote;

/**
 * Remote Interface Menu
 */
public interface MenuEntryRemote extends FolderObjectRemote{}
