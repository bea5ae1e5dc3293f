/*
 * Remote interface for extension beans that adds nothing to the global-object interface.
 */
package valdator.desk4web.exeman.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.GlobalObjectRemote;

public interface D4wExeManExtensionRemote extends GlobalObjectRemote {

}
