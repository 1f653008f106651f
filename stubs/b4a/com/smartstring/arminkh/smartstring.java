// Stand-in for the SmartString library class: styles the text of a TextView (colour ranges, line limits with ellipsis, font from assets).
package com.smartstring.arminkh;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import java.util.HashMap;

public class smartstring {
    private static final HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();
    private BA ba;

    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    /** Colours characters start (inclusive) to end (exclusive) of the view's text: kind 1 the letters, 2 the background. */
    public String _setcolorrange(ConcreteViewWrapper view, int kind, int color, int start, int end) {
        TextView tv = (TextView) view.getObject();
        SpannableString text = new SpannableString(tv.getText());
        end = Math.min(end, text.length());
        Object span = kind == 2 ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color);
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(text);
        return "";
    }

    /** Limits the view to maxLines lines, cutting the rest with an ellipsis where named ("Start", "Middle", "End"). The last argument is not used. */
    public String alignText(ConcreteViewWrapper view, int maxLines, String ellipsize, int unused) {
        TextView tv = (TextView) view.getObject();
        tv.setMaxLines(maxLines);
        tv.setEllipsize(TextUtils.TruncateAt.valueOf(ellipsize.toUpperCase(BA.cul)));
        return "";
    }

    /** The same as alignText, under the name other callers use. */
    public String _vv0(ConcreteViewWrapper view, int maxLines, String ellipsize, int unused) {
        return alignText(view, maxLines, ellipsize, unused);
    }

    /** The same as alignText, under the name other callers use. */
    public String _setlayoutgravity(ConcreteViewWrapper view, int maxLines, String ellipsize, int unused) {
        return alignText(view, maxLines, ellipsize, unused);
    }

    /** Sets the view's font from an assets file, its size (sp), its line limit and its letter spacing (em). */
    public String _vv2(ConcreteViewWrapper view, String fontFile, double size, int maxLines, float letterSpacing) {
        TextView tv = (TextView) view.getObject();
        Typeface tf = fonts.get(fontFile);
        if (tf == null) {
            tf = Typeface.createFromAsset(ba.context.getAssets(), fontFile);
            fonts.put(fontFile, tf);
        }
        tv.setTypeface(tf);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) size);
        tv.setMaxLines(maxLines);
        tv.setLetterSpacing(letterSpacing);
        return "";
    }
}
