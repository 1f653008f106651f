// Stand-in for the Reflection library: calls methods and reads static fields through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
    /** The object that RunMethod* act on. */
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context != null ? ba.context : BA.applicationContext;
    }

    public Object GetActivity(BA ba) {
        BA activityBA = ba.getActivityBA();
        return activityBA == null ? null : activityBA.activity;
    }

    public Object GetStaticField(String className, String fieldName) throws Exception {
        Field f = Class.forName(className).getDeclaredField(fieldName);
        f.setAccessible(true);
        return f.get(null);
    }

    public Object RunMethod(String method) throws Exception {
        return invoke(Target.getClass(), Target, method, new Object[0], new Class<?>[0]);
    }

    /** One argument, given as text and converted to the named type. */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> c = typeOf(type);
        return invoke(Target.getClass(), Target, method, new Object[] { fromString(arg, c) }, new Class<?>[] { c });
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        return invoke(Target.getClass(), Target, method, args, typesOf(types));
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        return invoke(Class.forName(className), null, method, args == null ? new Object[0] : args, typesOf(types));
    }

    private static Object invoke(Class<?> cls, Object target, String name, Object[] args, Class<?>[] types) throws Exception {
        Method m;
        try {
            m = cls.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            m = declared(cls, name, types);
        }
        try {
            m.setAccessible(true);
        } catch (RuntimeException ignored) {
            // a public method of a public class needs no access change
        }
        return m.invoke(target, args);
    }

    private static Method declared(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static Class<?>[] typesOf(String[] types) throws ClassNotFoundException {
        if (types == null)
            return new Class<?>[0];
        Class<?>[] result = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            result[i] = typeOf(types[i]);
        return result;
    }

    /** "java.lang.int" and "int" name the primitive types; other names are classes. */
    private static Class<?> typeOf(String type) throws ClassNotFoundException {
        String t = type.startsWith("java.lang.") ? type.substring(10) : type;
        switch (t) {
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return Class.forName(type);
        }
    }

    private static Object fromString(String s, Class<?> c) {
        if (c == int.class) return (int) Double.parseDouble(s);
        if (c == long.class) return (long) Double.parseDouble(s);
        if (c == float.class) return (float) Double.parseDouble(s);
        if (c == double.class) return Double.parseDouble(s);
        if (c == short.class) return (short) Double.parseDouble(s);
        if (c == byte.class) return (byte) Double.parseDouble(s);
        if (c == boolean.class) return Boolean.parseBoolean(s);
        if (c == char.class) return s.charAt(0);
        return s;
    }
}
