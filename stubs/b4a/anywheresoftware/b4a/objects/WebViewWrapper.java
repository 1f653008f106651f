// Stand-in for the B4A runtime's WebViewWrapper: wraps an Android WebView (JavaScript on, as B4A's) and raises <event>_PageFinished(url).
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new WebView(ba.context));
            getObject().getSettings().setJavaScriptEnabled(true);
        }
        super.innerInitialize(ba, eventName, keepOldObject);
        // Only PageFinished is raised here; B4A's WebView also raises OverrideUrl and other
        // events.
        getObject().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ba.raiseEvent(view, eventName + "_pagefinished", url);
            }
        });
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
