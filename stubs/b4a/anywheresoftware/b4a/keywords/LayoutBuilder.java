// Stand-in for the B4A runtime's LayoutBuilder: loads res/layout/<name>.xml into a panel, binds the designer views to the module's fields and events, and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {
    /** A view of a loaded layout as the designer scripts see it. */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /**
     * Designer auto-scaling (rate, then scaleAll). The layouts here are drawn for the running screen
     * size, so the scale factor is 1 and the views keep their sizes.
     */
    public static void setScaleRate(double rate) {
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
    }

    /** A custom view waiting for its _designercreateview call (after the script has placed it). */
    private static class Custom {
        Object instance;
        View base;
    }

    /**
     * Inflates res/layout/<name>.xml (lower-cased, ".bal" dropped). Its root is a container whose
     * children are moved into parent. Every view with an id is bound to the module field
     * _<id lower-cased> and gets its events; then designerscripts.LS_<name>.LS_general runs.
     */
    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        Context ctx = parent.getContext();
        String res = name.toLowerCase(BA.cul);
        if (res.endsWith(".bal"))
            res = res.substring(0, res.length() - 4);
        // B4A loads the layout from its .bal file among the app's files; this stub instead looks
        // up an Android XML layout resource by that name, and a missing one throws here.
        int id = ctx.getResources().getIdentifier(res, "layout", ctx.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        View root = LayoutInflater.from(ctx).inflate(id, parent, false);
        ArrayList<View> top = new ArrayList<View>();
        if (root instanceof ViewGroup && !(root.getTag() instanceof String && ((String) root.getTag()).startsWith("customview:"))) {
            ViewGroup g = (ViewGroup) root;
            while (g.getChildCount() > 0) {
                View c = g.getChildAt(0);
                g.removeViewAt(0);
                top.add(c);
            }
            if (root.getBackground() != null)
                parent.setBackground(root.getBackground());
        } else
            top.add(root);
        for (View c : top)
            parent.addView(c, c.getLayoutParams());

        String pkg = ba.className != null && ba.className.contains(".")
                ? ba.className.substring(0, ba.className.lastIndexOf('.')) : BA.applicationContext.getPackageName();
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        ArrayList<Custom> customs = new ArrayList<Custom>();
        for (View c : top)
            bind(c, ba, pkg, views, customs);

        try {
            Class<?> script = Class.forName(pkg + ".designerscripts.LS_" + res);
            int w = parent.getWidth() > 0 ? parent.getWidth()
                    : parent.getLayoutParams() != null && parent.getLayoutParams().width > 0 ? parent.getLayoutParams().width
                    : Common.PerXToCurrent(100, ba);
            int h = parent.getHeight() > 0 ? parent.getHeight()
                    : parent.getLayoutParams() != null && parent.getLayoutParams().height > 0 ? parent.getLayoutParams().height
                    : Common.PerYToCurrent(100, ba);
            float scale = ctx.getResources().getDisplayMetrics().density;
            // Only the general script part runs here, while B4A also runs the designer script of
            // the layout variant that matches the screen.
            script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, w, h, scale);
        } catch (ClassNotFoundException e) {
            // no designer script for this layout
        }

        for (Custom cv : customs)
            designerCreate(cv, ba);
    }

    /** The object whose _fields get the views: a class instance, or the activity. */
    private static Object moduleObject(BA ba) {
        if (ba.getModule() != null)
            return ba.getModule();
        BA a = ba.getActivityBA();
        return a != null ? a.activity : null;
    }

    private static void bind(View v, BA ba, String pkg, LinkedHashMap<String, ViewWrapperAndAnchor> views,
                             ArrayList<Custom> customs) throws Exception {
        String name = null;
        if (v.getId() != View.NO_ID) {
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                name = null;
            }
        }
        boolean custom = v.getTag() instanceof String && ((String) v.getTag()).startsWith("customview:");
        if (name != null) {
            String key = name.toLowerCase(BA.cul);
            Object module = moduleObject(ba);
            Field f = null;
            if (module != null) {
                try {
                    f = module.getClass().getField("_" + key);
                } catch (NoSuchFieldException e) {
                    f = null;
                }
            }
            Object target = f != null && Modifier.isStatic(f.getModifiers()) ? null : module;
            if (custom) {
                String cls = ((String) v.getTag()).substring("customview:".length());
                Custom cv = new Custom();
                cv.instance = Class.forName(cls.contains(".") ? cls : pkg + "." + cls.toLowerCase(BA.cul)).getDeclaredConstructor().newInstance();
                cv.base = v;
                Object eventModule = ba.getModule() != null ? ba.getModule() : module != null ? module.getClass() : null;
                cv.instance.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv.instance, ba, eventModule, name);
                customs.add(cv);
                if (f != null && f.getType().isInstance(cv.instance))
                    f.set(target, cv.instance);
                ConcreteViewWrapper w = new ConcreteViewWrapper();
                w.setObject(v);
                views.put(key, new ViewWrapperAndAnchor(w));
                return;
            }
            ViewWrapper<?> w;
            if (f != null && ViewWrapper.class.isAssignableFrom(f.getType()))
                w = (ViewWrapper<?>) f.getType().getDeclaredConstructor().newInstance();
            else
                w = new ConcreteViewWrapper();
            setView(w, v);
            w.innerInitialize(ba, key, true);
            if (f != null && f.getType().isInstance(w))
                f.set(target, w);
            views.put(key, new ViewWrapperAndAnchor(w));
        }
        if (v instanceof ViewGroup && !custom) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), ba, pkg, views, customs);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void setView(ViewWrapper w, View v) {
        w.setObject(v);
    }

    private static void designerCreate(Custom cv, BA ba) throws Exception {
        Method m;
        try {
            m = cv.instance.getClass().getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, Map.class);
        } catch (NoSuchMethodException e) {
            return;
        }
        PanelWrapper base = new PanelWrapper();
        setView(base, cv.base);
        LabelWrapper lbl = new LabelWrapper();
        TextView tv = new TextView(cv.base.getContext());
        tv.setTextSize(15);
        setView(lbl, tv);
        // In B4A the props map also holds the designer's custom properties and the label carries
        // the designer's text and font; here the map holds only the activity layout and the label
        // is a new TextView with text size 15.
        Map props = new Map();
        props.Initialize();
        BA a = ba.getActivityBA();
        BALayout activityLayout = ba.vg != null ? ba.vg : a != null ? a.vg : null;
        props.Put("activity", activityLayout);
        m.invoke(cv.instance, base, lbl, props);
    }
}
