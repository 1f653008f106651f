// Stand-in for the B4A runtime's AutoCompleteEditTextWrapper: wraps an Android AutoCompleteTextView with styled suggestion rows.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class AutoCompleteEditTextWrapper extends EditTextWrapper {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new AutoCompleteTextView(ba.context));
            getObject().setId(++lastId);
        }
        super.innerInitialize(ba, eventName, true);
    }

    /** Suggestions from the list items, each row drawn with the given typeface, gravity, size (sp) and color. */
    public void SetItems2(BA ba, List items, final Typeface typeface, final int gravity, final float textSize, final int textColor) {
        java.util.ArrayList<String> strings = new java.util.ArrayList<String>();
        for (Object o : items.getObject())
            strings.add(String.valueOf(o));
        ((AutoCompleteTextView) getObject()).setAdapter(new ArrayAdapter<String>(ba.context, android.R.layout.simple_dropdown_item_1line, strings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTypeface(typeface);
                tv.setGravity(gravity);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setTextColor(textColor);
                return tv;
            }
        });
    }
}
