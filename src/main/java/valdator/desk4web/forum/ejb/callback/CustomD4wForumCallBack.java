/*
 * Empty subclass of D4wForumCallBack that gives a place to override its hooks without editing that
 * class.
 */
package valdator.desk4web.forum.ejb.callback;

public class CustomD4wForumCallBack extends D4wForumCallBack {

}
