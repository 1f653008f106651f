// Stand-in for the RichString library: RichString wraps an Android SpannableStringBuilder and styles text between marker tokens.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class RichStringBuilder {

    public static class RichString extends anywheresoftware.b4a.AbsObjectWrapper<SpannableStringBuilder> {

        public void Initialize(CharSequence text) {
            setObject(new SpannableStringBuilder(text));
        }

        /** Colours the text between each pair of marker tokens. */
        public void Color2(int color, String marker) {
            applyBetween(marker, new SpanMaker() {
                public Object make() {
                    return new ForegroundColorSpan(color);
                }
            });
        }

        /** Scales the size of the text between each pair of marker tokens. */
        public void RelativeSize2(float proportion, String marker) {
            applyBetween(marker, new SpanMaker() {
                public Object make() {
                    return new RelativeSizeSpan(proportion);
                }
            });
        }

        private interface SpanMaker {
            Object make();
        }

        /** The marker tokens stay in the text but are shrunk to zero size, so they don't show and can be used again by the next call. */
        private void applyBetween(String marker, SpanMaker maker) {
            SpannableStringBuilder s = getObject();
            String text = s.toString();
            int open = text.indexOf(marker);
            while (open >= 0) {
                int close = text.indexOf(marker, open + marker.length());
                if (close < 0)
                    break;
                s.setSpan(maker.make(), open + marker.length(), close, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new RelativeSizeSpan(0f), open, open + marker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new RelativeSizeSpan(0f), close, close + marker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                open = text.indexOf(marker, close + marker.length());
            }
        }
    }
}
