/*
 * Adds nothing to D4wWikiMountPointCallBack; every hook is inherited as it is.
 */
package valdator.desk4web.wiki.ejb.callback;

public class CustomD4wWikiMountPointCallBack extends D4wWikiMountPointCallBack
{
}
