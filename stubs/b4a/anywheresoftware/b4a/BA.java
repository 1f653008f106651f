// Stand-in for the B4A runtime's BA: the per-module context that finds subs by reflection and raises events on them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    /** The app's package; code finds its R classes by it (packageName + ".R$anim"). */
    public static String packageName;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public HashMap<String, Method> htSubs;
    public Activity activity;
    public Context context;
    public BALayout vg;
    public Service service;
    /** The process BA of an activity BA or of a class instance's BA; null for a process BA. */
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public final String className;
    /** The class instance whose subs this BA raises; null for activities, services and code modules. */
    private final Object module;

    /** State shared by an activity's (or service's) process BA, its activity BA and the class instances made from them. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Exception lastException;
        /** Listeners of the activities started for a result, by request code. */
        public final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();
    }

    /** A wrapper that started an activity for a result and takes it. */
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    private static int nextRequestCode = 1;

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** Something that can be indexed from generated loops (List and the like). */
    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** Activities and services that made a BA, so ExitApplication and DoEvents can reach them. */
    public static final java.util.ArrayList<WeakReference<Context>> components = new java.util.ArrayList<WeakReference<Context>>();

    public BA(Context ctx, BALayout vg, BA processBA, String packageName, String className) {
        if (ctx != null)
            applicationContext = ctx.getApplicationContext();
        if (packageName != null)
            BA.packageName = packageName;
        if (ctx instanceof Activity || ctx instanceof Service) {
            for (int i = components.size() - 1; i >= 0; i--)
                if (components.get(i).get() == null || components.get(i).get() == ctx)
                    components.remove(i);
            components.add(new WeakReference<Context>(ctx));
        }
        this.context = ctx;
        this.activity = ctx instanceof Activity ? (Activity) ctx : null;
        this.service = ctx instanceof Service ? (Service) ctx : null;
        this.vg = vg;
        this.processBA = processBA;
        this.sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
        this.htSubs = processBA != null ? processBA.htSubs : null;
        this.className = className;
        this.module = null;
    }

    public BA(BA parent, Object module, HashMap<String, Method> htSubs, String className) {
        if (parent == null)
            throw new IllegalArgumentException("A class instance needs the BA of the module that creates it (" + className + ").");
        this.context = parent.context;
        this.activity = parent.activity;
        this.service = parent.service;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.htSubs = htSubs;
        this.className = className;
        this.module = module;
    }

    /** The object whose subs this BA calls: the class instance, or null for static modules. */
    public Object getModule() {
        return module;
    }

    public void loadHtSubs(Class<?> cls) {
        HashMap<String, Method> subs = new HashMap<String, Method>();
        for (Method m : cls.getMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && n.length() > 1) {
                String key = n.substring(1).toLowerCase(cul);
                if (!subs.containsKey(key))
                    subs.put(key, m);
            }
        }
        htSubs = subs;
    }

    static String subKey(String name) {
        String k = name.toLowerCase(cul);
        return k.startsWith("_") ? k.substring(1) : k;
    }

    public boolean subExists(String lowerCaseName) {
        if (module == null && processBA != null)
            return processBA.subExists(lowerCaseName);
        return htSubs != null && htSubs.containsKey(subKey(lowerCaseName));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (module == null && processBA != null)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
            LogInfo("ignoring event (paused): " + event);
            return null;
        }
        String key = subKey(event);
        if (params == null)
            params = new Object[0];
        senderHolder.set(sender);
        try {
            if (module instanceof SubDelegator) {
                Object r = ((SubDelegator) module).callSub(key, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(key);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + key + " was not found.");
                return null;
            }
            senderHolder.set(sender);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : module, convertArgs(m, params));
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            if (t instanceof Error)
                throw (Error) t;
            throw new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Fits event arguments to the sub's parameter types (numbers, strings, wrappers). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object[] convertArgs(Method m, Object[] params) throws Exception {
        Class<?>[] types = m.getParameterTypes();
        if (types.length != params.length)
            throw new IllegalArgumentException("Sub " + m.getName() + " expects " + types.length + " arguments, got " + params.length);
        Object[] out = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            Object p = params[i];
            Class<?> t = types[i];
            if (p != null && ObjectWrapper.class.isAssignableFrom(t) && !t.isInstance(p)) {
                Object raw = p instanceof ObjectWrapper ? ((ObjectWrapper) p).getObjectOrNull() : p;
                ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
                w.setObject(raw);
                p = w;
            } else if (t == String.class && p != null && !(p instanceof String)) {
                p = ObjectToString(p);
            } else if (t.isPrimitive() && p != null) {
                if (t == boolean.class)
                    p = ObjectToBoolean(p);
                else if (t == char.class)
                    p = p instanceof Character ? p : ObjectToString(p).charAt(0);
                else
                    p = numberCast(t, p);
            }
            out[i] = p;
        }
        return out;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    /** Posts the event to the main thread; while paused it waits (a bounded while) for the resume. */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            int tries;

            public void run() {
                if (sharedProcessBA.isActivityPaused && tries++ < 100) {
                    handler.postDelayed(this, 50);
                    return;
                }
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public void setLastException(Exception e) {
        if (e != null)
            Log.w("B4A", "LastException: " + e, e);
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /** The activity's BA: this one when it has an activity, else the shared current one (may be null). */
    public BA getActivityBA() {
        if (activity != null)
            return this;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a;
    }

    public Object getSender() {
        return senderHolder.get();
    }

    /** Starts intent from the current activity; its result goes to listener. */
    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        int code = nextRequestCode++;
        sharedProcessBA.results.put(code, listener);
        getActivityBA().activity.startActivityForResult(intent, code);
    }

    /** An activity's result goes to the wrapper that started it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult listener = sharedProcessBA.results.remove(requestCode);
        if (listener != null)
            listener.ResultArrived(resultCode, data);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false here, so callers always take the ordinary path. The B4A runtime answers
        // true when the app runs in its debugger's shell mode.
        return false;
    }

    public static void LogInfo(String msg) {
        System.out.println(msg);
        Log.i("B4A", msg);
    }

    /** Hidden texts are not decoded: the key's digits stand in for them. */
    public static String __b(byte[] bytes, int key) {
        return String.valueOf(key);
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
    }

    public static String NumberToString(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d))
            return String.valueOf(d);
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return String.valueOf((long) d);
        return new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(float f) {
        if (f == Math.rint(f) && Math.abs(f) < 1e15)
            return String.valueOf((long) f);
        return new BigDecimal(Float.toString(f)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(int i) {
        return String.valueOf(i);
    }

    public static String NumberToString(long l) {
        return String.valueOf(l);
    }

    public static String NumberToString(Number n) {
        if (n instanceof Double)
            return NumberToString(n.doubleValue());
        if (n instanceof Float)
            return NumberToString(n.floatValue());
        return String.valueOf(n.longValue());
    }

    public static String ObjectToString(Object o) {
        if (o == null)
            return "null";
        if (o instanceof Number)
            return NumberToString((Number) o);
        return o.toString();
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Boolean)
            throw new NumberFormatException("Boolean is not a number: " + o);
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        if (o instanceof Number)
            return ((Number) o).doubleValue() != 0;
        return "true".equalsIgnoreCase(String.valueOf(o).trim());
    }

    /** The index of the first value equal to test (numbers compared by value), or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (test == null ? v == null : test.equals(v))
                return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public static <T> T numberCast(Class<T> cls, Object o) {
        double d = ObjectToNumber(o);
        Object r;
        if (cls == int.class || cls == Integer.class) r = (int) d;
        else if (cls == long.class || cls == Long.class) r = o instanceof Long ? (Long) o : (long) d;
        else if (cls == float.class || cls == Float.class) r = (float) d;
        else if (cls == short.class || cls == Short.class) r = (short) d;
        else if (cls == byte.class || cls == Byte.class) r = (byte) d;
        else r = d;
        return (T) r;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** "[Field=value, ...]" of a type's public fields. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            if (sb.length() > 1)
                sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                sb.append(f.getName()).append("=?");
            }
        }
        return sb.append(']').toString();
    }
}
