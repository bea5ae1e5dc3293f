package valdator.commons.net;

import valdator.commons.utils.ByteUtils;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Dieser Thread forwarded UDP Verbindungen an einen TCP Port auf eine seits, hinter dem sich ein 
 * UDPMapperServer versteckt, welcher sich wiederum mit einem beliebigen UDP-Port verbindet
 *
 */
public class UDPMapperClient extends Thread {

	private String listenUDPSocket 			= null;
	private int listenUDPPort      			= 0;
	private String destinationUDPSocket 	= null;
	private int destinationUDPPort			= 0;
	private String tunnelSocket				= null;
	private int    tunnelPort				= 0;
	private boolean sendAnswer				= true;
	
	/**
	 * Konstruktor
	 * @param listenUDPSocket Der Interface, auf dem UDPPakete empfangen werden sollen
	 * @param listenUDPPort Der Port, auf dem UDPPakete empfangen werden sollen
	 * @param destinationUDPSocket Der Server an denen die UDP-Pakete verschickt werden sollen 
	 * @param destinationUDPPort Der Port, an dem die UDP-Pakete verschickt werden sollen
	 * @param tunnelSocket Der Server an denen die UDP-Pakete zum Tunneln, per Tcp, verschickt werden sollen 
	 * @param tunnelPort Der Port, an dem die UDP-Pakete verschickt werden sollen
	 * @param sendAnswer Sollen UDP Antworten erwartet werden
	 */
	public UDPMapperClient(String listenUDPSocket, int listenUDPPort,
            String destinationUDPSocket, int destinationUDPPort,
            String tunnelSocket, int tunnelPort, boolean sendAnswer) {
        super();
        this.listenUDPSocket = listenUDPSocket;
        this.listenUDPPort = listenUDPPort;
        this.destinationUDPSocket = destinationUDPSocket;
        this.destinationUDPPort = destinationUDPPort;
        this.tunnelSocket = tunnelSocket;
        this.tunnelPort = tunnelPort;
        this.sendAnswer = sendAnswer;
    }

    public void run() {
		try {					
			DatagramSocket inUDPSocket = null;
			
			while (true) {
				try {	
					InetAddress inet = InetAddress.getByName(listenUDPSocket);
					inUDPSocket = new DatagramSocket(listenUDPPort, inet);
					byte buffer[] = new byte[65507];
					while (true) {
						DatagramPacket incoming = new DatagramPacket(buffer, buffer.length);	
						inUDPSocket.receive(incoming);
						System.err.println("Received");
						System.err.println("Received: " + incoming.getLength());

						// Erstmal Weiterleiten
						Socket tcpSocket = new Socket(tunnelSocket, tunnelPort);
						tcpSocket.setTcpNoDelay(true);
						OutputStream os = tcpSocket.getOutputStream();
						// Port und Adresse vom Ziel setzen
						String header = "" + destinationUDPSocket + "," + destinationUDPPort + "," + sendAnswer + "," + incoming.getLength();
						System.err.println("Sending header: " + header);
						ByteUtils byteUtils = new ByteUtils();
						byte bArrLen[] = new byte[8];
						byteUtils.longToBytes(header.length(), bArrLen, 0);
						os.write(bArrLen, 0, 8);
						os.write(header.getBytes(), 0, header.length());
						// UDP Content wegschreiben
						os.write(buffer, 0, incoming.getLength());
						os.flush();
						
						InputStream is = tcpSocket.getInputStream();
						long lenAnswer = -1;
						if (sendAnswer) {
							new DataInputStream(is).readFully(bArrLen, 0, 8);
							lenAnswer = byteUtils.byteToLong(bArrLen, 0);
						}
						System.err.println("Read length from tunnel: " + lenAnswer);						
						if (lenAnswer >= 0) {
						    System.err.println("Got an answer send it back");
							// Es gibt eine Antwort, diese über udp zurückschicken
							byte[] answerBuffer = new byte[(int)lenAnswer];
							new DataInputStream(is).readFully(answerBuffer, 0, (int)lenAnswer);
							int answPort = incoming.getPort();
							InetAddress answServer = incoming.getAddress();
					        DatagramSocket answerUdpSocket = inUDPSocket;
							DatagramPacket packetAnswer = new DatagramPacket(answerBuffer, (int)lenAnswer, answServer, answPort);
							answerUdpSocket.send(packetAnswer);
							System.err.println("Sent back: " + lenAnswer);
						}
						tcpSocket.close();
						System.err.println("Finished one Packet");
						System.err.println("");
					}
				} catch (Exception e) {
					e.printStackTrace(System.err);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ie) {
						Thread.currentThread().interrupt();
						return;
					}
				} finally {
					try {
						inUDPSocket.close();
					} catch (Exception e) {
					}
				}			
				
			}
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}		
	}

	/**
	 * Startet einen Tunnel
	 * @param listenUDPSocket Der Interface, auf dem UDPPakete empfangen werden sollen
	 * @param listenUDPPort Der Port, auf dem UDPPakete empfangen werden sollen
	 * @param destinationUDPSocket Der Server an denen die UDP-Pakete verschickt werden sollen 
	 * @param destinationUDPPort Der Port, an dem die UDP-Pakete verschickt werden sollen
	 * @param tunnelSocket Der Server an denen die UDP-Pakete zum Tunneln, per Tcp, verschickt werden sollen 
	 * @param tunnelPort Der Port, an dem die UDP-Pakete verschickt werden sollen
	 * @param sendAnswer Sollen UDP Antworten erwartet werden
	 */
	public static void startTunnel(String listenUDPSocket, int listenUDPPort,
            String destinationUDPSocket, int destinationUDPPort,
            String tunnelSocket, int tunnelPort, boolean sendAnswer) {
	    UDPMapperClient cp = new UDPMapperClient(listenUDPSocket, listenUDPPort, destinationUDPSocket,
	            destinationUDPPort, tunnelSocket, tunnelPort, sendAnswer);
		cp.start();
	}

	
	/**
	 * Main Methode, mit den Parametern
	 * @param args 0. Der Interface, auf dem UDPPakete empfangen werden sollen
                   1. Der Port, auf dem UDPPakete empfangen werden sollen
                   2. Der Server an denen die UDP-Pakete verschickt werden sollen
                   3. Der Port, an dem die UDP-Pakete verschickt werden sollen
                   4. Der Server an denen die UDP-Pakete zum Tunneln, per Tcp, verschickt werden sollen
                   5. Der Port, an dem die UDP-Pakete verschickt werden sollen, per Tcp
                   6. Sollen UDP Antworten erwartet werden
	 */
	public static void main(String[] args) {
		if (args.length < 7) {
			System.err.println("Usage: UDPMapperClient Listen-UDP-Socket Listen-UDP-Port Destination-UDP-Socket Destination-UDP-Port Tunnel-TCP-Socket Tunnel-TCP-Port SendUDPAnswer[true/false]");
			System.err.println("");
			System.err.println("Means: Reading UDP Messages from Listen-UDP-Port and send them to Tunnel-TCP-Socket:Tunnel-TCP-Port through the tunnel on Tunnel-TCP-Socket:Tunnel-TCP-Port. When SendUDPAnswer = true, then answer are received from the tunnel.");
		} else {
			startTunnel(args[0], Integer.parseInt(args[1]), args[2], Integer.parseInt(args[3]), args[4], Integer.parseInt(args[5]), new Boolean(args[6]).booleanValue());
		}
	}
}
