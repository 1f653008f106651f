// Stand-in for the Archiver library's ArchiverForB4A: gzips and un-gzips files with java.util.zip.
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ArchiverForB4A {
    /** Writes dir/fileName compressed to destDir/fileName.gz. */
    public void Gzip(BA ba, String dir, String fileName, String destDir) throws IOException {
        copy(new FileInputStream(new File(dir, fileName)),
                new GZIPOutputStream(new FileOutputStream(new File(destDir, fileName + ".gz"))));
    }

    /** Writes the content of the gzip file dir/fileName to destDir, under its name without ".gz". */
    public void UnGzip(BA ba, String dir, String fileName, String destDir) throws IOException {
        String outName = fileName.toLowerCase(BA.cul).endsWith(".gz") ? fileName.substring(0, fileName.length() - 3) : fileName;
        copy(new GZIPInputStream(new FileInputStream(new File(dir, fileName))),
                new FileOutputStream(new File(destDir, outName)));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }
}
