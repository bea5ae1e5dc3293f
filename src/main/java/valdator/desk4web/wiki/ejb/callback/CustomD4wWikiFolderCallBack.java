/*
 * Adds nothing to D4wWikiFolderCallBack; every hook is inherited as it is.
 */
package valdator.desk4web.wiki.ejb.callback;

public class CustomD4wWikiFolderCallBack extends D4wWikiFolderCallBack
{
}
