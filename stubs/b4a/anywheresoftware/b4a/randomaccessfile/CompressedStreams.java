// Stand-in for the RandomAccessFile library's CompressedStreams: zlib/gzip compression with java.util.zip.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressedStreams {

    /** Compresses with "zlib" or "gzip" framing. */
    public byte[] CompressBytes(byte[] data, String compressMethod) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        OutputStream out = isGzip(compressMethod) ? new GZIPOutputStream(bytes) : new DeflaterOutputStream(bytes);
        out.write(data);
        out.close();
        return bytes.toByteArray();
    }

    public byte[] DecompressBytes(byte[] compressed, String compressMethod) throws IOException {
        InputStream in = new ByteArrayInputStream(compressed);
        in = isGzip(compressMethod) ? new GZIPInputStream(in) : new InflaterInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static boolean isGzip(String method) {
        if (method.equalsIgnoreCase("gzip"))
            return true;
        if (method.equalsIgnoreCase("zlib"))
            return false;
        throw new IllegalArgumentException("Unknown compression method: " + method);
    }
}
