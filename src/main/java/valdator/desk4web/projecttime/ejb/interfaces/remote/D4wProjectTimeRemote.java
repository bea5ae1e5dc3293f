package valdator.desk4web.projecttime.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.GlobalObjectRemote;

/**
 * The remote type returned by D4wProjectTimeHome.create().
 */
public interface D4wProjectTimeRemote extends GlobalObjectRemote {

	// es werden alle Standard GlobalObject-Methoden verwendet
	
}
