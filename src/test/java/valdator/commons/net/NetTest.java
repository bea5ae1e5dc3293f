package valdator.commons.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class NetTest {

	private static int freePort() throws Exception {
		try (ServerSocket ss = new ServerSocket(0)) {
			return ss.getLocalPort();
		}
	}

	/** answers each line with "echo:" and the line */
	private static int startTcpEcho() throws Exception {
		final ServerSocket ss = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			try {
				while (true) {
					Socket s = ss.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					s.getOutputStream().write(("echo:" + in.readLine() + "\n").getBytes());
					s.getOutputStream().flush();
				}
			} catch (Exception e) {
			}
		});
		t.setDaemon(true);
		t.start();
		return ss.getLocalPort();
	}

	private static String askThroughPort(int port) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				s.setSoTimeout(5000);
				OutputStream os = s.getOutputStream();
				os.write("hello tunnel\n".getBytes());
				os.flush();
				String answer = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				if (answer != null) {
					return answer;
				}
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
			}
			Thread.sleep(200);
		}
	}

	private static boolean start(String... args) {
		TunnelGateway tg = new TunnelGateway();
		boolean ok = tg.readArgs(args);
		if (ok) {
			tg.start();
		}
		return ok;
	}

	@Test
	public void tcpGoesThroughTwoChainedTunnelGateways() throws Exception {
		int echo = startTcpEcho();
		int in = freePort();
		int link = freePort();
		int control = freePort();
		// outer gateway: clients connect on "in", connections go on to the inner gateway over "link"
		start("ip=" + in, "ia=127.0.0.1", "ig=false", "ic=false", "op=" + link, "oa=127.0.0.1", "og=true",
				"oc=false", "cp=" + control);
		// inner gateway: connects back to the outer one, then to the echo server
		start("ip=" + link, "ia=127.0.0.1", "ig=true", "ic=true", "op=" + echo, "oa=127.0.0.1", "og=false",
				"oc=false", "cp=" + freePort());
		assertEquals("echo:hello tunnel", askThroughPort(in));
		// a second gateway on the same control port refuses to start
		assertFalse(start("ip=" + freePort(), "ia=127.0.0.1", "ig=false", "ic=false", "op=" + echo,
				"oa=127.0.0.1", "og=false", "oc=false", "cp=" + control));
	}

	@Test
	public void udpGoesThroughTheMapperAndTheAnswerComesBack() throws Exception {
		final DatagramSocket echo = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			try {
				byte[] buf = new byte[2000];
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				echo.receive(p);
				byte[] answer = ("re:" + new String(p.getData(), 0, p.getLength())).getBytes();
				echo.send(new DatagramPacket(answer, answer.length, p.getAddress(), p.getPort()));
			} catch (Exception e) {
			}
		});
		t.setDaemon(true);
		t.start();
		final int tcp = freePort();
		Thread server = new Thread(() -> UDPMapperServer.startTunnel("127.0.0.1", tcp));
		server.setDaemon(true);
		server.start();
		int udpIn = freePort();
		UDPMapperClient client = new UDPMapperClient("127.0.0.1", udpIn, "127.0.0.1", echo.getLocalPort(), "127.0.0.1",
				tcp, true);
		client.setDaemon(true);
		client.start();
		Thread.sleep(500);

		try (DatagramSocket ds = new DatagramSocket()) {
			ds.setSoTimeout(10000);
			byte[] data = "datagram".getBytes();
			ds.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), udpIn));
			byte[] buf = new byte[2000];
			DatagramPacket answer = new DatagramPacket(buf, buf.length);
			ds.receive(answer);
			assertEquals("re:datagram", new String(answer.getData(), 0, answer.getLength()));
		}
	}

	@Test
	public void udpWithoutAnswerForwardsEveryDatagram() throws Exception {
		try (DatagramSocket dest = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
				DatagramSocket ds = new DatagramSocket()) {
			dest.setSoTimeout(5000);
			final int tcp = freePort();
			Thread server = new Thread(() -> UDPMapperServer.startTunnel("127.0.0.1", tcp));
			server.setDaemon(true);
			server.start();
			int udpIn = freePort();
			UDPMapperClient client = new UDPMapperClient("127.0.0.1", udpIn, "127.0.0.1", dest.getLocalPort(),
					"127.0.0.1", tcp, false);
			client.setDaemon(true);
			client.start();
			Thread.sleep(500);
			for (int i = 0; i < 3; i++) {
				byte[] data = ("datagram" + i).getBytes();
				ds.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), udpIn));
				DatagramPacket p = new DatagramPacket(new byte[100], 100);
				dest.receive(p);
				assertEquals("datagram" + i, new String(p.getData(), 0, p.getLength()));
			}
		}
	}
}
