// Stand-in for the JavaObject library: holds any object and calls its methods by name through java.lang.reflect.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** Holds the module's own context: its activity when it has one, else the BA's context. */
    public void InitializeContext(BA ba) {
        BA activityBA = ba.getActivityBA();
        setObject(activityBA != null && activityBA.activity != null ? activityBA.activity : ba.context);
    }

    /** Calls the public method with this name whose parameters accept the arguments. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null)
            args = new Object[0];
        Object target = getObject();
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != args.length)
                continue;
            Object[] converted = convert(m.getParameterTypes(), args);
            if (converted != null)
                return m.invoke(target, converted);
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    /** Matches arguments to parameter types (numbers to any numeric type, text to enum constants); null when they don't fit. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null) {
                if (t.isPrimitive())
                    return null;
                out[i] = null;
            } else if (t.isPrimitive() && t != boolean.class && t != char.class && a instanceof Number) {
                Number n = (Number) a;
                out[i] = t == int.class ? (Object) n.intValue() : t == long.class ? (Object) n.longValue()
                        : t == float.class ? (Object) n.floatValue() : t == double.class ? (Object) n.doubleValue()
                        : t == short.class ? (Object) n.shortValue() : (Object) n.byteValue();
            } else if (t == boolean.class && a instanceof Boolean || t == char.class && a instanceof Character) {
                out[i] = a;
            } else if (t.isEnum() && a instanceof String) {
                out[i] = Enum.valueOf((Class<? extends Enum>) t, (String) a);
            } else if (t.isInstance(a)) {
                out[i] = a;
            } else {
                return null;
            }
        }
        return out;
    }
}
