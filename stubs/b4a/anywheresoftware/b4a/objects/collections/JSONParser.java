// Stand-in for the B4A runtime's JSONParser (and its JSONGenerator): reads and writes JSON with org.json, objects as Map, arrays as List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.ObjectWrapper;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) toJava(new JSONObject(text)));
        return m;
    }

    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject(toJavaList(new JSONArray(text)));
        return l;
    }

    /** JSON objects become Map.MyMap, arrays become java.util.List; null stays JSONObject.NULL. */
    static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> it = o.keys(); it.hasNext();) {
                String key = it.next();
                m.put(key, toJava(o.get(key)));
            }
            return m;
        }
        if (value instanceof JSONArray)
            return toJavaList((JSONArray) value);
        return value;
    }

    private static java.util.List<Object> toJavaList(JSONArray a) throws JSONException {
        ArrayList<Object> l = new ArrayList<Object>(a.length());
        for (int i = 0; i < a.length(); i++)
            l.add(toJava(a.get(i)));
        return l;
    }

    public static class JSONGenerator {
        private JSONObject root;

        public void Initialize(Map map) throws JSONException {
            root = (JSONObject) toJson(map.getObject());
        }

        public String ToString() {
            return root.toString();
        }

        public String ToPrettyString(int indent) throws JSONException {
            return root.toString(indent);
        }

        private static Object toJson(Object value) throws JSONException {
            if (value instanceof ObjectWrapper)
                value = ((ObjectWrapper<?>) value).getObjectOrNull();
            if (value instanceof java.util.Map) {
                JSONObject o = new JSONObject();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) value).entrySet())
                    o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return o;
            }
            if (value instanceof java.util.List) {
                JSONArray a = new JSONArray();
                for (Object item : (java.util.List<?>) value)
                    a.put(toJson(item));
                return a;
            }
            if (value == null)
                return JSONObject.NULL;
            return JSONObject.wrap(value);
        }
    }
}
