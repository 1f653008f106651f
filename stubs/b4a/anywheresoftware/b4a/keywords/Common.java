// Stand-in for the B4A runtime's Common keywords: static helpers for units, logging, sub calls, starting activities and services, bitmaps.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1f;

    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final Bit Bit = new Bit();
    public static final B4AApplication Application = new B4AApplication();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

    /** Wraps the last exception a module caught (LastException). */
    public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
        public String getMessage() {
            Exception e = getObject();
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    private static float density() {
        if (BA.applicationContext != null)
            Density = BA.applicationContext.getResources().getDisplayMetrics().density;
        return Density;
    }

    /** True when the text reads as a number. */
    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text.trim());
            return text.trim().length() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int DipToCurrent(int length) {
        return (int) (length * density());
    }

    public static int PerXToCurrent(float percent, BA ba) {
        int w = ba != null && ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth()
                : ba != null && ba.vg != null && ba.vg.getLayoutParams() != null && ba.vg.getLayoutParams().width > 0 ? ba.vg.getLayoutParams().width
                : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
        return (int) (percent / 100f * w);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        int h = ba != null && ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight()
                : ba != null && ba.vg != null && ba.vg.getLayoutParams() != null && ba.vg.getLayoutParams().height > 0 ? ba.vg.getLayoutParams().height
                : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
        return (int) (percent / 100f * h);
    }

    public static void Log(String message) {
        System.out.println(message);
        Log.i("B4A", String.valueOf(message));
    }

    public static ExceptionWrapper LastException(BA ba) {
        ExceptionWrapper w = new ExceptionWrapper();
        w.setObject(ba == null ? null : ba.getLastException());
        return w;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static String NumberToString(double d) {
        return BA.NumberToString(d);
    }

    public static String NumberToString(long l) {
        return BA.NumberToString(l);
    }

    public static String NumberToString(int i) {
        return BA.NumberToString(i);
    }

    /** Grouped with commas, with at least minimumIntegers digits and at most maximumFractions decimals. */
    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(BA.cul));
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws IOException {
        return new String(data, start, length, charset);
    }

    /** A List over the items of any array (primitive arrays are boxed). */
    public static List ArrayToList(Object array) {
        ArrayList<Object> items = new ArrayList<Object>();
        if (array != null)
            for (int i = 0; i < Array.getLength(array); i++)
                items.add(Array.get(array, i));
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), items);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Runs the layout pass that is pending on the visible activities, so sizes are current. */
    public static void DoEvents() {
        // Unlike the B4A keyword, which handles the messages waiting in the main thread's queue,
        // this stub only runs a pending measure and layout pass on each visible activity's window.
        // Posted Runnables and queued events are not run here; they still wait for the looper.
        for (WeakReference<Context> w : BA.components) {
            Context c = w.get();
            if (!(c instanceof Activity) || ((Activity) c).isFinishing() || ((Activity) c).getWindow() == null)
                continue;
            View d = ((Activity) c).getWindow().getDecorView();
            if (d.getWidth() > 0 && d.isLayoutRequested()) {
                d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
                d.layout(d.getLeft(), d.getTop(), d.getRight(), d.getBottom());
            }
        }
    }

    /** Finishes every activity and stops every service of the app (no process exit). */
    public static void ExitApplication() {
        // The B4A keyword ends the whole process at once. This stub only finishes the activities
        // and stops the services that are still listed in BA.components, so the process and its
        // static fields keep running.
        for (WeakReference<Context> w : new ArrayList<WeakReference<Context>>(BA.components)) {
            Context c = w.get();
            if (c instanceof Activity)
                ((Activity) c).finish();
            else if (c instanceof Service)
                ((Service) c).stopSelf();
        }
    }

    // ---- bitmaps

    private static InputStream open(String dir, String fileName) throws IOException {
        if (dir.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())) {
            try {
                return BA.applicationContext.getAssets().open(fileName);
            } catch (IOException e) {
                return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
            }
        }
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        return LoadBitmapSample(dir, fileName, 0, 0);
    }

    /** Loads a bitmap scaled down (by powers of two) to about the given size; 0 keeps full size. */
    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
        int sample = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            InputStream in = open(dir, fileName);
            try {
                BitmapFactory.decodeStream(in, null, o);
            } finally {
                in.close();
            }
            while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
                sample *= 2;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        InputStream in = open(dir, fileName);
        Bitmap b;
        try {
            b = BitmapFactory.decodeStream(in, null, o);
        } finally {
            in.close();
        }
        if (b == null)
            throw new IOException("Error loading bitmap: " + fileName);
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(b);
        return w;
    }

    // ---- activities and services

    private static Object staticField(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Class<?> componentClass(BA ba, String name) throws ClassNotFoundException {
        if (name.contains("."))
            return Class.forName(name);
        return Class.forName(BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
    }

    private static Intent toIntent(BA ba, Object target) throws ClassNotFoundException {
        if (target instanceof Intent)
            return (Intent) target;
        if (target instanceof String)
            target = componentClass(ba, (String) target);
        return new Intent(BA.applicationContext, (Class<?>) target);
    }

    /** The activity to start from: the caller's, else the app context with FLAG_ACTIVITY_NEW_TASK. */
    private static Context starter(BA ba, Intent intent) {
        BA a = ba == null ? null : ba.getActivityBA();
        if (a != null && a.activity != null && !a.activity.isFinishing())
            return a.activity;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return BA.applicationContext;
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i = toIntent(ba, activity);
        starter(ba, i).startActivity(i);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.startService(toIntent(ba, service));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.stopService(toIntent(ba, service));
    }

    /** A service runs between its onCreate and onDestroy; an activity between its create and its pause. */
    private static boolean isRunning(Class<?> cls) {
        BA pba = (BA) staticField(cls, "processBA");
        if (pba == null)
            return false;
        if (Service.class.isAssignableFrom(cls))
            return pba.service != null;
        return staticField(cls, "mostCurrent") != null && !pba.isActivityPaused();
    }

    /** The BA that raises the target's subs: a class instance's BA or an activity/service's process BA. */
    private static BA targetBA(Object target) {
        if (target instanceof B4AClass)
            return ((B4AClass) target).getBA();
        if (target instanceof Class)
            return (BA) staticField((Class<?>) target, "processBA");
        if (target instanceof BA)
            return (BA) target;
        return null;
    }

    public static boolean IsPaused(BA ba, Object target) {
        if (target instanceof Class)
            return !isRunning((Class<?>) target);
        BA t = targetBA(target);
        return t == null || t.isActivityPaused();
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        BA t = targetBA(target);
        if (t != null && t.htSubs != null)
            return t.subExists(sub);
        if (target instanceof Class || target instanceof B4AClass) {
            Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
            String name = "_" + sub.toLowerCase(BA.cul);
            for (java.lang.reflect.Method m : cls.getMethods())
                if (m.getName().equalsIgnoreCase(name))
                    return true;
        }
        return false;
    }

    private static Object callSub(Object target, String sub, Object... args) {
        if (target instanceof Class && !isRunning((Class<?>) target)) {
            BA.LogInfo("CallSub ignored, not running: " + ((Class<?>) target).getName() + "." + sub);
            return null;
        }
        BA t = targetBA(target);
        if (t == null) {
            BA.LogInfo("CallSub ignored, no target: " + sub);
            return null;
        }
        return t.raiseEvent2(null, true, sub, false, args);
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return callSub(target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg1) {
        return callSub(target, sub, arg1);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return callSub(target, sub, arg1, arg2);
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        callSubDelayed(target, sub);
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg1) {
        callSubDelayed(target, sub, arg1);
    }

    public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        callSubDelayed(target, sub, arg1, arg2);
    }

    /**
     * Posts the call to the main looper. An activity or service class that is not running is started
     * first, and the call waits (up to 10 s) until it has been created.
     */
    private static void callSubDelayed(final Object target, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            int tries;

            public void run() {
                if (target instanceof Class && !isRunning((Class<?>) target)) {
                    Class<?> cls = (Class<?>) target;
                    if (tries == 0) {
                        Intent i = new Intent(BA.applicationContext, cls);
                        if (Activity.class.isAssignableFrom(cls)) {
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (staticField(cls, "mostCurrent") == null)
                                BA.applicationContext.startActivity(i);
                        } else if (Service.class.isAssignableFrom(cls))
                            BA.applicationContext.startService(i);
                    }
                    if (++tries <= 200) {
                        BA.handler.postDelayed(this, 50);
                        return;
                    }
                    BA.LogInfo("CallSubDelayed dropped, target did not start: " + cls.getName() + "." + sub);
                    return;
                }
                callSub(target, sub, args);
            }
        });
    }
}
