/*
 * Builds message bubbles on a caller's panel and reports when the "..." label of a shortened
 * bubble is clicked. Call _initialize first: it sets up the BA context, the event target and the
 * default colours, sizes and margin. _setgradientcolors can then change the colours, and each
 * _addbubble call reads the style fields at that moment. Each bubble is a transparent outer panel
 * holding a gradient panel with a title and a text label. _addbubble returns the bubble's bottom
 * y, so callers can stack bubbles. A click on the "..." label stores that bubble's full text for
 * _gettag and then raises EventName_Click on the event module.
 */
package logic.LBubble;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class lbubble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, static so every instance shares it. The first instance to initialize fills
     * it, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance, but _class_globals still runs on every
        // call and resets all fields.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "logic.LBubble.lbubble");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        _class_globals();
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
/**
 * Target of the click event, stored by _initialize; the event is looked up by name on this object.
 */
public Object _eventsmodule = null;
public String _eventname = "";
/**
 * Full text of the last clicked shortened bubble, copied from the "..." label's tag and returned
 * by _gettag.
 */
public String _clickedtag = "";
/**
 * Top and bottom colours of each bubble's gradient. The pointer takes the colour of the edge it
 * sits on, so it matches the gradient end it touches.
 */
public int _startcolor = 0;
public int _endcolor = 0;
public int _titlecolor = 0;
public int _textcolor = 0;
public int _textsize = 0;
public int _titlesize = 0;
/**
 * Gap between the panel edge and the bubble: at the left for alignments 0 and 2, at the right
 * otherwise.
 */
public int _margin = 0;
/**
 * Click handler for the "..." label. The sender is the clicked label, and its tag holds the
 * untruncated text set in _addbubble.
 */
public String  _bexpandir_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _bexpandir = null;
_bexpandir = new anywheresoftware.b4a.objects.LabelWrapper();
_bexpandir.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_clickedtag = String.valueOf(_bexpandir.getTag());
// The event is raised only if the event module has a sub named EventName_Click, so a missing
// handler is skipped quietly.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventsmodule,_eventname+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_eventsmodule,_eventname+"_Click");
 };
return "";
}
/**
 * Resets every field to its empty or zero value; _initialize then writes the real defaults after
 * it.
 */
public String  _class_globals() throws Exception{
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_eventsmodule = new Object();
_eventname = "";
_clickedtag = "";
_startcolor = 0;
_endcolor = 0;
_titlecolor = 0;
_textcolor = 0;
_textsize = 0;
_titlesize = 0;
_margin = 0;
return "";
}
/**
 * Alignment 0 means left with the pointer at the top, 1 right and top, 2 left and bottom, 3 right
 * and bottom. Any other value takes the right-hand position and draws no pointer.
 */
public int  _addbubble(anywheresoftware.b4a.objects.PanelWrapper _pnl,String _text,String _title,int _top,int _width,int _alignment) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _bubble = null;
anywheresoftware.b4a.objects.PanelWrapper _innerbubble = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _bexpandir = null;
anywheresoftware.b4a.objects.collections.List _lines = null;
float _textwidth = 0f;
anywheresoftware.b4a.objects.drawable.GradientDrawable _g = null;
int _i = 0;
int[] _argb = null;
int _headerheight = 0;
int _realtextheight = 0;
boolean _expand = false;
int _cheight = 0;
int _left = 0;
int _st = 0;
_bubble = new anywheresoftware.b4a.objects.PanelWrapper();
_innerbubble = new anywheresoftware.b4a.objects.PanelWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_bexpandir = new anywheresoftware.b4a.objects.LabelWrapper();
_lines = new anywheresoftware.b4a.objects.collections.List();
_textwidth = 0f;
_g = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_i = 0;
_argb = new int[(int) (2)];
_st = 0;
_headerheight = 0;
_realtextheight = 0;
_expand = false;
_cheight = 0;
// The 10 pixels taken off here are the gutter in the outer panel that holds the pointer beside the
// gradient panel.
_width = (int) (_width-10);
_argb[(int) (0)] = _startcolor;
_argb[(int) (1)] = _endcolor;
_g.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_argb);
_g.setCornerRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Caps the bubble to the panel width minus 20. For example, a width of 500 on a 400-wide panel
// becomes 490, then 380.
if (_width>_pnl.getWidth()-20) { 
_width = (int) (_pnl.getWidth()-20);};
_left = 0;
if (_alignment==0 || _alignment==2) { 
_left = _margin;
 }else {
// Right alignment: with a panel width of 400, a width of 290 and a margin of 20, left = 400 - 290
// - 20 = 90.
_left = (int) (_pnl.getWidth()-_width-_margin);
 };
_bubble.Initialize(ba,"BBUBBLE");
_bubble.setBackground(_g.getObject());
_innerbubble.Initialize(ba,"");
_innerbubble.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The outer panel starts 100 high. Its real height is known only after the text is measured, so it
// is resized further down.
_pnl.AddView((android.view.View)(_innerbubble.getObject()),_left,_top,_width,(int) (100));
if (_alignment==0 || _alignment==2) { 
// Left-aligned bubbles sit 10 pixels in, leaving the gutter on the left. Right-aligned bubbles
// start at 0, leaving it on the right.
_innerbubble.AddView((android.view.View)(_bubble.getObject()),(int) (10),(int) (0),(int) (_innerbubble.getWidth()-10),_innerbubble.getHeight());
 }else {
_innerbubble.AddView((android.view.View)(_bubble.getObject()),(int) (0),(int) (0),(int) (_innerbubble.getWidth()-10),_innerbubble.getHeight());
 };
_lbltitle.Initialize(ba,"");
_lbltitle.setText((Object)(_title));
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbltitle.setTextSize((float) (_titlesize));
_lbltitle.setTextColor(_titlecolor);
_bubble.AddView((android.view.View)(_lbltitle.getObject()),(int) (8),(int) (2),(int) (_bubble.getWidth()-20),_titlesize+15);
// The header height places the text label under the title and also counts toward the total height.
// With the default title size of 13 it is 28.
_headerheight = (int) (_titlesize+15);
_lblmsg.Initialize(ba,"");
_lblmsg.setText((Object)(_text));
_lblmsg.setTextSize((float) (_textsize));
_lblmsg.setTextColor(_textcolor);
_bubble.AddView((android.view.View)(_lblmsg.getObject()),(int) (10),_headerheight,(int) (_bubble.getWidth()-20),(int) (90));
// Height of the wrapped text, plus 20 for padding, measured once the label is inside the bubble.
_realtextheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblmsg.getObject()),_lblmsg.getText())+20);
// long messages are cut off and get a "..." label that opens the full text
if (_realtextheight>230) { 
_realtextheight = (int) (250);
_expand = anywheresoftware.b4a.keywords.Common.True;
 };
// Example of a long message: a measured height of 300 gives 320, which is capped at 250 with
// expand set, so cheight = 28 + 250 = 278 and the label gets 240.
_cheight = (int) (_headerheight+_realtextheight);
_innerbubble.setHeight(_cheight);
_bubble.setHeight(_cheight);
_lblmsg.setHeight((int) (_realtextheight-10));
// The canvas draws onto the outer panel, so the pointer lines appear in the gutter beside the
// gradient panel.
_canvas.Initialize((android.view.View)(_innerbubble.getObject()));
// shrink the bubble to the widest line of text or the title
if (_text.contains(anywheresoftware.b4a.keywords.Common.CRLF)) { 
_lines = _split(_text,anywheresoftware.b4a.keywords.Common.CRLF);
{
final double step28 = 1;
final double limit28 = _lines.getSize();
// Keeps the widest line, measured in the plain typeface at the text size.
for (_i = (int) (1) ; (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i += step28 ) {
if (_canvas.MeasureStringWidth(String.valueOf(_lines.Get((int) (_i-1))),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_textsize))>_textwidth) { 
_textwidth = _canvas.MeasureStringWidth(String.valueOf(_lines.Get((int) (_i-1))),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_textsize));
 };
 }
};
 }else {
_textwidth = _canvas.MeasureStringWidth(_text,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_textsize));
 };
// The title is measured in bold at the title size, so a title wider than every text line sets the
// width.
if (_textwidth<_canvas.MeasureStringWidth(_title,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_titlesize))) { 
_textwidth = _canvas.MeasureStringWidth(_title,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (_titlesize));
 };
if (_textwidth<30) { 
_textwidth = (float) (30);};
// The bubble shrinks only when the text is narrower than the available width. For example, a text
// width of 100 in a width of 290 makes the label 100 wide and the bubble 135.
if (_width>_textwidth+25) { 
_lblmsg.setWidth((int) (_textwidth));
_bubble.setWidth((int) (_textwidth+25)+10);
if (_alignment==1 || _alignment==3) { 
// Right-aligned bubbles are moved so they end 10 pixels before the outer panel's right edge: 290 -
// (135 + 10) = 145.
_bubble.setLeft((int) (_innerbubble.getWidth()-(_bubble.getWidth()+10)));
 };
 };
if (_expand) { 
_bexpandir.Initialize(ba,"BEXPANDIR");
// The tag carries the full untruncated text, which the click handler reads back.
_bexpandir.setTag((Object)(_text));
_bexpandir.setText((Object)("..."));
_bexpandir.setTextSize((float) (18));
_bexpandir.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
// The "..." label is placed 32dip from the right edge and 37dip from the bottom, after the final width
// and height are set; in dip, so that its 18-point text fits it on any screen.
_bubble.AddView((android.view.View)(_bexpandir.getObject()),(int) (_bubble.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),(int) (_bubble.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (37))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
 };
// Bottom of this bubble in panel coordinates; this is the value returned.
_st = (int) (_innerbubble.getTop()+_innerbubble.getHeight());
 // draw the bubble's pointer on the side and corner given by the alignment
 switch (_alignment) {
// The top pointer fans four lines out from (1, 8) toward y 11 to 21. The bottom cases mirror this
// upward from the panel's height.
case 0:
_canvas.DrawLine((float) (1),(float) (8),(float) (13),(float) (11),_startcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_canvas.DrawLine((float) (1),(float) (8),(float) (11),(float) (15),_startcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_canvas.DrawLine((float) (1),(float) (8),(float) (11),(float) (18),_startcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_canvas.DrawLine((float) (1),(float) (8),(float) (11),(float) (21),_startcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 break;
case 1: {
_canvas.DrawLine((float) (_innerbubble.getWidth()-1),(float) (8),(float) (_innerbubble.getWidth()-13),(float) (11),_startcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_canvas.DrawLine((float) (_innerbubble.getWidth()-1),(float) (8),(float) (_innerbubble.getWidth()-11),(float) (15),_startcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_canvas.DrawLine((float) (_innerbubble.getWidth()-1),(float) (8),(float) (_innerbubble.getWidth()-11),(float) (18),_startcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_canvas.DrawLine((float) (_innerbubble.getWidth()-1),(float) (8),(float) (_innerbubble.getWidth()-11),(float) (21),_startcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 break; }
case 2:
_canvas.DrawLine((float) (1),(float) (_innerbubble.getHeight()-8),(float) (13),(float) (_innerbubble.getHeight()-11),_endcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_canvas.DrawLine((float) (1),(float) (_innerbubble.getHeight()-8),(float) (11),(float) (_innerbubble.getHeight()-15),_endcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_canvas.DrawLine((float) (1),(float) (_innerbubble.getHeight()-8),(float) (11),(float) (_innerbubble.getHeight()-18),_endcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_canvas.DrawLine((float) (1),(float) (_innerbubble.getHeight()-8),(float) (11),(float) (_innerbubble.getHeight()-21),_endcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 break;

case 3: {
_canvas.DrawLine((float) (_innerbubble.getWidth()-1),(float) (_innerbubble.getHeight()-8),(float) (_innerbubble.getWidth()-13),(float) (_innerbubble.getHeight()-11),_endcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_canvas.DrawLine((float) (_innerbubble.getWidth()-1),(float) (_innerbubble.getHeight()-8),(float) (_innerbubble.getWidth()-11),(float) (_innerbubble.getHeight()-15),_endcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_canvas.DrawLine((float) (_innerbubble.getWidth()-1),(float) (_innerbubble.getHeight()-8),(float) (_innerbubble.getWidth()-11),(float) (_innerbubble.getHeight()-18),_endcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_canvas.DrawLine((float) (_innerbubble.getWidth()-1),(float) (_innerbubble.getHeight()-8),(float) (_innerbubble.getWidth()-11),(float) (_innerbubble.getHeight()-21),_endcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 break; }
}
;
// The panel grows to fit this bubble plus 15 pixels, but it never shrinks here.
if (_st>_pnl.getHeight()) { 
_pnl.setHeight((int) (_st+15));};
return _st;
}
/**
 * Splits text into a List by walking it one character at a time and comparing each character with
 * delim. Text with no match becomes one item holding the whole string.
 */
public List  _split(String _text,String _delim) throws Exception{
List _lst = null;
int _i = 0;
int _previ = 0;
_lst = new List();
_lst.Initialize();
_i = 0;
_previ = 0;
_previ = 0;
{
final double step3 = 1;
final double limit3 = _text.length();
for (_i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i += step3 ) {
if ((_text.substring((int) (_i-1),_i)).equals(_delim)) { 
// Adds the piece between the previous match and this one. _previ then moves past the delimiter
// character.
_lst.Add((Object)(_text.substring(_previ,(int) (_i-1))));
_previ = _i;
 };
 }
};
// after the loop _i is one past the length, so _i-1 is the end of the text
_lst.Add((Object)(_text.substring(_previ,(int) (_i-1))));
return _lst;
}
/**
 * Must run before any other call, since it creates the BA context that _addbubble and the click
 * handler use.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventsmodule1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventsmodule = _eventsmodule1;
_eventname = _eventname1;
_clickedtag = "";
_startcolor = anywheresoftware.b4a.keywords.Common.Colors.Blue;
_endcolor = anywheresoftware.b4a.keywords.Common.Colors.Magenta;
_titlecolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_textsize = (int) (13);
_titlesize = (int) (13);
_margin = (int) (20);
return "";
}
/**
 * Changes only bubbles added after this call; bubbles already built keep their colours.
 */
public String  _setgradientcolors(int _start,int _end) throws Exception{
_startcolor = _start;
_endcolor = _end;
return "";
}
public String  _gettag() throws Exception{
return _clickedtag;
}

/**
 * Stores the sender, then reports every name as not found, so subs are not dispatched through this
 * method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
