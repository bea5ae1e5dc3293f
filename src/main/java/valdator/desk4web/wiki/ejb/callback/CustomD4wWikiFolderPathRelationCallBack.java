/*
 * Adds nothing to D4wWikiFolderPathRelationCallBack; all behaviour comes from the parent.
 */
package valdator.desk4web.wiki.ejb.callback;

public class CustomD4wWikiFolderPathRelationCallBack extends D4wWikiFolderPathRelationCallBack
{
}
