// Stand-in for the ViewPager library's AHViewPager: wraps android.support.v4.view.ViewPager over an AHPageContainer, raising <event>_pagechanged(position).
package de.amberhome.viewpager;

import android.support.v4.view.ViewPager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHViewPager extends ViewWrapper<ViewPager> {
    public void Initialize2(final BA ba, AHPageContainer container, String eventName) {
        final ViewPager pager = new ViewPager(ba.context);
        pager.setId(++lastId);
        pager.setAdapter(container.getObject());
        setObject(pager);
        final String ev = eventName.toLowerCase(BA.cul);
        super.innerInitialize(ba, ev, true);
        if (ev.length() > 0 && ba.subExists(ev + "_pagechanged"))
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ba.raiseEventFromUI(pager, ev + "_pagechanged", position);
                }
            });
    }

    public void GotoPage(int page, boolean smoothScroll) {
        getObject().setCurrentItem(page, smoothScroll);
    }

    public int getCurrentPage() {
        return getObject().getCurrentItem();
    }
}
