/*
 * Empty subclass of ParameterAccessIdentifierCallBack, keeping its after-create access list step.
 */
package valdator.roiwebui.ejb.callback;

public class CustomParameterAccessIdentifierCallBack extends
		valdator.roiwebui.ejb.callback.ParameterAccessIdentifierCallBack
{
}
