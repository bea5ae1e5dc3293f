/*
 * Path relations between wiki folders reuse CustomFolderPathRelationObjectCallBack unchanged.
 */
package valdator.desk4web.wiki.ejb.callback;

import valdator.roi.ejb.callback.CustomFolderPathRelationObjectCallBack;

public class D4wWikiFolderPathRelationCallBack extends CustomFolderPathRelationObjectCallBack
{
}
