/*
 * Performs one HTTP GET or POST on a shared daemon thread pool, streams the reply into a file and
 * hands the job back to its requester. Every public download or post method goes through send.
 * send resets _success and _errormessage, runs execute on the pool and posts the outcome to the
 * main looper, where complete raises JobDone. Afterwards the body can be read as a string, a
 * stream or a bitmap, and _release removes it when the job made its own temporary file.
 * _initialize must run first so the job has its BA, name and target.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One HTTP request. It runs on a background thread; the reply body is kept in a file and JobDone(job)
 * is then raised on the target (a class instance, or an activity or service class) on the main looper.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Loaded once per process by the first instance and shared by all later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private static final int DEFAULT_TIMEOUT = 30000;
    /**
     * Threads are created as needed and reused. Being daemons, they do not keep the process's JVM
     * alive.
     */
    private static final java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "httpjob");
            t.setDaemon(true);
            return t;
        }
    });
    private void innerInitialize(BA _ba) throws Exception {
        // A job initialized again keeps its first BA; only class_globals runs again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // class_globals resets every field, including _tag, so _tag has to be set after
        // _initialize, as _startdownload does.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.gartalia.kardaram.httpjob.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public Object _tag = null;
/** The file that receives the body: a temporary file in the cache folder unless a downloader names one. */
java.io.File responseFile = null;
/**
 * True only when execute created responseFile itself; _release then deletes the file.
 */
private boolean temporaryFile = false;
/** When set, told on the main looper how many bytes arrived and how many are expected (-1 if unknown). */
ProgressListener progressListener = null;
interface ProgressListener {
    void progress(long done, long total);
}
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_tag = new Object();
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
/**
 * The variants differ only in method, body, token and timeout. A null body means no request body,
 * while a post sends its text even when it is empty.
 */
public String  _download(String _link) throws Exception{
send("GET", _link, null, "", DEFAULT_TIMEOUT);
return "";
}
public String  _downloadwithtoken(String _link,String _token) throws Exception{
send("GET", _link, null, _token, DEFAULT_TIMEOUT);
return "";
}
public String  _downloadwithtimeout(String _link,int _timeoutms) throws Exception{
send("GET", _link, null, "", _timeoutms);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
send("POST", _link, _text, "", DEFAULT_TIMEOUT);
return "";
}
public String  _poststringwithtoken(String _link,String _text,String _token) throws Exception{
send("POST", _link, _text, _token, DEFAULT_TIMEOUT);
return "";
}
/**
 * Unlike the other post variants, this one takes a token from the caller. An empty token sends no
 * Authorization header.
 */
public String  _poststringwithtimeout(String _link,String _text,String _token,int _timeoutms) throws Exception{
send("POST", _link, _text, _token, _timeoutms);
return "";
}
public String  _getstring() throws Exception{
// Reads the whole body into memory. With no responseFile, such as after _release of a temporary
// file, it gives an empty string.
return new String(readBody(), "UTF-8");
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// Opens the file without reading it, and the caller has to close the stream. A null responseFile
// makes the constructor throw.
_in.setObject(new java.io.FileInputStream(responseFile));
return _in;
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A body that is not an image leaves the wrapper uninitialized.
_bmp.setObject(responseFile == null ? null : android.graphics.BitmapFactory.decodeFile(responseFile.getPath()));
return _bmp;
}
public String  _release() throws Exception{
// Only a temporary file is deleted and forgotten. A file named by a downloader stays on disk and
// stays attached to the job.
if (temporaryFile && responseFile != null)
    responseFile.delete();
if (temporaryFile)
    responseFile = null;
return "";
}

private byte[] readBody() throws java.io.IOException {
    if (responseFile == null)
        return new byte[0];
    java.io.InputStream in = new java.io.FileInputStream(responseFile);
    try {
        // A total of -1 marks the size as unknown.
        return readAll(in, -1);
    } finally {
        in.close();
    }
}

private byte[] readAll(java.io.InputStream in, long total) throws java.io.IOException {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    copy(in, out, total);
    return out.toByteArray();
}

/** Copies in to out; with a progress listener, reports at most every 100 ms and once at the end. */
private void copy(java.io.InputStream in, java.io.OutputStream out, final long total) throws java.io.IOException {
    byte[] buffer = new byte[8192];
    // lastReport starts at 0, so the first chunk is reported at once because uptime is far past
    // 100 ms. With chunks arriving every 30 ms, every fourth chunk is reported after that.
    long done = 0, lastReport = 0;
    int n;
    while ((n = in.read(buffer)) != -1) {
        out.write(buffer, 0, n);
        done += n;
        long now = android.os.SystemClock.uptimeMillis();
        if (progressListener != null && now - lastReport >= 100) {
            lastReport = now;
            postProgress(done, total);
        }
    }
    // The final report carries the full count, such as done equal to total when a length was sent,
    // even if the last timed report came less than 100 ms earlier.
    if (progressListener != null)
        postProgress(done, total);
}

private void postProgress(final long done, final long total) {
    // Captured now, so the runnable calls the listener set at this moment even if the field
    // changes before it runs.
    final ProgressListener listener = progressListener;
    BA.handler.post(new Runnable() {
        public void run() {
            listener.progress(done, total);
        }
    });
}

/** Starts the request off the main thread; the result is delivered by complete() on the main looper. */
private void send(final String method, final String link, final String body, final String token, final int timeout) {
    // Cleared on the calling thread before the work starts, so a job reused for a new request does
    // not keep showing the old result while it runs.
    _success = false;
    _errormessage = "";
    pool.execute(new Runnable() {
        public void run() {
            boolean ok = false;
            String error = "";
            try {
                execute(method, link, body, token, timeout);
                ok = true;
            } catch (Exception e) {
                // A null message falls back to toString, which gives at least the exception's
                // class name.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            final boolean fOk = ok;
            final String fError = error;
            // The fields are written on the main looper right before complete, so JobDone handlers
            // see the final values.
            BA.handler.post(new Runnable() {
                public void run() {
                    _success = fOk;
                    _errormessage = fError;
                    complete();
                }
            });
        }
    });
}

/** Spaces and non-ASCII characters of the address percent-encoded as UTF-8, as an HTTP client does; escapes already there stay. */
private static String escape(String link) {
    StringBuilder sb = new StringBuilder();
    for (byte b : link.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
        // Bytes above 0x7F are negative in Java, so b < 0 selects every byte of a multi-byte UTF-8
        // character, and b & 0xff restores 0 to 255 for the two hex digits. For example, é (bytes
        // C3 A9) becomes %C3%A9 and a space becomes %20, while % and all other ASCII characters
        // pass unchanged.
        if (b < 0 || b == ' ')
            sb.append(String.format("%%%02X", b & 0xff));
        else
            sb.append((char) b);
    }
    return sb.toString();
}

private void execute(String method, String link, String body, String token, int timeout) throws Exception {
    // The whole address is escaped before it is parsed as a URL.
    java.net.HttpURLConnection con = (java.net.HttpURLConnection) new java.net.URL(escape(link)).openConnection();
    try {
        con.setConnectTimeout(timeout);
        con.setReadTimeout(timeout);
        con.setRequestMethod(method);
        // A null or empty token sends no Authorization header.
        if (token != null && token.length() > 0)
            con.setRequestProperty("Authorization", "Bearer " + token);
        // Any body, even an empty one, makes the request send output with a form content type. The
        // fixed length lets the connection stream the body without buffering it.
        if (body != null) {
            byte[] data = body.getBytes("UTF-8");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.setFixedLengthStreamingMode(data.length);
            java.io.OutputStream out = con.getOutputStream();
            out.write(data);
            out.close();
        }
        int code = con.getResponseCode();
        // Any status outside 200 to 299 becomes an IOException. Its message is the error body if
        // there is one, otherwise the code and reason, such as 404 Not Found.
        if (code < 200 || code >= 300) {
            java.io.InputStream err = con.getErrorStream();
            String text = err == null ? "" : new String(readAll(err, -1), "UTF-8");
            throw new java.io.IOException(text.length() > 0 ? text : code + " " + con.getResponseMessage());
        }
        // A file named in advance is reused. Otherwise a new file is made in the cache folder, and
        // this is the only place that marks it temporary.
        if (responseFile == null) {
            responseFile = java.io.File.createTempFile("httpjob", null, BA.applicationContext.getCacheDir());
            temporaryFile = true;
        }
        java.io.InputStream in = con.getInputStream();
        java.io.OutputStream out = new java.io.FileOutputStream(responseFile);
        try {
            // getContentLength gives -1 when the server sends no length, and that reaches the
            // listener as an unknown total.
            copy(in, out, con.getContentLength());
        } finally {
            // Both streams are closed even when the copy fails, and disconnect still runs
            // afterwards in every case.
            out.close();
            in.close();
        }
    } finally {
        con.disconnect();
    }
}

/** Raises JobDone(this) on the target through the target's own BA (class instance) or as a module call. */
private void complete() {
    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, _target, "JobDone", this);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // Records the sender but serves no sub by name, so every call routed to a job this way is
    // reported as not found.
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
