/*
 * Adds nothing to D4wWikiFileCallBack; every hook is inherited as it is.
 */
package valdator.desk4web.wiki.ejb.callback;

public class CustomD4wWikiFileCallBack extends D4wWikiFileCallBack
{
}
