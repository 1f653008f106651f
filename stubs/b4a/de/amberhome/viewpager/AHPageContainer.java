// Stand-in for the ViewPager library's AHPageContainer: a PagerAdapter holding the pages (panels) of an AHViewPager.
package de.amberhome.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class AHPageContainer extends AbsObjectWrapper<AHPageContainer.Pages> {
    public void Initialize(BA ba) {
        setObject(new Pages());
    }

    /** Appends a page (usually a panel) with its title. */
    public void AddPage(View page, String title) {
        Pages p = getObject();
        p.views.add(page);
        p.titles.add(title);
        p.notifyDataSetChanged();
    }

    public int getCount() {
        return getObject().getCount();
    }

    public static class Pages extends PagerAdapter {
        final ArrayList<View> views = new ArrayList<View>();
        final ArrayList<String> titles = new ArrayList<String>();

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            if (v.getParent() instanceof ViewGroup)
                ((ViewGroup) v.getParent()).removeView(v);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
