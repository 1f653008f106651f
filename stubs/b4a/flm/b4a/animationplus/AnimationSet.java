// Stand-in for the AnimationPlus library's AnimationSet: wraps an android.view.animation.AnimationSet of AnimationPlusWrapper animations run together.
package flm.b4a.animationplus;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;

public class AnimationSet extends AbsObjectWrapper<android.view.animation.AnimationSet> {
    /** shareInterpolator: the set's interpolator replaces those of its animations. */
    public void Initialize(boolean shareInterpolator) {
        setObject(new android.view.animation.AnimationSet(shareInterpolator));
    }

    public void AddAnimation(AnimationPlusWrapper animation) {
        getObject().addAnimation(animation.getObject());
    }

    public void setPersistAfter(boolean persist) {
        getObject().setFillEnabled(persist);
        getObject().setFillAfter(persist);
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }
}
