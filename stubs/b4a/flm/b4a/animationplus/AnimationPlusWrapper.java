// Stand-in for the AnimationPlus library's AnimationPlusWrapper: wraps an android.view.animation.Animation, raising <event>_animationend.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {
    public void InitializeAlpha(BA ba, String eventName, float fromAlpha, float toAlpha) {
        init(ba, eventName, new AlphaAnimation(fromAlpha, toAlpha));
    }

    /** Turns from fromDegrees to toDegrees about the centre of the view it runs on. */
    public void InitializeRotateCenter(BA ba, String eventName, float fromDegrees, float toDegrees, View view) {
        init(ba, eventName, new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
    }

    /** Scales about the centre of the view it runs on. */
    public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View view) {
        init(ba, eventName, new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
    }

    /** Moves by pixel offsets from (fromDX, fromDY) to (toDX, toDY). */
    public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        init(ba, eventName, new TranslateAnimation(fromDX, toDX, fromDY, toDY));
    }

    private void init(final BA ba, String eventName, final Animation a) {
        setObject(a);
        final String ev = eventName.toLowerCase(BA.cul);
        if (ev.length() == 0)
            return;
        a.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ba.raiseEventFromUI(a, ev + "_animationend");
            }
        });
    }

    public void setDuration(long duration) {
        getObject().setDuration(duration);
    }

    /** Keeps the end state on the view after the animation ends. */
    public void setPersistAfter(boolean persist) {
        getObject().setFillEnabled(persist);
        getObject().setFillAfter(persist);
    }

    /** Number of repeats after the first run; -1 repeats until stopped. */
    public void setRepeatCount(int count) {
        getObject().setRepeatCount(count);
    }

    /** Animation.RESTART (1) or Animation.REVERSE (2). */
    public void setRepeatMode(int mode) {
        getObject().setRepeatMode(mode);
    }

    public void setStartOffset(long offset) {
        getObject().setStartOffset(offset);
    }

    public long getStartOffset() {
        return getObject().getStartOffset();
    }

    /** 0 Accelerate, 1 AccelerateDecelerate, 2 Anticipate, 3 AnticipateOvershoot, 4 Bounce, 5 Decelerate, 6 Linear, 7 Overshoot. */
    public void SetInterpolator(int type) {
        Interpolator[] all = { new AccelerateInterpolator(), new AccelerateDecelerateInterpolator(),
                new AnticipateInterpolator(), new AnticipateOvershootInterpolator(), new BounceInterpolator(),
                new DecelerateInterpolator(), new LinearInterpolator(), new OvershootInterpolator() };
        getObject().setInterpolator(all[type]);
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }

    public void Stop(View view) {
        getObject().cancel();
        view.clearAnimation();
    }
}
