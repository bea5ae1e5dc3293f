package valdator.commons.net;

import valdator.commons.utils.ByteUtils;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Dieser Thread forwarded ankommende TCP Verbindungen an Prozesse, die mit UDPVerbindungen arbeiten
 *
 */
public class UDPMapperServer extends Thread {

	private static final int MAX_UDP_SIZE = 65507;

	private Socket clientSocket = null;
	
	/**
	 * Konstruktor
	 * @param clientSocket Der Socket des Clients, welcher es forwarden will
	 */
	public UDPMapperServer(Socket clientSocket) {
		this.clientSocket = clientSocket;
	}
	
	public void run() {
		DatagramSocket udpSocket = null;
		try {
			InputStream is = clientSocket.getInputStream();

			// Länge des Headers einlesen
			byte lenBuffer[] = new byte[8];
			new DataInputStream(is).readFully(lenBuffer, 0, 8);
			ByteUtils byteUtils = new ByteUtils();
			long headerLen = byteUtils.byteToLong(lenBuffer, 0);
			if (headerLen < 0 || headerLen > MAX_UDP_SIZE) {
				throw new Exception("invalid header length: " + headerLen);
			}
			int readLen = (int)headerLen;
			// Header einlesen
			byte headerBuffer[] = new byte[readLen];
			new DataInputStream(is).readFully(headerBuffer, 0, readLen);
			String header = new String(headerBuffer);
			String headers[] = header.split(",");
			String destinationUDPSocket = headers[0];
			int destinationUDPPort = Integer.parseInt(headers[1]);
			boolean sendAnswer = new Boolean(headers[2]).booleanValue();
			long blockSize = Long.parseLong(headers[3]);
			if (blockSize < 0 || blockSize > MAX_UDP_SIZE) {
				throw new Exception("invalid block size: " + blockSize);
			}

			// Read udp-data
			byte udpBuffer[] = new byte[(int)blockSize];			
			new DataInputStream(is).readFully(udpBuffer, 0, (int)blockSize);
			
	        udpSocket = new DatagramSocket();
			InetAddress ia = InetAddress.getByName(destinationUDPSocket);
			DatagramPacket packet = new DatagramPacket(udpBuffer, (int)blockSize, ia, destinationUDPPort);
			udpSocket.send(packet);
			System.err.println("Sent");
			if (sendAnswer) {
			    udpSocket.setSoTimeout(5000);
				// Antwort erwartet
			    System.err.println("Receiving answer");
				byte bufferAnswer[] = new byte[MAX_UDP_SIZE];
				DatagramPacket inAnswer = null;
				try {
					inAnswer = new DatagramPacket(bufferAnswer, bufferAnswer.length);	
					udpSocket.receive(inAnswer);
					System.err.println("Received Answer: " + inAnswer.getLength());	
				} catch (Exception e) {
				    inAnswer = null;
				}
				OutputStream os = clientSocket.getOutputStream();
				// Zunächst die Länge der Antwort senden
				long answLen = -1;
				if (inAnswer != null) {
				    answLen = inAnswer.getLength();
				}
				byteUtils.longToBytes(answLen, lenBuffer, 0);
				os.write(lenBuffer,0,8);
				if (inAnswer != null) {
				    os.write(bufferAnswer, 0, (int)answLen);
				}
				os.close();
			}
			clientSocket.close();
			udpSocket.close();
			udpSocket = null;
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
			
			try {
				if (udpSocket != null) udpSocket.close();
			} catch (Exception e1) {
			}	
			
			try {
				if (clientSocket != null) clientSocket.close();
			} catch (Exception e2) {
			}	
		}		
	}

	/**
	 * Startet den Server
	 * @param listenSocket Der Interface, an dem der Server auf eingehende Verbindungen von den Clients lauscht
	 * @param listenPort Der Port, an dem der Server auf eingehende Verbindungen von den Clients lauscht
	 */
	public static void startTunnel(String listenSocket, int listenPort) {
		try {
			// Den LinstenTCPSocket erstellen
			InetAddress ia = InetAddress.getByName(listenSocket);
			ServerSocket ss = new ServerSocket(listenPort, 0, ia);
			
			// Endlos auf Connects warten
			while (true) {
				Socket clientSocket = ss.accept();	
				System.err.println("Got connection");
				UDPMapperServer cp = new UDPMapperServer(clientSocket);
				cp.start();
			}
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	
	/**
	 * Main Methode, mit den Parametern
	 * @param args 0. Der Interface, an dem der Server auf eingehende Verbindungen von den Clients lauscht
	 				1. Der Port, an dem der Server auf eingehende Verbindungen von den Clients lauscht
	 */
	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("Usage: UDPMapperServer Listen-TCP-Socket Listen-TCP-Port");
			System.err.println("");
			System.err.println("Means: Receiving Tunneled UDP Packets from Listen-TCP-Socket:Listen-TCP-Port and send them to the given UDP Process (Destination is sent by UDPMapperClient)");
		} else {
			startTunnel(args[0], Integer.parseInt(args[1]));
		}
	}
}
