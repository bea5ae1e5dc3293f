/*
 * Remote interface for profile beans that adds nothing to the folder-object interface.
 */
package valdator.desk4web.exeman.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.FolderObjectRemote;

public interface D4wExeManProfileRemote extends FolderObjectRemote {

}
