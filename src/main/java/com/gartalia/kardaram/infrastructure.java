/*
 * Shared static helpers for the app's screens: colours and fonts, label, edit text, spinner and
 * toolbar styling, loading indicators and fake shadows, bitmap work (circular crops, scaling, text
 * bitmaps), string formatting (phone numbers, thousand separators, percent codes, Persian digits),
 * intents to other apps and activity transitions. Every method is static and takes a BA context,
 * and many catch their own exceptions, store them with setLastException on processBA (or ba when
 * that is null), log them and return null or an empty result. The accessibility and stringUtils
 * statics are created by _process_globals, which must run before any label height fitting. Several
 * helpers build on others: _addtoolbar calls _addshadow and _filltoolbar, which styles through
 * _stylelabel; _copybitmapwithcanvas uses _createcircularcanvas and _drawbitmaponcanvas;
 * _createactionmenu ends in _addmenuitems.
 */
package com.gartalia.kardaram;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.B4XEncryption;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4j.object.JavaObject;

import com.rootsoft.imageprocessing.RSImageProcessing;

import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.MaterialCircleProgressWrapper;

import nicespinnerwrapper.niceSpinnerWrapper;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

public class infrastructure {
private static infrastructure mostCurrent = new infrastructure();
/**
 * Both statics stay null until _process_globals runs; stringUtils is what the label height fitting
 * methods measure with, so calling them earlier fails with a NullPointerException.
 */
public static Accessibility accessibility = null;
public static StringUtils stringUtils = null;
public Common __c = null;
public main _main = null;
public dbutils _dbutils = null;
public act_main _act_main = null;
public act_loginpassword _act_loginpassword = null;
public constantresource _constantresource = null;
public act_profile _act_profile = null;
public act_advertiseview _act_advertiseview = null;
public appdownloadservice _appdownloadservice = null;
public connectioncheck _connectioncheck = null;
public act_advertisebysort _act_advertisebysort = null;
public psycoanalytics _psycoanalytics = null;
public act_comment _act_comment = null;
public act_disign _act_disign = null;
public act_change _act_change = null;
public act_createadvertise _act_createadvertise = null;
public act_search _act_search = null;
public act_promotion _act_promotion = null;
public act_poyanproduct _act_poyanproduct = null;
public clipboardservice _clipboardservice = null;
public psycovalidation _psycovalidation = null;
public psycoexception _psycoexception = null;
public serviceupdatedownload _serviceupdatedownload = null;
public servicebigimagedownload _servicebigimagedownload = null;
public psycopersiandate _psycopersiandate = null;
public act_createads _act_createads = null;
public act_login _act_login = null;
public act_browser _act_browser = null;
public smsservice _smsservice = null;
public act_phoneconfirmed _act_phoneconfirmed = null;
public act_introduction _act_introduction = null;
public act_conversation _act_conversation = null;
public psycokeyboardinputtype _psycokeyboardinputtype = null;
public statemanager _statemanager = null;
public act_me _act_me = null;
public downloadservice _downloadservice = null;
public servicelogmanager _servicelogmanager = null;
public psycozip _psycozip = null;
public psycodeviceinfo _psycodeviceinfo = null;
public responsestatuscode _responsestatuscode = null;

/**
 * A code module has no instance object to hand out, so any caller of this gets a RuntimeException.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

// Builds the action menu entries for the given action ids and adds them to the activity
public static String _createactionmenu(BA ba, ActivityWrapper activity, String[] actions) throws Exception {
    List menuItems = new List();
    menuItems.Initialize();
    for (int i = 0; i <= actions.length - 1; i++) {
        String action = actions[i];
        // The three accepted ids are turned into text with BA.NumberToString, so an action matches
        // only if its string equals that exact text form of the constantresource number.
        Object[] options = new Object[3];
        options[0] = BA.NumberToString(constantresource.decodedNumberF0);
        options[1] = BA.NumberToString(constantresource.decodedNumberG1);
        options[2] = BA.NumberToString(constantresource.decodedNumberG2);
        // switchObjectToInt gives the index of the first option equal to the action, or -1 when
        // none matches, so unknown ids fall to the default branch and add nothing; a repeated id
        // in actions adds the same item twice.
        switch (BA.switchObjectToInt(action, options)) {
            case 0: {
                constantresource._actionmenuitem item = new constantresource._actionmenuitem();
                item.Initialize();
                item.imageName = "next";
                item.EventName = "miNext";
                item.AddToActionBar = true;
                item.Title = "\u0628\u0639\u062f\u06cc";
                menuItems.Add(item);
                break;
            }
            case 1: {
                constantresource._actionmenuitem item = new constantresource._actionmenuitem();
                item.Initialize();
                item.imageName = "back";
                item.EventName = "miback";
                item.AddToActionBar = true;
                item.Title = "\u0642\u0628\u0644\u06cc";
                menuItems.Add(item);
                break;
            }
            case 2: {
                constantresource._actionmenuitem item = new constantresource._actionmenuitem();
                item.Initialize();
                item.imageName = "load";
                item.EventName = "miload";
                item.AddToActionBar = true;
                item.Title = "\u0641\u06cc\u0644\u062a\u0631";
                menuItems.Add(item);
                break;
            }
            default:
                break;
        }
    }
    // The built list goes to _addmenuitems, which also opens the menu, so an empty actions array
    // still ends with OpenMenu on an activity that has no new items.
    _addmenuitems(ba, menuItems, activity);
    return "";
}

/**
 * Indexes 0 to 5 map to light background tones; any other index returns 0, which as an ARGB int is
 * fully transparent. Index 0 backs the empty state view, 1 the toolbar text, 3 the spinner and 5
 * its dropdown list.
 */
public static int _getpalettecolor(BA ba, int index) throws Exception {
    int color;
    switch (index) {
        case 0:
            color = Colors.RGB(250, 250, 250);
            break;
        case 1:
            color = Colors.RGB(235, 235, 235);
            break;
        case 2:
            color = Colors.RGB(185, 185, 185);
            break;
        case 3:
            color = Colors.RGB(232, 232, 232);
            break;
        case 4:
            color = Colors.RGB(255, 213, 126);
            break;
        case 5:
            color = Colors.RGB(240, 240, 240);
            break;
        default:
            color = 0;
            break;
    }
    return color;
}

/**
 * The font is loaded from the assets folder again on every call, so callers that style many views
 * each get their own wrapper.
 */
public static TypefaceWrapper _getiransans(BA ba) throws Exception {
    return (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
            TypefaceWrapper.LoadFromAssets("iransans.ttf"));
}

public static TypefaceWrapper _getiransansbold(BA ba) throws Exception {
    return (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
            TypefaceWrapper.LoadFromAssets("iransans_bold.ttf"));
}

/**
 * Inverse of _encryptstring: text goes in as UTF-8 bytes encrypted with the same fixed password,
 * and here the decrypted bytes are read back as UTF-8. There is no catch, so data that fails to
 * decrypt throws to the caller.
 */
public static String _decrypttostring(BA ba, byte[] data) throws Exception {
    byte[] bytes = new B4XEncryption().Decrypt(data, "ENCRYPTION_PASSWORD");
    return Common.BytesToString(bytes, 0, bytes.length, "UTF8");
}

public static byte[] _encryptstring(BA ba, String text) throws Exception {
    return new B4XEncryption().Encrypt(text.getBytes("UTF8"), "ENCRYPTION_PASSWORD");
}

// Shrinks, recolors and sets the typeface of every text view inside the toolbar
public static String _styletoolbartitle(BA ba, ACToolbarLightWrapper toolbar, AppCompatBase appCompat) throws Exception {
    ConcreteViewWrapper view = new ConcreteViewWrapper();
    BA.IterableList views = toolbar.GetAllViewsRecursive();
    int size = views.getSize();
    for (int i = 0; i < size; i++) {
        view.setObject((View) views.Get(i));
        // getObjectOrNull is used so the instanceof test simply fails for an empty entry instead
        // of throwing.
        if (view.getObjectOrNull() instanceof TextView) {
            LabelWrapper label = new LabelWrapper();
            label.setObject((TextView) view.getObject());
            label.setTextSize(label.getTextSize() - 4.0F);
            label.setTextColor(appCompat.GetThemeAttribute(ba, "colorPrimaryAccent"));
            label.setTypeface(constantresource._serif_typeface_titr.getObject());
        }
    }
    return "";
}

public static String _loadresources(BA ba) throws Exception {
    // Column names are held in constantresource; this only triggers their loading there.
    constantresource._loadcolumnnames(ba);
    return "";
}

// Draws the bitmap on a circular canvas and returns the clipped result
public static CanvasWrapper.BitmapWrapper _copybitmapwithcanvas(BA ba, CanvasWrapper.BitmapWrapper bitmap) throws Exception {
    try {
        if (bitmap.IsInitialized()) {
            CanvasWrapper canvas = _createcircularcanvas(ba);
            _drawbitmaponcanvas(ba, canvas, bitmap);
            bitmap = canvas.getBitmap();
        }
    } catch (Exception e) {
        (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(ba)));
        bitmap = null;
    }
    return bitmap;
}

public static String _finishactivities(BA ba, Object[] activities) throws Exception {
    try {
        for (Object activity : activities) {
            // CallSubDelayed queues the ActivityFinish sub on each target instead of calling it
            // now, so the targets finish after the current event completes. If any entry throws,
            // the catch ends the loop and the remaining entries are not handled.
            Common.CallSubDelayed(ba.processBA == null ? ba : ba.processBA, activity, "ActivityFinish");
        }
    } catch (Exception e) {
        (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        Common.Log(Common.LastException(ba).getMessage());
    }
    return "";
}

public static int _getredcolor(BA ba) throws Exception {
    return Colors.RGB(211, 67, 66);
}

public static int _gettealcolor(BA ba) throws Exception {
    return Colors.RGB(1, 145, 131);
}

public static int _getslatecolor(BA ba) throws Exception {
    return Colors.RGB(75, 88, 94);
}

public static int _getbluecolor(BA ba) throws Exception {
    return Colors.RGB(39, 101, 142);
}

public static int _getorangecolor(BA ba) throws Exception {
    return Colors.RGB(234, 102, 4);
}

/**
 * These three return the colour as text: Colors.RGB(49, 49, 49) is 0xFF313131, which as a signed
 * int is -13553359, so that is the string produced.
 */
public static String _getdarkgraycolortext(BA ba) throws Exception {
    return BA.NumberToString(Colors.RGB(49, 49, 49));
}

public static String _getgraycolortext(BA ba) throws Exception {
    return BA.NumberToString(Colors.RGB(131, 131, 131));
}

public static String _getgreencolortext(BA ba) throws Exception {
    return BA.NumberToString(Colors.RGB(1, 105, 95));
}

public static int _getpinkcolor(BA ba) throws Exception {
    return -535854;
}

// Reads a file and returns its bytes as a comma separated list
public static String _getbinaryfile(BA ba, String dir, String fileName) throws Exception {
    // An empty file reports no bytes available and yields the text form of Null instead of an
    // empty list.
    File.InputStreamWrapper input = File.OpenInput(dir, fileName);
    if (input.BytesAvailable() > 0) {
        // Java bytes are signed, so each value lies in -128 to 127; a file holding 0x41 and 0xFF
        // becomes "65,-1".
        byte[] buffer = Bit.InputStreamToBytes(input.getObject());
        List bytes = Common.ArrayToList(buffer);
        int size = bytes.getSize();
        StringBuilderWrapper sb = new StringBuilderWrapper();
        sb.Initialize();
        for (int i = 0; i <= size - 1; i++) {
            // The first value is added bare and every later one with a leading comma, so there is
            // no trailing separator.
            if (sb.getLength() == 0) {
                sb.Append(BA.ObjectToString(bytes.Get(i)));
            } else {
                sb.Append("," + BA.ObjectToString(bytes.Get(i)));
            }
        }
        return sb.ToString();
    }
    return BA.ObjectToString(Common.Null);
}

/**
 * Makes a 200 by 200 dip mutable bitmap and a canvas on it, clears it and then clips to a circle
 * centred at 100 dip with a 100 dip radius, so the circle touches all four edges and anything
 * drawn later stays inside it with transparent corners. The DoEvents calls let pending messages
 * run around the allocation. Any failure is logged and null is returned.
 */
public static CanvasWrapper _createcircularcanvas(BA ba) throws Exception {
    CanvasWrapper canvas;
    try {
        CanvasWrapper.BitmapWrapper bit = new CanvasWrapper.BitmapWrapper();
        Common.DoEvents();
        bit.InitializeMutable(Common.DipToCurrent(200), Common.DipToCurrent(200));
        Common.DoEvents();
        canvas = new CanvasWrapper();
        canvas.Initialize2(bit.getObject());
        CanvasWrapper.RectWrapper r = new CanvasWrapper.RectWrapper();
        r.Initialize(0, 0, bit.getWidth(), bit.getHeight());
        Rect rect = r.getObject();
        // Filling with colour 0 leaves the whole bitmap fully transparent before clipping.
        canvas.DrawRect(rect, 0, true, 0.0F);
        CanvasWrapper.PathWrapper p = new CanvasWrapper.PathWrapper();
        p.Initialize(0.0F, 0.0F);
        JavaObject jo = new JavaObject();
        jo.setObject(p.getObject());
        float x = Common.DipToCurrent(100);
        float y = Common.DipToCurrent(100);
        float radius = Common.DipToCurrent(100);
        // addCircle is called through JavaObject because the path wrapper does not expose it; the
        // "CW" string is passed for the path direction argument.
        jo.RunMethod("addCircle", new Object[]{x, y, radius, "CW"});
        canvas.ClipPath(p.getObject());
    } catch (Exception e) {
        (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(ba)));
        canvas = null;
    }
    return canvas;
}

public static String _emptystateview(BA ba, PanelWrapper parentPanel) throws Exception {
    // The icon is 65% of the screen width wide and keeps a 292:512 height to width ratio; the dip
    // conversions cancel out apart from rounding. At 1080 px wide, size is 702 and ratio is 702 *
    // 292 / 512 = 400.
    int size = Common.PerXToCurrent(65.0F, ba);
    int ratio = (int) ((double) (Common.DipToCurrent(292) * size) / Common.DipToCurrent(512));
    parentPanel.setColor(_getpalettecolor(ba, 0));
    LabelWrapper lbl = new LabelWrapper();
    lbl.Initialize(ba, "");
    // Left is half the screen minus half the icon, 540 - 351 = 189 in the example, and the top is
    // ratio above mid height, so the icon's bottom edge sits at 50% of the height.
    parentPanel.AddView(lbl.getObject(), (int) (Common.PerXToCurrent(50.0F, ba) - size / 2.0),
            Common.PerYToCurrent(50.0F, ba) - ratio, size, ratio);
    lbl.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(), "ApplicationIcon.png").getObject());
    LabelWrapper text = new LabelWrapper();
    text.Initialize(ba, "");
    parentPanel.AddView(text.getObject(), 0, Common.PerYToCurrent(70.0F, ba), Common.PerXToCurrent(100.0F, ba),
            Common.DipToCurrent(50));
    TypefaceWrapper typeface = _getiransansbold(ba);
    // The message label spans the full width at 70% of the height, gravity 17 is Android's CENTER
    // (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16), and colour 0 keeps its background transparent
    // over the panel colour.
    _stylelabel(ba, text, 20.0F, -7829368,
            "\u0628\u0627 \u06a9\u0627\u0631\u062f\u0627\u0631\u0645 \u062f\u06cc\u06af\u0647 \u06a9\u0627\u0631 \u062f\u0627\u0631\u0645",
            17, typeface, 0);
    return "";
}

public static String _donothing(BA ba) throws Exception {
    return "";
}

public static String _setlistitemscolor(BA ba, customlistview listView, int color) throws Exception {
    try {
        // With an empty list last is -1 and the loop does nothing; a failure is logged and the
        // method still returns an empty string.
        int last = listView._getitemcount() - 1;
        for (int i = 0; i <= last; i++) {
            ConcreteViewWrapper item = new ConcreteViewWrapper();
            item.setObject(listView._getpanelat(i).getObject());
            item.setColor(color);
        }
        return "";
    } catch (Exception e) {
        (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(ba)));
    }
    return "";
}

public static CanvasWrapper.BitmapWrapper _createtextbitmap(BA ba, int width, int height, int textSize, String text,
        TypefaceWrapper typeface, int color, int unused1, int unused2) throws Exception {
    CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
    bitmap.InitializeMutable(width, height);
    CanvasWrapper canvas = new CanvasWrapper();
    canvas.Initialize2(bitmap.getObject());
    // With RIGHT alignment the x of width puts the end of the text on the right edge, and the y of
    // height puts the baseline on the bottom edge, so parts of letters below the baseline fall
    // outside the bitmap.
    canvas.DrawText(ba, text, width, height, typeface.getObject(), textSize, color, BA.getEnumFromString(Paint.Align.class, "RIGHT"));
    return bitmap;
}

public static String _drawbitmaponcanvas(BA ba, CanvasWrapper canvas, CanvasWrapper.BitmapWrapper bitmap)
        throws Exception {
    CanvasWrapper.RectWrapper target = new CanvasWrapper.RectWrapper();
    target.Initialize(0, 0, canvas.getBitmap().getWidth(), canvas.getBitmap().getHeight());
    // A null source rect draws the whole bitmap, stretched to the canvas bitmap's full size
    // without keeping its aspect ratio, so a 400 by 300 image is squeezed into the square.
    canvas.DrawBitmap(bitmap.getObject(), (Rect) Common.Null, target.getObject());
    return "";
}

public static String _formatnumber(BA ba, String num) throws Exception {
    // Commas are stripped before parsing, and NumberFormat with 0 maximum fraction digits drops
    // decimals, so "1,234.6" parses as 1234.6 and comes back rounded with no decimal part. Text
    // that is not a number throws NumberFormatException to the caller.
    String formatted = Common.NumberFormat(Double.parseDouble(num.replace(",", "")), 0, 0);
    return formatted.length() == 0 ? BA.NumberToString(0) : formatted;
}

public static String _adjusteditextheight(BA ba, ACEditTextWrapper edt, LabelWrapper labelOfEditText) throws Exception {
    // The label is a measuring aid: it gets the edit text's content, and _fitlabelheight sets its
    // height to the measured text height, which needs stringUtils initialized and the label's
    // width already set.
    labelOfEditText.setText(BA.ObjectToCharSequence(edt.getText()));
    _fitlabelheight(ba, labelOfEditText);
    // Three bands by measured height: under 45 dip both become 45 dip; from 45 to just under 50
    // dip the edit text becomes 65 dip and the label 100 dip; otherwise the edit text is the label
    // height plus 20 dip, so a measured 80 dip gives a 100 dip edit text.
    if (labelOfEditText.getHeight() < Common.DipToCurrent(45)) {
        edt.setHeight(Common.DipToCurrent(45));
        labelOfEditText.setHeight(Common.DipToCurrent(45));
    } else if (labelOfEditText.getHeight() < Common.DipToCurrent(50)) {
        edt.setHeight(Common.DipToCurrent(65));
        labelOfEditText.setHeight(Common.DipToCurrent(100));
    } else {
        edt.setHeight(labelOfEditText.getHeight() + Common.DipToCurrent(20));
    }
    return "";
}

public static String _stylefloatinghintedittext(BA ba, psycoedittexthintfloting editText, TypefaceWrapper typeface,
        int textSize, int hintColor, int gravity, String hint, int textColor) throws Exception {
    editText._settypeface(typeface);
    editText._hintcolor(hintColor);
    // Text and hint sizes get the same inverse font scale, truncated to int; with a user scale of
    // 1.15 and a size of 14 this is 14 / 1.15 = 12.17, set as 12.
    editText._textsize((int) (Double.parseDouble(_getinversefontscale(ba)) * textSize));
    editText._hinttext(hint);
    editText._textcolor(textColor);
    editText._hinttextsize((int) (Double.parseDouble(_getinversefontscale(ba)) * textSize));
    return "";
}

public static String _styleedittext(BA ba, ACEditTextWrapper editText, TypefaceWrapper typeface, String text, int textSize,
        int hintColor, int gravity, String hint, int textColor) throws Exception {
    editText.setHint(hint);
    editText.setText((Object) text);
    editText.setHintColor(hintColor);
    editText.setTextColor(textColor);
    // Scaling by the inverse of the user's font scale cancels the system's scaling, so the text
    // shows at about the requested size whatever the accessibility setting.
    editText.setTextSize((float) (Double.parseDouble(_getinversefontscale(ba)) * textSize));
    editText.setGravity(gravity);
    editText.setTypeface(typeface.getObject());
    return "";
}

public static TypefaceWrapper _getfontawesometypeface(BA ba) throws Exception {
    return (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME());
}

public static String _getinversefontscale(BA ba) throws Exception {
    // Returned as text, so every caller parses it back with Double.parseDouble; a user scale of
    // 1.25 gives 0.8, turning a size of 20 into 16.
    return BA.NumberToString(1.0 / Accessibility.GetUserFontScale());
}

public static String _getlastpathsegment(BA ba, String url) throws Exception {
    String segment;
    try {
        // lastIndexOf gives -1 when there is no slash, so the whole string is returned;
        // "a/b/c.jpg" gives "c.jpg", and a trailing slash gives an empty string. A null url throws
        // inside the try and ends as an empty string.
        segment = url.substring(url.lastIndexOf("/") + 1);
    } catch (Exception e) {
        (ba.processBA != null ? ba.processBA : ba).setLastException(e);
        segment = "";
    }
    return segment;
}

public static String _getpackagename(BA ba) throws Exception {
    return "com.gartalia.kardaram";
}

public static String _getcurrentmethodname(BA ba) throws Exception {
    JavaObject jo = new JavaObject();
    jo.InitializeContext(ba.processBA != null ? ba.processBA : ba);
    // The method is looked up by reflection on the context object of processBA (or ba), so that
    // class must define getTheMethodName; otherwise the exception reaches the caller.
    return BA.ObjectToString(jo.RunMethod("getTheMethodName", (Object[]) Common.Null));
}

public static String _getuuid(BA ba) throws Exception {
    Reflection ref = new Reflection();
    // java.util.UUID.randomUUID is reached through reflection, and its toString gives the usual 36
    // character form with hyphens.
    ref.Target = ref.RunStaticMethod("java.util.UUID", "randomUUID",
            (Object[]) Common.Null, (String[]) Common.Null);
    return BA.ObjectToString(ref.RunMethod("toString"));
}

public static String _rateinbazaar(BA ba) throws Exception {
    IntentWrapper intent = new IntentWrapper();
    // The EDIT action with a details URI for this app's own package, limited by SetComponent to
    // one store app; nothing catches the failure, so if that app is missing StartActivity throws
    // to the caller.
    intent.Initialize("android.intent.action.EDIT", "bazaar://details?id=" + _getpackagename(ba));
    intent.SetComponent("com.farsitel.bazaar");
    Common.StartActivity(ba.processBA != null ? ba.processBA : ba, intent.getObject());
    return "";
}

public static String _commentinbazaar(BA ba) throws Exception {
    IntentWrapper intent = new IntentWrapper();
    intent.Initialize("android.intent.action.EDIT", "bazaar://details?id=" + _getpackagename(ba));
    intent.SetComponent("com.farsitel.bazaar");
    Common.StartActivity(ba.processBA != null ? ba.processBA : ba, intent.getObject());
    return "";
}

public static String _fitlabelheightifshorter(BA ba, LabelWrapper label) throws Exception {
    // Grows the label only: the height changes when it is not larger than the measured text
    // height, so a label that is already taller is left alone. The measurement uses the current
    // width and runs twice.
    if (label.getHeight()
            <= stringUtils.MeasureMultilineTextHeight(label.getObject(), BA.ObjectToCharSequence(label.getText()))) {
        label.setHeight(stringUtils.MeasureMultilineTextHeight(label.getObject(),
                BA.ObjectToCharSequence(label.getText())));
    }
    return "";
}

public static String _fitlabelheight(BA ba, LabelWrapper lbl) throws Exception {
    // Sets the height to the measured text height whether that grows or shrinks the label; the
    // width must already be final, since the wrapping depends on it.
    lbl.setHeight(stringUtils.MeasureMultilineTextHeight(lbl.getObject(),
            BA.ObjectToCharSequence(lbl.getText())));
    return "";
}

public static String _fitlabelheightiftaller(BA ba, LabelWrapper label) throws Exception {
    // The mirror of _fitlabelheightifshorter: only shrinks a label that is at least as tall as its
    // measured text.
    if (label.getHeight()
            >= stringUtils.MeasureMultilineTextHeight(label.getObject(), BA.ObjectToCharSequence(label.getText()))) {
        label.setHeight(stringUtils.MeasureMultilineTextHeight(label.getObject(),
                BA.ObjectToCharSequence(label.getText())));
    }
    return "";
}

public static boolean _inttoboolean(BA ba, int value) throws Exception {
    // Any non-zero value, negative ones included, counts as true.
    return value != 0;
}

// True when the text is neither null, blank nor the word "null"
public static boolean _hasvalue(BA ba, String text) throws Exception {
    // Blank is tested after trim, but the "null" test is not trimmed, so "NuLL" has no value while
    // " null " counts as having one.
    return text != null && text.trim().length() != 0 && !text.toLowerCase().equals("null");
}

public static boolean _ispackageinstalled(BA ba, String packageName) throws Exception {
    boolean installed;
    try {
        PackageManagerWrapper packageManager = new PackageManagerWrapper();
        // Every installed package name is compared; the loop does not stop at the first match. Any
        // failure while listing is caught and reported as not installed.
        List packages = packageManager.GetInstalledPackages();
        int last = packages.getSize() - 1;
        installed = false;
        for (int i = 0; i <= last; i++) {
            if (BA.ObjectToString(packages.Get(i)).equals(packageName)) {
                installed = true;
            }
        }
        return installed;
    } catch (Exception e) {
        (ba.processBA != null ? ba.processBA : ba).setLastException(e);
        installed = false;
    }
    return installed;
}

public static String _opentelegramsupport(BA ba) throws Exception {
    IntentWrapper intent = new IntentWrapper();
    intent.Initialize("android.intent.action.VIEW", "https://telegram.me/joinchat/INVITE_CODE");
    intent.SetComponent("org.telegram.messenger");
    // SetComponent limits the intent to one messaging app, and the result is then wrapped in a
    // chooser whose title is a fixed prefix followed by constantresource._app_title.
    intent.WrapAsIntentChooser("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646 " + constantresource._app_title);
    Common.StartActivity(ba.processBA != null ? ba.processBA : ba, intent.getObject());
    return "";
}

public static String _stylelabel(BA ba, LabelWrapper lbl, float textSize, int textColor, String text, int textGravity,
        TypefaceWrapper typeface, int color) throws Exception {
    try {
        // Steps run in order inside one try, so if any step throws, the later ones are skipped and
        // the label is left half styled, with the error only logged.
        lbl.setTypeface(typeface.getObject());
        // The text size is scaled by the inverse user font scale, as in the other styling helpers.
        lbl.setTextSize((float) (Double.parseDouble(_getinversefontscale(ba)) * textSize));
        lbl.setTextColor(textColor);
        lbl.setText(BA.ObjectToCharSequence(text));
        lbl.setGravity(textGravity);
        lbl.setColor(color);
    } catch (Exception e) {
        (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(ba)));
    }
    return "";
}

public static String _addmenuitems(BA ba, List menuItems, ActivityWrapper act) throws Exception {
    int last = menuItems.getSize() - 1;
    for (int i = 0; i <= last; i++) {
        // Each entry must be a constantresource._actionmenuitem; any other object fails with a
        // ClassCastException, and its imageName must name an app drawable.
        constantresource._actionmenuitem item = (constantresource._actionmenuitem) menuItems.Get(i);
        CanvasWrapper.BitmapWrapper image = _loadappdrawable(ba, item.imageName);
        if (image != null) {
            act.AddMenuItem3(BA.ObjectToCharSequence(item.Title), item.EventName,
                    image.getObject(), item.AddToActionBar);
        }
    }
    // The menu is opened right after the items are added, so callers get it shown without a
    // separate call.
    act.OpenMenu();
    return "";
}

public static CanvasWrapper.BitmapWrapper _loadappdrawable(BA ba, String drawableName) throws Exception {
    BitmapDrawable bd = new BitmapDrawable();
    // The drawable is looked up by resource name and cast to BitmapDrawable, so a drawable of any
    // other kind throws a ClassCastException here.
    bd.setObject((android.graphics.drawable.BitmapDrawable) AndroidResources.GetApplicationDrawable(drawableName));
    // When bd holds no object, a wrapper around Null is returned instead of a bitmap.
    return bd.IsInitialized()
            ? (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
            bd.getBitmap())
            : (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
            (Bitmap) Common.Null);
}

public static String _getappstring(BA ba, String name) throws Exception {
    String value = AndroidResources.GetApplicationString(name);
    // A missing string, or the text null in any casing, gives "Default".
    return value == null || value.toUpperCase().equals("NULL") ? "Default" : value;
}

// Scales the bitmap down to 8dip x 8dip
public static CanvasWrapper.BitmapWrapper _lowpicture(BA ba, CanvasWrapper.BitmapWrapper bitmap)
        throws Exception {
    try {
        RSImageProcessing processing = new RSImageProcessing();
        processing.Initialize();
        // The filter flag false scales without smoothing, and the passed wrapper is given the new
        // bitmap, so the caller's own wrapper changes too; at density 3 the result is 24 by 24 px.
        // On failure the error goes to psycoexception and null is returned.
        bitmap.setObject(processing.createScaledBitmap(bitmap.getObject(), Common.DipToCurrent(8),
                Common.DipToCurrent(8), false));
    } catch (Exception e) {
        (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        psycoexception._logexception(ba, "Infrastructure", "LowPicture");
        bitmap = null;
    }
    return bitmap;
}

public static TypefaceWrapper _getmaterialiconstypeface(BA ba) throws Exception {
    return (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS());
}

public static String _stylespinner(BA ba, niceSpinnerWrapper spinner, List items, int textSize) throws Exception {
    spinner.setDividerColor(new int[]{_gettealcolor(ba), _gettealcolor(ba), _gettealcolor(ba)});
    // The divider height is half a dip truncated to int: 0 px at density 1, 1 px at density 3.
    spinner.setDividerHeight((int) (Common.DipToCurrent(1) / 2.0));
    // The spinner gets the List's underlying java.util.List.
    spinner.attachDataSource((java.util.List) items.getObject());
    spinner.setDropdownListTextColor(-12303292);
    spinner.setSelectedTextColor(-12303292);
    spinner.setSelectedTextBackgroundColor(_getpalettecolor(ba, 3));
    // right | center vertical
    spinner.setGravity(21);
    spinner.setTypeface(_getiransans(ba).getObject());
    spinner.setTextSize((float) (Double.parseDouble(_getinversefontscale(ba)) * textSize));
    spinner.setColor(_getpalettecolor(ba, 3));
    spinner.setDropdownListBackgroundColor(_getpalettecolor(ba, 5));
    spinner.setTextColor(-12303292);
    return "";
}

public static CanvasWrapper.BitmapWrapper _loadnoimagebitmap(BA ba) throws Exception {
    return Common.LoadBitmap(File.getDirAssets(), "noimage.png");
}

public static CanvasWrapper.BitmapWrapper _loadprofileplaceholderbitmap(BA ba) throws Exception {
    return Common.LoadBitmap(File.getDirAssets(), "profile_guese.jpg");
}

public static Object _parseuri(BA ba, String uri) throws Exception {
    Object parsed;
    try {
        // The result is an android.net.Uri made through reflection; a failure is logged under the
        // act_Profile tag and null is returned.
        parsed = new Reflection()
                .RunStaticMethod("android.net.Uri", "parse", new Object[]{uri}, new String[]{"java.lang.String"});
    } catch (Exception e) {
        (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        psycoexception._logexception(ba, "act_Profile", "");
        parsed = null;
    }
    return parsed;
}

// Groups the digits as 3-4-4
public static String _formatphonenumber(BA ba, String number) throws Exception {
    String digits;
    try {
        // A null number throws here and is returned unchanged, so null comes back as null.
        digits = number.replace(" ", "");
    } catch (Exception e) {
        (ba.processBA != null ? ba.processBA : ba).setLastException(e);
        return number;
    }
    try {
        // Digits are grouped 3, 4, 4 with two spaces between groups. Under 5 characters they are
        // unchanged; 5 to 7 split after 3, so "1234567" becomes "123  4567"; 8 to 10 give three
        // groups; 11 or more keep only the first 11, so "021123456789" becomes "021  1234  5678".
        if (digits.length() < 5) {
            return digits;
        }
        if (digits.length() < 8) {
            return digits.substring(0, 3) + "  " + digits.substring(3, digits.length());
        }
        if (digits.length() < 11) {
            return digits.substring(0, 3) + "  " + digits.substring(3, 7) + "  " + digits.substring(7, digits.length());
        }
        return digits.substring(0, 3) + "  " + digits.substring(3, 7) + "  " + digits.substring(7, 11);
    } catch (Exception e) {
        (ba.processBA != null ? ba.processBA : ba).setLastException(e);
    }
    return digits;
}

// Groups the digits as 4-3-4
public static String _formatmobilenumber(BA ba, String number) throws Exception {
    String digits;
    try {
        digits = number.replace(" ", "");
    } catch (Exception e) {
        (ba.processBA != null ? ba.processBA : ba).setLastException(e);
        return number;
    }
    try {
        // The same bands as _formatphonenumber with groups of 4, 3, 4: "09121234567" becomes "0912
        // 123  4567" and "12345" becomes "1234  5"; characters past the eleventh are dropped.
        if (digits.length() < 5) {
            return digits;
        }
        if (digits.length() < 8) {
            return digits.substring(0, 4) + "  " + digits.substring(4, digits.length());
        }
        if (digits.length() < 11) {
            return digits.substring(0, 4) + "  " + digits.substring(4, 7) + "  " + digits.substring(7, digits.length());
        }
        return digits.substring(0, 4) + "  " + digits.substring(4, 7) + "  " + digits.substring(7, 11);
    } catch (Exception e) {
        (ba.processBA != null ? ba.processBA : ba).setLastException(e);
    }
    return digits;
}

public static String _addthousandseparators(BA ba, String num) throws Exception {
    String result;
    try {
        // Existing commas are removed first, so already grouped input is regrouped instead of
        // doubled.
        String digits = num.replace(",", "").trim();
        int last = digits.length() - 1;
        result = "";
        for (int i = 0; i <= last; i++) {
            result = result + digits.substring(i, i + 1);
            // A comma follows a character when the count of characters after it is a non-zero
            // multiple of 3: for "1234567" that is after i = 0 (6 remain) and i = 3 (3 remain),
            // giving "1,234,567". Empty input returns an empty string, and a null input throws
            // inside the try and also gives an empty string.
            if (i != digits.length() - 1 && (digits.length() - i - 1) % 3 == 0) {
                result = result + ",";
            }
        }
        return result;
    } catch (Exception e) {
        (ba.processBA != null ? ba.processBA : ba).setLastException(e);
        result = "";
    }
    return result;
}

/**
 * Creates the two shared statics used by the other helpers; it must run before the label height
 * fitting methods.
 */
public static String _process_globals() throws Exception {
    accessibility = new Accessibility();
    stringUtils = new StringUtils();
    return "";
}

// Replaces the percent codes back with their characters
public static String _urldecode(BA ba, String text) throws Exception {
    // The table is the one in _urlencode, walked in insertion order with each code replaced by its
    // character. Only these fourteen upper case codes are known, so "%2f" or "%3F" stay as they
    // are, and the text is trimmed first.
    String result = text.trim();
    Map codes = new Map();
    codes.Initialize();
    codes.Put(" ", "%20");
    codes.Put("!", "%21");
    codes.Put("#", "%23");
    codes.Put("$", "%24");
    codes.Put("&", "%26");
    codes.Put("'", "%27");
    codes.Put("(", "%28");
    codes.Put(")", "%29");
    codes.Put("*", "%2A");
    codes.Put("+", "%2B");
    codes.Put(",", "%2C");
    codes.Put("-", "%2D");
    codes.Put(".", "%2E");
    codes.Put("/", "%2F");
    int last = codes.getSize() - 1;
    for (int i = 0; i <= last; i++) {
        result = result.replace(BA.ObjectToString(codes.GetValueAt(i)), BA.ObjectToString(codes.GetKeyAt(i)));
    }
    return result;
}

// Replaces some special characters with their percent codes
public static String _urlencode(BA ba, String text) throws Exception {
    // Each listed character, including '-' and '.', is replaced by its code; "a b/c" becomes
    // "a%20b%2Fc". None of the codes holds a character that is itself encoded, so the order of the
    // replacements does not change the result, while '%' and any other character are left as they
    // are.
    String result = text.trim();
    Map codes = new Map();
    codes.Initialize();
    codes.Put(" ", "%20");
    codes.Put("!", "%21");
    codes.Put("#", "%23");
    codes.Put("$", "%24");
    codes.Put("&", "%26");
    codes.Put("'", "%27");
    codes.Put("(", "%28");
    codes.Put(")", "%29");
    codes.Put("*", "%2A");
    codes.Put("+", "%2B");
    codes.Put(",", "%2C");
    codes.Put("-", "%2D");
    codes.Put(".", "%2E");
    codes.Put("/", "%2F");
    int last = codes.getSize() - 1;
    for (int i = 0; i <= last; i++) {
        result = result.replace(BA.ObjectToString(codes.GetKeyAt(i)), BA.ObjectToString(codes.GetValueAt(i)));
    }
    return result;
}

public static String _replacenull(BA ba, String text, String replacement) throws Exception {
    // Replacement only happens when the text has no value, which means null, blank or some casing
    // of "null". A null text returns the replacement, and mixed casings such as "NULL" are left
    // untouched.
    if (text == null) {
        return replacement;
    }
    return !_hasvalue(ba, text) ? text.replace("null", replacement).replace("Null", replacement) : text;
}

/**
 * Searches direct children only, not nested panels, and returns the first child whose tag equals
 * the one given; a String "5" does not equal a number 5. With no match, or on failure, a wrapper
 * around Null comes back, so callers test IsInitialized.
 */
public static ConcreteViewWrapper _findviewbytag(BA ba, PanelWrapper parent, Object tag) throws Exception {
    ConcreteViewWrapper view;
    try {
        int last = parent.getNumberOfViews() - 1;
        for (int i = 0; i <= last; i++) {
            view = parent.GetView(i);
            if (view.getTag() != null && view.getTag().equals(tag)) {
                return view;
            }
        }
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Null);
    } catch (Exception e) {
        (ba.processBA != null ? ba.processBA : ba).setLastException(e);
        view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Null);
    }
    return view;
}

// Looks up the two animation resources by name and applies them as the activity transition
public static String _runactivitytransition(BA ba, String enterAnimation, String exitAnimation) throws Exception {
    Reflection reflection = new Reflection();
    // The app's package name is read from BA so that its R$anim class can be found; each animation
    // name is looked up as a static field there to get its resource id, and an unknown name throws
    // to the caller.
    String packageName = BA.ObjectToString(reflection.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
    int enterId = (int) BA.ObjectToNumber(reflection.GetStaticField(packageName + ".R$anim", enterAnimation));
    int exitId = (int) BA.ObjectToNumber(reflection.GetStaticField(packageName + ".R$anim", exitAnimation));
    reflection.Target = reflection.GetActivity(ba.processBA != null ? ba.processBA : ba);
    // overridePendingTransition takes effect for the activity start or finish that has just been
    // requested, so this runs right after StartActivity or finishing; the primitive int types are
    // given by name for the reflection call.
    reflection.RunMethod4("overridePendingTransition", new Object[]{enterId, exitId},
            new String[]{"java.lang.int", "java.lang.int"});
    return "";
}

public static String _applyhorizontaltransition(BA ba, boolean reversed, boolean isDoubleTranslation) throws Exception {
    // reversed with double translation uses _htozd and ztohd, reversed alone uses _htoz and ztoh,
    // forward without double translation uses htoz and zto_h, and forward with double translation
    // applies no transition.
    if (reversed) {
        if (isDoubleTranslation) {
            _runactivitytransition(ba, "_htozd", "ztohd");
        } else {
            _runactivitytransition(ba, "_htoz", "ztoh");
        }
    } else if (!isDoubleTranslation) {
        _runactivitytransition(ba, "htoz", "zto_h");
    }
    return "";
}

public static String _applyverticaltransition(BA ba, boolean reversed) throws Exception {
    if (reversed) {
        _runactivitytransition(ba, "bottomtotop", "bottomtotop2");
    } else {
        _runactivitytransition(ba, "toptobottom", "toptobottom2");
    }
    return "";
}

public static String _applyexittransition(BA ba) throws Exception {
    // Shares its exit animation with the forward vertical transition and differs only in the
    // entering animation.
    _runactivitytransition(ba, "toptobottomexite", "toptobottom2");
    return "";
}

// Builds a label showing five star icons (full, half or empty) for the given rating
public static LabelWrapper _createratinglabel(BA ba, double rating, int textColor, int textSize) throws Exception {
    LabelWrapper label = new LabelWrapper();
    label.Initialize(ba, "");
    label.setTextColor(textColor);
    label.setTextSize(textSize);
    // The star glyphs come from constantresource._serif_typeface_custom, which must be loaded
    // first.
    label.setTypeface(constantresource._serif_typeface_custom.getObject());
    int fullStars = (int) rating;
    if (fullStars != 0) {
        // For a rating x with whole part n of 1 or more, x % n is just x - n, so 3.5 % 3 leaves
        // 0.5; a rating below 1 keeps its value, so 0.5 stays 0.5.
        rating %= (double) fullStars;
    }
    // Only an exact half gives a half star: 3.5 gives three full, one half and one empty; 3.4 or
    // 3.6 give three full and two empty; 0.5 gives one half and four empty; anything from 5 up
    // gives five full.
    for (int i = 1; i <= 5; i++) {
        if (i <= fullStars) {
            label.setText(BA.ObjectToCharSequence(label.getText() + "\uf27d"));
        } else if (i == fullStars + 1 && rating == 0.5) {
            label.setText(BA.ObjectToCharSequence(label.getText() + "\uf27b"));
        } else {
            label.setText(BA.ObjectToCharSequence(label.getText() + "\uf27c"));
        }
    }
    return label;
}

// Surrounds the view with four translucent panels of growing opacity to fake a shadow
public static PanelWrapper _addshadow(BA ba, PanelWrapper parent, ConcreteViewWrapper view, int radius,
        boolean isCircle) throws Exception {
    // The container covers the full screen size from the parent's 0,0, so coordinates inside it
    // match the view's coordinates in the parent; returning it lets callers hide or remove the
    // whole shadow at once.
    PanelWrapper container = new PanelWrapper();
    container.Initialize(ba, "wrapper");
    parent.AddView(container.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
    new List().Initialize();
    PanelWrapper p4 = new PanelWrapper();
    p4.Initialize(ba, "p4");
    View p4View = p4.getObject();
    // Each ring reaches n dip past the view's left, top and right edges and 2n dip further down,
    // for n from 4 down to 1, with alpha 3, 7, 11 and 17. For a 100 by 100 view at 50,50 on
    // density 1, the outer ring is at 46,46 and is 108 by 108.
    int left4 = view.getLeft() - Common.DipToCurrent(4);
    int top4 = view.getTop() - Common.DipToCurrent(4);
    int width4 = Common.DipToCurrent(8) + view.getWidth();
    int height4 = view.getHeight();
    container.AddView(p4View, left4, top4, width4, Common.DipToCurrent(8) + height4);
    ColorDrawable drawable4 = new ColorDrawable();
    // For a circle the corner radius is half of the ring's width, which AddView has just set, so
    // each ring is drawn round; otherwise the passed radius is kept.
    if (isCircle) {
        radius = (int) (p4.getWidth() / 2.0);
    }
    drawable4.Initialize(Colors.ARGB(3, 0, 0, 0), radius);
    p4.setBackground(drawable4.getObject());
    PanelWrapper p3 = new PanelWrapper();
    p3.Initialize(ba, "p3");
    View p3View = p3.getObject();
    int left3 = view.getLeft() - Common.DipToCurrent(3);
    int top3 = view.getTop() - Common.DipToCurrent(3);
    int width3 = Common.DipToCurrent(6) + view.getWidth();
    int height3 = view.getHeight();
    container.AddView(p3View, left3, top3, width3, Common.DipToCurrent(6) + height3);
    ColorDrawable drawable3 = new ColorDrawable();
    if (isCircle) {
        radius = (int) (p3.getWidth() / 2.0);
    }
    drawable3.Initialize(Colors.ARGB(7, 0, 0, 0), radius);
    p3.setBackground(drawable3.getObject());
    PanelWrapper p2 = new PanelWrapper();
    p2.Initialize(ba, "p2");
    View p2View = p2.getObject();
    int left2 = view.getLeft() - Common.DipToCurrent(2);
    int top2 = view.getTop() - Common.DipToCurrent(2);
    int width2 = Common.DipToCurrent(4) + view.getWidth();
    int height2 = view.getHeight();
    container.AddView(p2View, left2, top2, width2, Common.DipToCurrent(4) + height2);
    ColorDrawable drawable2 = new ColorDrawable();
    if (isCircle) {
        radius = (int) (p2.getWidth() / 2.0);
    }
    drawable2.Initialize(Colors.ARGB(11, 0, 0, 0), radius);
    p2.setBackground(drawable2.getObject());
    // The rings are added from outermost to innermost, so each darker inner ring is drawn over the
    // lighter ones.
    PanelWrapper p1 = new PanelWrapper();
    p1.Initialize(ba, "p1");
    View p1View = p1.getObject();
    int left1 = view.getLeft() - Common.DipToCurrent(1);
    int top1 = view.getTop() - Common.DipToCurrent(1);
    int width1 = Common.DipToCurrent(2) + view.getWidth();
    int height1 = view.getHeight();
    container.AddView(p1View, left1, top1, width1, Common.DipToCurrent(2) + height1);
    ColorDrawable drawable1 = new ColorDrawable();
    int radius1 = isCircle ? (int) (p1.getWidth() / 2.0) : radius;
    drawable1.Initialize(Colors.ARGB(17, 0, 0, 0), radius1);
    p1.setBackground(drawable1.getObject());
    // BringToFront lifts the view within its own parent, which puts it above the container when
    // both share that parent.
    view.BringToFront();
    return container;
}

public static String _openinbazaar(BA ba) throws Exception {
    IntentWrapper intent = new IntentWrapper();
    // Same target as the rating intent but with the VIEW action, opening the store page instead of
    // the edit form.
    intent.Initialize("android.intent.action.VIEW", "bazaar://details?id=" + _getpackagename(ba));
    intent.SetComponent("com.farsitel.bazaar");
    Common.StartActivity(ba.processBA != null ? ba.processBA : ba, intent.getObject());
    return "";
}

public static String _gotohomescreen(BA ba) throws Exception {
    try {
        IntentWrapper intent = new IntentWrapper();
        // The MAIN action with the HOME category starts the launcher, sending the user to the home
        // screen while this app keeps running in the background; failures are only logged.
        intent.Initialize("android.intent.action.MAIN", "");
        intent.AddCategory("android.intent.category.HOME");
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(268435456);
        Common.StartActivity(ba.processBA == null ? ba : ba.processBA, intent.getObject());
    } catch (Exception e) {
        (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(ba)));
    }
    return "";
}

public static String _addloadingindicator(BA ba, PanelWrapper panel, MaterialCircleProgressWrapper loading, int top)
        throws Exception {
    // The indicator is 60 dip square, centred horizontally at 50% of the width minus 30 dip,
    // placed at the given top and left hidden, so callers show it by setting Visible; events are
    // raised under the name Loading.
    loading.Initialize(ba.processBA == null ? ba : ba.processBA, "Loading");
    loading.setCircleBackgroundEnabled(false);
    loading.setColors(new int[]{_gettealcolor(ba)});
    loading.setVisible(false);
    loading.setShowArrow(false);
    loading.setProgressStrokeWidth(Common.DipToCurrent(4));
    loading.BringToFront();
    panel.AddView(loading.getObject(), Common.PerXToCurrent(50.0F, ba) - Common.DipToCurrent(30), top,
            Common.DipToCurrent(60), Common.DipToCurrent(60));
    return "";
}

public static String _addloadingindicatorsmall(BA ba, PanelWrapper panel, MaterialCircleProgressWrapper loading, int top)
        throws Exception {
    // Half the size of _addloadingindicator: 30 dip square with a 2 dip stroke, centred at 50% of
    // the width minus 15 dip.
    loading.Initialize(ba.processBA == null ? ba : ba.processBA, "Loading");
    loading.setColors(new int[]{_gettealcolor(ba)});
    loading.setVisible(false);
    loading.setShowArrow(false);
    loading.setCircleBackgroundEnabled(false);
    loading.setProgressStrokeWidth(Common.DipToCurrent(2));
    loading.BringToFront();
    panel.AddView(loading.getObject(), Common.PerXToCurrent(50.0F, ba) - Common.DipToCurrent(15), top,
            Common.DipToCurrent(30), Common.DipToCurrent(30));
    return "";
}

// Converts Persian digits to Latin digits
public static String _persiandigitstolatin(BA ba, String text) throws Exception {
    // Only the Extended Arabic-Indic digits U+06F0 to U+06F9 are converted, so "۱۲۳" becomes
    // "123"; Arabic-Indic digits U+0660 to U+0669 and all other characters stay as they are.
    return text.replace("\u06f0", "0").replace("\u06f1", "1").replace("\u06f2", "2").replace("\u06f3", "3")
            .replace("\u06f4", "4").replace("\u06f5", "5").replace("\u06f6", "6").replace("\u06f7", "7")
            .replace("\u06f8", "8").replace("\u06f9", "9");
}

public static CanvasWrapper.BitmapWrapper _loadscaledbitmap(BA ba, int totalWidth, String path, String fileName) throws Exception {
    // Both bounds are the total width minus 32 dip, so at 1080 px on density 3 the bitmap is
    // sampled for 984 by 984 px.
    return Common.LoadBitmapSample(path, fileName, totalWidth - Common.DipToCurrent(32), totalWidth - Common.DipToCurrent(32));
}

public static String _fitlabelwidth(BA ba, LabelWrapper label) throws Exception {
    try {
        CanvasWrapper canvas = new CanvasWrapper();
        canvas.Initialize(label.getObject());
        // The width is measured with the IRANSans font at the label's current text size, whatever
        // typeface the label itself uses, plus 10 dip; failures are only logged.
        label.setWidth((int) (canvas.MeasureStringWidth(label.getText(), _getiransans(ba).getObject(),
                label.getTextSize()) + Common.DipToCurrent(10)));
    } catch (Exception e) {
        (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(ba)));
    }
    return "";
}

// The toolbar of a screen as the password step draws it: teal and shadowed across the top, the
// icon (FontAwesome) and the title on its right.
public static String _addtoolbar(BA ba, ActivityWrapper activity, ACToolbarLightWrapper toolbar, String icon,
        String title, int height) throws Exception {
    toolbar.Initialize(ba, "ToolBar");
    // The toolbar starts 5% of the width to the left of the screen and spans 105% of it; it must
    // be added before _addshadow, which reads its position and size to place the shadow rings.
    activity.AddView(toolbar.getObject(), -Common.PerXToCurrent(5.0F, ba), 0, Common.PerXToCurrent(105.0F, ba), height);
    // The activity is wrapped as a panel so _addshadow can add its full screen container there; a
    // radius of 0 and no circle give square shadow rings.
    _addshadow(ba, (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), activity.getObject()),
            (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), toolbar.getObject()), 0, false);
    _filltoolbar(ba, toolbar, icon, title, height);
    return "";
}

// Colours a toolbar teal and puts the icon and the title on its right.
public static String _filltoolbar(BA ba, ACToolbarLightWrapper toolbar, String icon, String title, int height) throws Exception {
    toolbar.setColor(_gettealcolor(ba));
    LabelWrapper lblIcon = new LabelWrapper();
    lblIcon.Initialize(ba, "");
    // The icon label is a square the toolbar's height on a side, in the FontAwesome font with
    // centred text, on a transparent background, in palette colour 1.
    _stylelabel(ba, lblIcon, 23.0F, _getpalettecolor(ba, 1), icon, Common.Gravity.CENTER, _getfontawesometypeface(ba), Colors.Transparent);
    toolbar.AddView(lblIcon.getObject(), height, height, Common.Gravity.RIGHT);
    LabelWrapper lblTitle = new LabelWrapper();
    lblTitle.Initialize(ba, "");
    // The two leading spaces become part of the shown title text; gravity is vertically centred
    // and right aligned, and the label is 90% of the screen width.
    _stylelabel(ba, lblTitle, 16.0F, _getpalettecolor(ba, 1), "  " + title, Common.Gravity.CENTER_VERTICAL + Common.Gravity.RIGHT,
            _getiransansbold(ba), Colors.Transparent);
    toolbar.AddView(lblTitle.getObject(), Common.PerXToCurrent(90.0F, ba), height, Common.Gravity.RIGHT);
    return "";
}

// A message in the material dialog with its one "got it" button, shown on the screen of ba.
public static String _showmessage(BA ba, Object module, String text) throws Exception {
    psycomatrialdialog dialog = new psycomatrialdialog();
    // Each call builds a new dialog for the given module; the title and the second button caption
    // are empty strings, and the first caption is a fixed text.
    dialog._initialize(ba, module, "");
    dialog._showtwobuttons("", text, "\u200c\u200c\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", "");
    return "";
}
}
