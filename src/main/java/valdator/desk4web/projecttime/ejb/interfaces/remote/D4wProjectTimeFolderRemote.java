package valdator.desk4web.projecttime.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderObjectRemote;

/**
 * The remote type returned by D4wProjectTimeFolderHome.create().
 */
public interface D4wProjectTimeFolderRemote extends FolderObjectRemote {

	// Es werden alle Standard Folder-Methoden verwendet
	
}
