package valdator.roiprotocols.smb.service;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One SMB message (the 32-byte header, the parameter words and the data bytes, without the
 * 4-byte transport header): read from a request or built as its reply. Strings are OEM
 * (ISO-8859-1), since the server offers no Unicode.
 */
public class SmbMessage {

	public static final int SMB_COM_CLOSE = 0x04;
	public static final int SMB_COM_NEGOTIATE = 0x72;
	public static final int SMB_COM_SESSION_SETUP_ANDX = 0x73;
	public static final int SMB_COM_TREE_CONNECT_ANDX = 0x75;
	public static final int SMB_COM_NT_CREATE_ANDX = 0xA2;

	private byte[] header = null;
	private byte[] params = null;
	private byte[] data = null;
	private DataBuffer dataBuf = null;

	/** reads a received message */
	public SmbMessage(byte[] packet) {
		header = Arrays.copyOf(packet, 32);
		int wordCount = packet[32] & 0xFF;
		params = Arrays.copyOfRange(packet, 33, 33 + 2 * wordCount);
		int byteCount = (packet[33 + 2 * wordCount] & 0xFF) | (packet[34 + 2 * wordCount] & 0xFF) << 8;
		data = Arrays.copyOfRange(packet, 35 + 2 * wordCount, 35 + 2 * wordCount + byteCount);
	}

	/**
	 * a message with the request's command, tree, process, user and multiplex ids and wordCount
	 * empty parameter words; as a reply with the reply flag, without the Unicode and 32-bit status
	 * flags
	 */
	public SmbMessage(SmbMessage request, boolean reply, int wordCount) {
		header = request.header.clone();
		Arrays.fill(header, 5, 9, (byte) 0);
		if (reply) {
			header[9] |= (byte) 0x80;
			header[11] &= (byte) 0x3F;
		}
		params = new byte[2 * wordCount];
		dataBuf = new DataBuffer();
	}

	public int getCommand() {
		return header[4] & 0xFF;
	}

	public void setMessageErrorClass(int errorClass) {
		header[5] = (byte) errorClass;
	}

	public void setMessageErrorCode(int errorCode) {
		header[7] = (byte) errorCode;
		header[8] = (byte) (errorCode >> 8);
	}

	public int getMessageUserId() {
		return (header[28] & 0xFF) | (header[29] & 0xFF) << 8;
	}

	public void setMessageUserId(int userId) {
		header[28] = (byte) userId;
		header[29] = (byte) (userId >> 8);
	}

	public void setMessageTreeId(int treeId) {
		header[24] = (byte) treeId;
		header[25] = (byte) (treeId >> 8);
	}

	public int getMessageWordVal(int index) {
		return (params[2 * index] & 0xFF) | (params[2 * index + 1] & 0xFF) << 8;
	}

	public void setMessageWordVal(int index, int value) {
		params[2 * index] = (byte) value;
		params[2 * index + 1] = (byte) (value >> 8);
	}

	/** the parameter block as bytes, for replies whose fields are not all words (NEGOTIATE) */
	public void setMessageParams(byte[] params) {
		this.params = params;
	}

	/** the data bytes of a received message */
	public byte[] getMessageData() {
		return data;
	}

	public DataBuffer getMessageDataBuf() {
		return dataBuf;
	}

	/** the message as sent: header, word count, words, byte count, bytes */
	public byte[] toBytes() {
		byte[] bytes = (dataBuf == null) ? data : dataBuf.out.toByteArray();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(header, 0, 32);
		out.write(params.length / 2);
		out.write(params, 0, params.length);
		out.write(bytes.length);
		out.write(bytes.length >> 8);
		out.write(bytes, 0, bytes.length);
		return out.toByteArray();
	}

	/** the zero-terminated OEM string at offset of the bytes */
	public static String getString(byte[] bytes, int offset) {
		int end = offset;
		while (end < bytes.length && bytes[end] != 0) {
			end++;
		}
		return new String(bytes, offset, end - offset, StandardCharsets.ISO_8859_1);
	}

	/** the data bytes of a reply being built */
	public static class DataBuffer {

		private ByteArrayOutputStream out = new ByteArrayOutputStream();

		/** appends the string zero-terminated */
		public void addString(String s) {
			byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
			out.write(b, 0, b.length);
			out.write(0);
		}
	}
}
