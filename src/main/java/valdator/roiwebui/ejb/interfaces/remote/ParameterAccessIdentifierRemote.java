package valdator.roiwebui.ejb.interfaces.remote;

import valdator.roi.ejb.interfaces.remote.GlobalObjectRemote;

/**
 * Remote Interface
 * @see valdator.roiwebui.ejb.client.beans.ParameterAccessIdentifierClientBean 
 */
public interface ParameterAccessIdentifierRemote extends GlobalObjectRemote{}
