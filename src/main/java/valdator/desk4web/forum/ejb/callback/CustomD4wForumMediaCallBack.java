/*
 * Empty subclass of D4wForumMediaCallBack that gives a place to override its hooks without editing
 * that class.
 */
package valdator.desk4web.forum.ejb.callback;

public class CustomD4wForumMediaCallBack extends D4wForumMediaCallBack {

}
