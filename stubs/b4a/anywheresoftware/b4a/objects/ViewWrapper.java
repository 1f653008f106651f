// Stand-in for the B4A runtime's ViewWrapper: wraps an Android View, places it by BALayout.LayoutParams and raises its events.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Subclasses create their view when keepOldObject is false, then call this to wire the events. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        final T v = getObject();
        if (!keepOldObject)
            v.setId(++lastId);
        if (eventName == null || eventName.length() == 0)
            return;
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(v, eventName + "_click");
                }
            });
        if (ba.subExists(eventName + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(v, eventName + "_longclick");
                    return true;
                }
            });
        if (ba.subExists(eventName + "_focuschanged"))
            v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    ba.raiseEvent(v, eventName + "_focuschanged", hasFocus);
                }
            });
    }

    /** Raises <eventName>_touch(action, x, y); the sub's Boolean result (if any) says whether the touch is consumed. */
    protected void wireTouch(final BA ba, final String eventName) {
        if (eventName == null || eventName.length() == 0 || !ba.subExists(eventName + "_touch"))
            return;
        final T v = getObject();
        v.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent e) {
                Object r = ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                return r instanceof Boolean ? (Boolean) r : true;
            }
        });
    }

    /** The view's BALayout.LayoutParams (converted when needed), or null when another kind of parent places it. */
    protected BALayout.LayoutParams lp() {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) p;
        if (v.getParent() != null && !(v.getParent() instanceof BALayout))
            return null;
        BALayout.LayoutParams n = p == null ? new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new BALayout.LayoutParams(v.getLeft(), v.getTop(), p.width, p.height);
        v.setLayoutParams(n);
        return n;
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
    }

    public void setLeft(int left) {
        BALayout.LayoutParams p = lp();
        if (p == null)
            return;
        p.left = left;
        getObject().setLayoutParams(p);
    }

    public int getTop() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
    }

    public void setTop(int top) {
        BALayout.LayoutParams p = lp();
        if (p == null)
            return;
        p.top = top;
        getObject().setLayoutParams(p);
    }

    public int getWidth() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.width >= 0 ? p.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams p = lp();
        if (p == null)
            p = getObject().getLayoutParams();
        p.width = width;
        getObject().setLayoutParams(p);
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.height >= 0 ? p.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams p = lp();
        if (p == null)
            p = getObject().getLayoutParams();
        p.height = height;
        getObject().setLayoutParams(p);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        Drawable d = getObject().getBackground();
        if (d instanceof android.graphics.drawable.GradientDrawable) {
            // keeps the corners and border, on a copy so other views sharing the drawable keep theirs
            android.graphics.drawable.GradientDrawable g = (android.graphics.drawable.GradientDrawable) d.getConstantState().newDrawable().mutate();
            g.setColor(color);
            getObject().setBackground(g);
        } else
            getObject().setBackground(new ColorDrawable(color));
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void BringToFront() {
        getObject().bringToFront();
        if (getObject().getParent() instanceof View)
            ((View) getObject().getParent()).invalidate();
    }

    public void SendToBack() {
        if (getObject().getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getObject().getParent();
            parent.removeView(getObject());
            parent.addView(getObject(), 0);
        }
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    public void SetVisibleAnimated(int duration, final boolean visible) {
        final View v = getObject();
        v.animate().cancel();
        if (visible) {
            if (v.getVisibility() != View.VISIBLE)
                v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1f).setDuration(duration).withEndAction(null);
        } else {
            v.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
                public void run() {
                    v.setVisibility(View.GONE);
                    v.setAlpha(1f);
                }
            });
        }
    }

    /** The parent view (or null). */
    public Object getParent() {
        return getObject().getParent();
    }

    /** Stretches the bitmap over the whole view as its background. */
    public anywheresoftware.b4a.objects.drawable.BitmapDrawable SetBackgroundImage(android.graphics.Bitmap bitmap) {
        anywheresoftware.b4a.objects.drawable.BitmapDrawable bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
        bd.setObject(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
        bd.getObject().setGravity(android.view.Gravity.FILL);
        getObject().setBackground(bd.getObject());
        return bd;
    }

    /** Fades the background color from one color to the other. */
    public void SetColorAnimated(int duration, int fromColor, int toColor) {
        Drawable d = getObject().getBackground();
        final Drawable bg;
        if (d instanceof android.graphics.drawable.GradientDrawable)
            bg = d.getConstantState().newDrawable().mutate();
        else
            bg = new ColorDrawable(fromColor);
        getObject().setBackground(bg);
        android.animation.ValueAnimator anim = android.animation.ValueAnimator.ofArgb(fromColor, toColor);
        anim.setDuration(duration);
        anim.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(android.animation.ValueAnimator a) {
                int c = (Integer) a.getAnimatedValue();
                if (bg instanceof ColorDrawable)
                    ((ColorDrawable) bg).setColor(c);
                else
                    ((android.graphics.drawable.GradientDrawable) bg).setColor(c);
            }
        });
        anim.start();
    }
}
