// Stand-in for the B4A runtime's File: file access on java.io plus the app's assets through Android's AssetManager.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import android.content.Context;
import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class File {
    /** Marker folder for files packed in the app's assets. */
    private static final String ASSETS_DIR = "AssetsDir";
    /** Marker folder for content that a content: or file: uri names (the uri is the file name). */
    private static final String CONTENT_DIR = "ContentDir";

    private static Context context() {
        return BA.applicationContext;
    }

    public static String getDirAssets() {
        return ASSETS_DIR;
    }

    public static String getDirContentDir() {
        return CONTENT_DIR;
    }

    public static String getDirInternal() {
        return context().getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return context().getCacheDir().toString();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    /** Asset names are looked up as given, then lower-cased (the packager stores them lower-cased). */
    private static InputStream openAsset(String fileName) throws IOException {
        try {
            return context().getAssets().open(fileName);
        } catch (FileNotFoundException e) {
            return context().getAssets().open(fileName.toLowerCase(BA.cul));
        }
    }

    public static boolean Exists(String dir, String fileName) throws IOException {
        if (ASSETS_DIR.equals(dir)) {
            try {
                openAsset(fileName).close();
                return true;
            } catch (FileNotFoundException e) {
                return false;
            }
        }
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        if (ASSETS_DIR.equals(dir))
            in.setObject(openAsset(fileName));
        else if (CONTENT_DIR.equals(dir))
            in.setObject(context().getContentResolver().openInputStream(android.net.Uri.parse(fileName)));
        else
            in.setObject(new FileInputStream(new java.io.File(dir, fileName)));
        return in;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return out;
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        InputStream in = OpenInput(dir, fileName).getObject();
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        InputStream in = OpenInput(dirSource, fileSource).getObject();
        try (OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            Copy2(in, out);
        } finally {
            in.close();
        }
    }

    /** Copies all of in to out; neither stream is closed. */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        // The input stream is left open here, unlike B4A's File.Copy2, which closes it at the end.
        // That is why ReadString and Copy close it themselves.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        out.flush();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Copy2(in, bytes);
        return bytes.toByteArray();
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public int BytesAvailable() throws IOException {
            return getObject().available();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int startSize) {
            setObject(new ByteArrayOutputStream(Math.max(startSize, 32)));
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
