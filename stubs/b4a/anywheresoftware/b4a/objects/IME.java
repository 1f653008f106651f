// Stand-in for the B4A runtime's IME: shows/hides the soft keyboard and raises <eventName>_heightchanged(new, old) when the activity's visible height changes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Lets the window resize for the keyboard and reports height changes of the activity's visible area. */
    public void AddHeightChangedEvent(final BA ba) {
        ba.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final View content = ba.activity.getWindow().getDecorView();
        final String event = eventName + "_heightchanged";
        content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private int last = -1;

            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                Rect visible = new Rect();
                v.getWindowVisibleDisplayFrame(visible);
                int h = Math.min(visible.height(), b - t);
                if (last >= 0 && h != last && h > 0)
                    ba.raiseEventFromUI(IME.this, event, h, last);
                last = h;
            }
        });
    }

    public void HideKeyboard(BA ba) {
        View focus = ba.activity.getCurrentFocus();
        View target = focus != null ? focus : ba.vg;
        InputMethodManager imm = (InputMethodManager) ba.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
