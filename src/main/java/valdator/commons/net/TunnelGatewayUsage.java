/*
 * Prints the command-line help for the tunnel gateway to standard error: each parameter with its
 * long and short name, what the in and out gateway and connect flags select, the control port, and
 * a sample call.
 */
package valdator.commons.net;

/**
 * Diese Klasse zeigt die Usage und Parameter des TunnelGateway an
 *
 */
public class TunnelGatewayUsage {
	/**
	 * Only prints text; it reads and checks no parameters.
	 */
	public void printUsage() {
        System.err.println("TunnelGateway ...Parameters...");
        System.err.println("");
        System.err.println("inPort=, ip=                    the Port to listen on for incoming conncetions");
        System.err.println("");
        System.err.println("inAddress=, ia=                 the Interface-Address to listen on for incoming");
        System.err.println("                                conncetions");
        System.err.println("                                ");
        System.err.println("inTunnelGateway=, ig=           true: the inPort and inAddress is used for a ");
        System.err.println("                                      connection to another tunnel");
        System.err.println("                                false:used for direct incoming connections");
        System.err.println("                                ");
        System.err.println("inTunnelConnect=, ic=           true: this tunnel builds a back connection to");
        System.err.println("                                      the tunnel defined in inPort and inAddress");
        System.err.println("                                false:this tunnel waits for connections on inPort");
        System.err.println("                                      from another tunnel");
        System.err.println("");
        System.err.println("outPort=, op=                   the Port to connect to, for tunneling");
        System.err.println("");
        System.err.println("outAddress=, oa=                the Interface-Address to connect to, for tunneling");
        System.err.println("                                ");
        // This flag fills TunnelGatewayOut.gateway: true routes data connections through a peer
        // tunnel, false has getConnection connect straight to outAddress:outPort.
        System.err.println("outTunnelGateway=, og=          true: the outPort and outAddress is used for a ");
        System.err.println("                                      connection to another tunnel");
        System.err.println("                                false:used for direct outgoing connections");
        System.err.println("                                ");
        // This flag fills TunnelGatewayOut.tunnelConnect: true dials the peer tunnel at
        // outAddress:outPort, false binds that address and port and waits for the peer.
        System.err.println("outTunnelConnect=, oc=          true: this tunnel builds a direct connection to");
        System.err.println("                                      the tunnel defined in outPort and outAddress");
        System.err.println("                                false:this tunnel waits for connections on outPort");
        System.err.println("                                      from another tunnel");
        System.err.println("");
        System.err.println("controlPort=, cp=               a port, that is used to check, if the tunnel already runs ");
        System.err.println("");
        System.err.println("");
        System.err.println("Sample:");
		System.err.println("TunnelGateway ip=7777 ia=127.0.0.1 ig=false ic=false op=7777 oa=10.1.0.10 og=false oc=false cp=8899");

	}
}
