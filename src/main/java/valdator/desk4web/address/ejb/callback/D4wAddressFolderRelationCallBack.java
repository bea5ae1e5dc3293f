/*
 * Folder relation callback that adds nothing to the inherited folder-path relation behaviour.
 */
package valdator.desk4web.address.ejb.callback;

import valdator.roi.ejb.callback.CustomFolderPathRelationObjectCallBack;

public class D4wAddressFolderRelationCallBack extends CustomFolderPathRelationObjectCallBack {}
