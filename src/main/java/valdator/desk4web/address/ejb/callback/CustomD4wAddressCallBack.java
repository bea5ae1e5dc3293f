/*
 * Empty extension point that inherits every address lifecycle hook unchanged from
 * D4wAddressCallBack.
 */
package valdator.desk4web.address.ejb.callback;

public class CustomD4wAddressCallBack extends D4wAddressCallBack
{

}
