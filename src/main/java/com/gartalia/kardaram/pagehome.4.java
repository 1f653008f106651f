package com.gartalia.kardaram;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import de.amberhome.viewpager.AHViewPager;

import flm.b4a.animationplus.AnimationPlusWrapper;

public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public int _cellheight = 0;
    public int _cellwidth = 0;
    public float _cellmargin = 0.0F;
    public advertiseservice _ad = null;
    public AHViewPager _mainmodule = null;
    public ScrollViewWrapper _scroll = null;
    public int _loadstate = 0;
    public int _isloading = 0;
    public int _accentcolor = 0;
    public int _lastpage = 0;
    public int _dotcount = 0;
    public infrastructure _infrastructure = null;

    /**
     * Builds one home-page row: a header bar, a horizontal strip of items and a bottom strip. Each
     * call appends one row below the earlier ones. Errors are logged and swallowed, so the result
     * is always an empty string.
     */
    public String _create_line(linemodel _line) throws Exception {
        try {
            // The counter doubles as this row's 1-based index, so rows stack in call order. The
            // first call gets index 1 and no divider.
            _loadstate++;
            // This field is reused as the header height of 70dip. The row position below depends
            // on it.
            _isloading = __c.DipToCurrent(70);
            int _add = __c.DipToCurrent(7);
            // header row with the line title and the "view all" link
            PanelWrapper _p = new PanelWrapper();
            _p.Initialize(ba, "");
            _p.setVisible(false);
            // Rows start below the pager. Row n sits at pagerHeight + (n-1)*(cellHeight+dotCount).
            // For example, with a pager of 200, cells of 150 and a dotCount of 20, row 3 starts at
            // y=540.
            _scroll.getPanel().AddView(_p.getObject(), 0,
                    _mainmodule.getHeight() + (_loadstate - 1) * (_cellheight + _dotcount),
                    __c.PerXToCurrent(100.0F, ba), _isloading);
            _p.setColor(_accentcolor);
            // The thin divider is drawn only from the second row on, so the first header has no
            // separator line above it.
            if (_loadstate != 1) {
                PanelWrapper _p1 = new PanelWrapper();
                _p1.Initialize(ba, "");
                _p1.setColor(Colors.LightGray);
                _p.AddView(_p1.getObject(), __c.DipToCurrent(15), __c.DipToCurrent(5),
                        _p.getWidth() - __c.DipToCurrent(30), __c.DipToCurrent(1));
            }
            LabelWrapper _lbl1 = new LabelWrapper();
            _lbl1.Initialize(ba, "");
            _p.AddView(_lbl1.getObject(), 0, 0, _p.getWidth() - __c.DipToCurrent(15), _p.getHeight());
            infrastructure._stylelabel(ba, _lbl1, 18.0F, infrastructure._maintextcolor(ba), _line._name,
                    Gravity.RIGHT + Gravity.CENTER_VERTICAL, infrastructure._mainfont(ba), Colors.Transparent);
            LabelWrapper _lbl2 = new LabelWrapper();
            _lbl2.Initialize(ba, "lblSortOneNameAll");
            _lbl2.setTag(_line._lineid);
            // The tag carries the line id, so the shared click event can tell which row was
            // tapped.
            _p.AddView(_lbl2.getObject(), __c.DipToCurrent(5), 0, __c.PerXToCurrent(100.0F, ba), _p.getHeight());
            infrastructure._stylelabel(ba, _lbl2, 13.0F, Colors.Gray,
                    "\u0645\u0634\u0627\u0647\u062f\u0647 \u0647\u0645\u0647 \u0622\u06af\u0647\u06cc \u0647\u0627",
                    Gravity.CENTER, infrastructure._mainfont(ba), Colors.Transparent);
            infrastructure._createshadowhighlight(ba, _lbl2);
            // Line 4 has no "view all" link. A width of 0 hides it but keeps it in the view tree.
            if (_line._lineid == 4) {
                _lbl2.setWidth(0);
            }
            PanelWrapper _p2 = new PanelWrapper();
            _p2.Initialize(ba, "");
            // Starts 13dip above the header's bottom, overlapping it by the same amount as the
            // strip below.
            _scroll.getPanel().AddView(_p2.getObject(), 0, _p.getTop() + _p.getHeight() - __c.DipToCurrent(13),
                    _p.getWidth(), _cellheight);
            _p2.setVisible(false);
            _p2.setColor(infrastructure._palettecolor(ba, 0));
            // Width of the trailing "more" tile, half a cell.
            int _ldoubls = (int) (_cellwidth / 2.0);
            // horizontally scrolling strip of items, filled from the right
            HorizontalScrollViewWrapper _scrollpanel = new HorizontalScrollViewWrapper();
            _scrollpanel.Initialize(ba, __c.PerXToCurrent(100.0F, ba), "scrollSortOne");
            _scrollpanel.setVisible(false);
            _scroll.getPanel().AddView(_scrollpanel.getObject(), 0,
                    _p.getTop() + _p.getHeight() - __c.DipToCurrent(13), _p.getWidth(), _cellheight);
            _scrollpanel.setColor(_accentcolor);
            // Inner width is items*(cellWidth+gap) + moreTile + 2*margin + 15dip. For example, 3
            // items of 100 with a gap of 7, a tile of 50 and a margin of 5 give 321+50+10+15=396.
            _scrollpanel.getPanel().setWidth((int) (_line._linedata.getSize() * (_cellwidth + _add) + _ldoubls
                    + _cellmargin * 2.0F + __c.DipToCurrent(15)));
            // The tag pairs the scroll view with this row's index, so a handler for the panel can
            // find both.
            _scrollpanel.getPanel().setTag(new Object[]{_scrollpanel.getObject(), _loadstate});
            // Line 4 drops the "more" tile. Its width and the 15dip padding come off. A tile width
            // of 0 also skips the shadow below.
            if (_line._lineid == 4) {
                _scrollpanel.getPanel().setWidth(_scrollpanel.getPanel().getWidth() - _ldoubls - __c.DipToCurrent(15));
                _ldoubls = 0;
            }
            PanelWrapper _innercontent = new PanelWrapper();
            _innercontent.Initialize(ba, "lblSortOneNameAll");
            LabelWrapper _highlight = new LabelWrapper();
            _highlight.Initialize(ba, "lblSortOneNameAll");
            LabelWrapper _lbl = new LabelWrapper();
            _lbl.Initialize(ba, "lblSortOneNameAll");
            _innercontent.setTag(_line._lineid);
            _highlight.setTag(_line._lineid);
            _lbl.setTag(_line._lineid);
            ColorDrawable _bcd2 = new ColorDrawable();
            _bcd2.Initialize(_lastpage, __c.DipToCurrent(10));
            _innercontent.setBackground(_bcd2.getObject());
            _innercontent.AddView(_highlight.getObject(), 0, 0, _ldoubls, (int) (_cellheight / 3.0 * 2.0));
            _innercontent.AddView(_lbl.getObject(), 0, (int) (_cellheight / 3.0 + __c.DipToCurrent(15)), _ldoubls,
                    (int) (_cellheight / 3.0));
            infrastructure._stylelabel(ba, _highlight, 30.0F, Colors.Gray, "\uf141", Gravity.CENTER,
                    infrastructure._iconfont(ba), Colors.Transparent);
            infrastructure._stylelabel(ba, _lbl, 17.0F, Colors.Gray, "  \u0628\u06cc\u0634\u062a\u0631  ",
                    Gravity.CENTER, infrastructure._mainfont(ba), Colors.Transparent);
            // The "more" tile sits at the left end. With right-to-left filling, that places it
            // after the last item.
            _scrollpanel.getPanel().AddView(_innercontent.getObject(), (int) (_cellmargin + __c.DipToCurrent(5)),
                    (int) _cellmargin, _ldoubls, (int) (_cellheight - _cellmargin * 4.0F));
            if (_ldoubls != 0) {
                infrastructure._attachshadowhighlight(ba, _scrollpanel.getPanel(),
                        (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _innercontent.getObject()),
                        __c.DipToCurrent(10), false);
            }
            final int _limit = _line._linedata.getSize() - 1;
            // Items are placed from the right edge leftward. Item i is at
            // width-(i+1)*(cellWidth+gap)-5dip, so the first item ends up rightmost. An empty list
            // adds no items.
            for (int _i = 0; _i <= _limit; _i++) {
                View _item = _createpageitem(_ad._createpagingmodel((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (Map.MyMap) _line._linedata.Get(_i))), _i).getObject();
                _scrollpanel.getPanel().AddView(_item,
                        _scrollpanel.getPanel().getWidth() - (_i + 1) * (_cellwidth + _add) - __c.DipToCurrent(5), 0,
                        _cellwidth, _cellheight);
            }
            AnimationPlusWrapper _svs = new AnimationPlusWrapper();
            // Each part was added hidden, is made visible, then fades in over 500ms.
            _svs.InitializeAlpha(ba, "", 0.0F, 1.0F);
            _svs.setDuration(500L);
            _scrollpanel.setVisible(true);
            _svs.Start(_scrollpanel.getObject());
            AnimationPlusWrapper _svs1 = new AnimationPlusWrapper();
            _svs1.InitializeAlpha(ba, "", 0.0F, 1.0F);
            _svs1.setDuration(500L);
            _p.setVisible(true);
            _svs1.Start(_p.getObject());
            AnimationPlusWrapper _svs2 = new AnimationPlusWrapper();
            _svs2.InitializeAlpha(ba, "", 0.0F, 1.0F);
            _svs2.setDuration(500L);
            _p2.setVisible(true);
            _svs2.Start(_p2.getObject());
            _scrollpanel.getPanel().setColor(infrastructure._palettecolor(ba, 0));
            _scrollpanel.setColor(infrastructure._palettecolor(ba, 0));
            // When the content is narrower than the screen, the strip is shifted right so its
            // items stay right-aligned.
            if (_scrollpanel.getPanel().getWidth() < __c.PerXToCurrent(100.0F, ba)) {
                _scrollpanel.setLeft(__c.PerXToCurrent(100.0F, ba) - _scrollpanel.getPanel().getWidth());
            }
            // Lets the new width take effect before scrolling. Otherwise, scrolling to the end may
            // use a stale width.
            __c.DoEvents(); // Refresh the drawing
            // Scrolls to the far right so the first item is shown initially.
            _scrollpanel.setScrollPosition(_scrollpanel.getPanel().getWidth());
            __c.DoEvents(); // Refresh the drawing
            LabelWrapper _payanoff = new LabelWrapper();
            _payanoff.Initialize(ba, "");
            _payanoff.setColor(_accentcolor);
            // A 9dip accent strip overlaps the bottom of the scroll strip and closes off the row.
            _scroll.getPanel().AddView(_payanoff.getObject(), 0,
                    _scrollpanel.getTop() + _scrollpanel.getHeight() - __c.DipToCurrent(9), _scrollpanel.getWidth(),
                    __c.DipToCurrent(9));
            return "";
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(ba)));
        }
        return "";
    }
}
