// Stand-in for the B4A runtime's HorizontalScrollViewWrapper: an Android HorizontalScrollView holding one BALayout panel; raises ScrollChanged(position).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    /** Measures its panel at the panel's own LayoutParams size, so the scroll range is the panel's Height (Width). */
    static class Scroller extends HorizontalScrollView {
        Scroller(Context context) {
            super(context);
        }

        @Override
        protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
            super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp.width >= 0)
                child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    public void Initialize(BA ba, int innerWidth, String eventName) {
        HorizontalScrollView sv = new Scroller(ba.context);
        sv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(innerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        setObject(sv);
        innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new Scroller(ba.context));
            getObject().addView(new BALayout(ba.context), new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        super.innerInitialize(ba, eventName, keepOldObject);
        if (eventName != null && eventName.length() > 0 && ba.subExists(eventName + "_scrollchanged"))
            getObject().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    ba.raiseEvent(v, eventName + "_scrollchanged", x);
                }
            });
    }

    public PanelWrapper getPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) getObject().getChildAt(0));
    }

    /**
     * Here ScrollPosition can only be set; B4A's HorizontalScrollView can also read it and has
     * ScrollToNow, which this stub leaves out.
     */
    public void setScrollPosition(int position) {
        getObject().smoothScrollTo(position, 0);
    }
}
