// Stand-in for the NiceSpinner library wrapper: a ViewWrapper over android.widget.Spinner whose shown and drop-down rows are styled as set.
package nicespinnerwrapper;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.List;

public class niceSpinnerWrapper extends ViewWrapper<Spinner> {
    private int textColor = 0xFF000000, listTextColor = 0xFF000000, selectedTextColor = 0xFF000000, selectedBackground;
    private int gravity = 0x11, dividerHeight;
    private int[] dividerColors = {};
    private float textSize = 14;
    private Typeface typeface = Typeface.DEFAULT;

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new Spinner(ba.context, Spinner.MODE_DROPDOWN));
        super.innerInitialize(ba, eventName, keepOldObject);
    }

    /** Shows these items; the spinner's own row uses the text settings, the drop-down rows the list settings. */
    public void attachDataSource(List<?> items) {
        final Spinner sp = getObject();
        sp.setAdapter(new ArrayAdapter<Object>(sp.getContext(), 0, new java.util.ArrayList<Object>(items)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = row(position);
                tv.setTextColor(textColor);
                return tv;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView tv = row(position);
                boolean selected = position == sp.getSelectedItemPosition();
                tv.setTextColor(selected ? selectedTextColor : listTextColor);
                if (selected)
                    tv.setBackgroundColor(selectedBackground);
                if (dividerHeight <= 0 || dividerColors.length == 0)
                    return tv;
                LinearLayout box = new LinearLayout(sp.getContext());
                box.setOrientation(LinearLayout.VERTICAL);
                box.addView(tv);
                View divider = new View(sp.getContext());
                divider.setBackground(dividerColors.length == 1 ? new ColorDrawable(dividerColors[0])
                        : new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, dividerColors));
                box.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
                return box;
            }

            private TextView row(int position) {
                TextView tv = new TextView(sp.getContext());
                tv.setText(String.valueOf(getItem(position)));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tv.setTypeface(typeface);
                tv.setGravity(gravity);
                int pad = (int) (8 * sp.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                return tv;
            }
        });
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index);
    }

    public void setTextColor(int color) {
        textColor = color;
        refresh();
    }

    public void setTextSize(float size) {
        textSize = size;
        refresh();
    }

    public void setTypeface(Typeface tf) {
        typeface = tf;
        refresh();
    }

    public void setGravity(int g) {
        gravity = g;
        refresh();
    }

    public void setDropdownListTextColor(int color) {
        listTextColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setSelectedTextBackgroundColor(int color) {
        selectedBackground = color;
    }

    public void setDropdownListBackgroundColor(int color) {
        getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
    }

    /** Colours of the line under each drop-down row (one colour, or a left-to-right gradient). */
    public void setDividerColor(int[] colors) {
        dividerColors = colors;
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    private void refresh() {
        if (getObject().getAdapter() instanceof ArrayAdapter)
            ((ArrayAdapter<?>) getObject().getAdapter()).notifyDataSetChanged();
    }
}
