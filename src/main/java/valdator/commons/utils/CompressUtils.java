/*
 * Compresses a byte range into complete in-memory GZIP data, and inflates GZIP data into a
 * caller-supplied buffer, returning how many bytes were filled.
 */
package valdator.commons.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtils {
    public byte[] byteArrayCompressToGZIP(byte[] data) throws Exception {
        return byteArrayCompressToGZIP(data,0,data.length);
    } //: byteArrayCompressToGZIP

    public byte[] byteArrayCompressToGZIP(byte[] data, int off, int len) throws Exception {
        // The initial capacity is the whole array length, not len; the stream grows as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length);
        GZIPOutputStream      gos  = new GZIPOutputStream(baos);

        gos.write(data,off,len);
        // Closing finishes the GZIP stream and writes its trailer; reading baos before this step
        // would give incomplete data.
        gos.close();
        byte[] compressed = baos.toByteArray();
        baos.close();

        return compressed;
    }

    public int byteArrayUnCompressFromGZIP(byte[] input, byte[] output) throws Exception {
        return byteArrayUnCompressFromGZIP(input,0,input.length,output);
    } //: byteArrayUnCompressFromGZIP

    public int byteArrayUnCompressFromGZIP(byte[] input, int off, int len, byte[] output) throws Exception {
        ByteArrayInputStream bais = new ByteArrayInputStream(input,off,len);
        // len also sets the inflater's input buffer size, so len 0 raises
        // IllegalArgumentException.
        GZIPInputStream      gis  = new GZIPInputStream(bais,len);
        int                  read = gis.read(output,0,output.length);
        // Reads until output is full or the data ends. Example: 10 uncompressed bytes return 4
        // into a 4-byte buffer, with the rest ignored, and 10 into a 16-byte one. Empty data
        // returns -1.
        while (read >= 0 && read < output.length) {
            int n = gis.read(output,read,output.length-read);
            if (n < 0) break;
            read += n;
        }

        bais.close();
        gis.close();
        return read;
    } //: byteArrayUnCompressFromGZIP
} //: class
