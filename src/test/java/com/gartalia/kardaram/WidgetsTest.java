/*
 * Exercises the app's custom widgets inside a running main activity: a date picker, dialogs, help
 * overlay, loading overlay, specialty editor and circle reveal. startMain fixes the time zone,
 * runs main and takes its activityBA as the parent for every widget built here. Owner stands in
 * for the module that receives a widget's events and records them in order, and find locates views
 * by text or tag. Each test builds a widget, drives it with clicks or method calls, runs the app
 * briefly so posted work happens, and then checks the views or the events recorded.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /** Stands for the module that owns a widget (a screen, a page): records the events raised on it. */
    public static class Owner extends B4AClass.ImplB4AClass {
        public final ArrayList<String> calls = new ArrayList<>();
        /**
         * loadHtSubs registers this class's methods as subs, so an event raised under a name such
         * as "dp_closed" reaches the matching method. The "dp" and "cr" prefixes are the event
         * names the tests pass to the picker and the circle reveal.
         */
        Owner(BA parent) { ba = new BA(parent, this, null, "Owner"); ba.loadHtSubs(getClass()); }
        public void _dp_closed(boolean cancelled, String date) { calls.add("Closed " + date); }
        public void _sortitem(String index) { calls.add("SortItem " + index); }
        public void _helpfinish() { calls.add("HelpFinish"); }
        public void _cr_revealed() { calls.add("Revealed"); }
        public void _cr_unrevealed() { calls.add("UnRevealed"); }
    }

    /**
     * Replaced by specialtiesGoIntoTheButton with a new driver, which is why that test also
     * re-reads ba.
     */
    AppDriver app;
    BA ba;
    /**
     * Read when the instance is created, before startMain changes the default, so restoreZone puts
     * back the machine's own zone.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void startMain() throws Exception {
        // A fixed zone keeps the Persian to Gregorian dates and "today" the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        app = new AppDriver(main.class, false);
        // Three seconds let main finish creating its views before the tests use mostCurrent.
        app.run(Duration.ofSeconds(3));
        // Every widget in these tests is created under main's activity BA.
        ba = main.mostCurrent.activityBA;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Depth-first, and the first match wins; null if nothing matches. Unlike StartupTest.tap it
     * ignores visibility, so hidden views can be found.
     */
    static View find(View v, Object textOrTag) {
        // Calling equals on textOrTag keeps a view with a null tag from throwing.
        if (textOrTag.equals(v.getTag()) || v instanceof TextView && ((TextView) v).getText().toString().equals(textOrTag))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), textOrTag);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * The activity's root panel, under which widgets and dialogs add their views.
     */
    View root() { return (View) main.mostCurrent._activity.getObject(); }

    /** Runs the app until the condition holds; replies from background requests come in real time. */
    void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // At most 200 rounds of 100 ms, so up to 20 seconds of app time before giving up.
        for (int i = 0; i < 200 && !done.call(); i++) {
            app.run(Duration.ofMillis(100));
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.call());
    }

    /** With the server down the error view comes up; its retry hides it and runs main's connection check again, which fails again. */
    @Test
    public void errorViewRetryChecksAgain() throws Exception {
        // The first connection check fails and shows the error panel.
        waitFor(() -> main.mostCurrent._errorview._panel.getVisible());
        ((View) main.mostCurrent._errorview._lbltitle.getObject()).performClick();
        assertFalse(main.mostCurrent._errorview._panel.getVisible());
        // The second check fails again and shows the panel once more.
        waitFor(() -> main.mostCurrent._errorview._panel.getVisible());
    }

    /** main's optional-update prompt is a material dialog; its negative button reaches MBox2_Negative, which hides it. */
    @Test
    public void updatePromptNegativeReachesMain() throws Exception {
        // Raises the prompt directly, without going through a version check.
        main._download2();
        app.run(Duration.ofMillis(500));
        assertTrue(main.mostCurrent._mbox2.isShowing);
        // This text is the same as StartupTest.LATER.
        find(root(), "\u0628\u06cc\u062e\u06cc\u0627\u0644").performClick();
        app.run(Duration.ofMillis(500));
        assertFalse(main.mostCurrent._mbox2.isShowing);
    }

    /**
     * Builds a picker on a 300 by 60 panel in the activity, sets the starting date, then clicks
     * the display label so the day grid is open when the picker is returned.
     */
    psycopersiandatepicker picker(Owner owner, String date) throws Exception {
        psycopersiandatepicker p = new psycopersiandatepicker();
        // "dp" is the event name, so closing calls Owner._dp_closed.
        p._initialize(ba, owner, "dp");
        PanelWrapper base = new PanelWrapper();
        base.Initialize(ba, "");
        main.mostCurrent._activity.AddView((View) base.getObject(), 0, 0, 300, 60);
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        Map props = new Map();
        props.Initialize();
        // designercreateview takes the parent for its overlay from the "activity" entry.
        props.Put("activity", ba.vg);
        p._designercreateview(base, lbl, props);
        p._setselecteddate(date);
        // Lets posted layout work run before the label is clicked.
        app.run(Duration.ofMillis(200));
        ((View) p._displaylabel.getObject()).performClick();
        return p;
    }

    /** A picked day is reported to the owner and kept as the label's text, with its Gregorian date as the tag. */
    @Test
    public void datePickerReportsThePickedDay() throws Exception {
        Owner owner = new Owner(ba);
        psycopersiandatepicker p = picker(owner, "1402/7/1");
        // Day cells carry their full date as text or tag, which is what find matches here.
        find((View) p._panelmiddle.getObject(), "1402/7/5").performClick();
        assertEquals("[Closed 1402/7/5]", owner.calls.toString());
        assertEquals("1402/7/5", p._getselectedtext());
        // The tag is the Gregorian date of 1402/7/5 in yyyy/MM/dd form.
        assertEquals("2023/09/27", p._getselectedtag());
    }

    /**
     * Converts a cell's left edge into a column index, and the int cast drops any fraction. A cell
     * at left = 6 × cellwidth is column 6.
     */
    static int column(psycopersiandatepicker p, View cell) {
        return (int) (((anywheresoftware.b4a.BALayout.LayoutParams) cell.getLayoutParams()).left / p._cellwidth);
    }

    /** The picker's grid follows the calendar: Esfand has 30 days in a leap year and 29 otherwise, and months start on their weekday. */
    @Test
    public void dayGridFollowsTheCalendar() throws Exception {
        psycopersiandatepicker p = picker(new Owner(ba), "1399/12/1");
        ViewGroup grid = (ViewGroup) p._panelmiddle.getObject();
        // 7 header cells plus one cell per day: 37 for a 30-day Esfand in 1399.
        assertEquals(7 + 30, grid.getChildCount());
        // 1399/12/1 was a Friday: the left-most column (the grid runs right to left from Saturday)
        assertEquals(0, column(p, find(grid, "1399/12/1")));
        // Changing the date does not redraw the grid by itself; _filldays rebuilds it.
        p._setselecteddate("1402/7/1");
        p._filldays();
        assertEquals(7 + 30, grid.getChildCount());
        // 1402/7/1 was a Saturday: the right-most column
        assertEquals(6, column(p, find(grid, "1402/7/1")));
        p._setselecteddate("1402/12/1");
        p._filldays();
        // 36 cells: Esfand 1402 has 29 days.
        assertEquals(7 + 29, grid.getChildCount());
        psycopersiondatetime d = new psycopersiondatetime();
        d._initialize(ba);
        // The 29th is used because it exists in both leap and common years.
        d._setdate("1402/12/29");
        assertEquals("\u0627\u0633\u0641\u0646\u062f", d._getcurrentmonthname());
    }

    /** The first character typed into laySignUp's password field floats its hint up and shows the eye button. */
    @Test
    public void signUpPasswordHintFloats() throws Exception {
        // The flag must be set before the activity is created so it builds the sign-up layout.
        act_loginpassword._isregister = true;
        AppDriver login = new AppDriver(act_loginpassword.class, false);
        psycoedittexthintfloting edt = act_loginpassword.mostCurrent._edtpassword;
        // The hint's top is taken before typing, as the baseline for the shift.
        int top = edt._hintlabel.getTop();
        ((TextView) edt._edite.getObject()).setText("1");
        login.run(Duration.ofMillis(500));
        // The cast applies to the density before the multiplication, so the expected rise is 25
        // times the density's whole-number part.
        assertEquals(top - (int) BA.applicationContext.getResources().getDisplayMetrics().density * 25, edt._hintlabel.getTop());
        assertTrue(edt._buttoneye.getVisible());
        assertEquals("1", edt._gettext());
    }

    /** Logging in from act_loginpassword shows the progress dialog while the request runs. */
    @Test
    public void loginShowsTheProgressDialog() throws Exception {
        // False makes the activity build the login layout, which has the button found below.
        act_loginpassword._isregister = false;
        new AppDriver(act_loginpassword.class, false);
        ((TextView) act_loginpassword.mostCurrent._edtpassword._edite.getObject()).setText("1234");
        find((View) act_loginpassword.mostCurrent._activity.getObject(), "\u0648\u0631\u0648\u062f").performClick();
        // Robolectric's ShadowDialog keeps the most recently shown dialog.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d instanceof android.app.ProgressDialog && d.isShowing());
    }

    /** The loading overlay shows its text over the activity; hiding it also stops the animated image. */
    @Test
    public void loadingOverlayShowsAndStops() throws Exception {
        psycoloading l = new psycoloading();
        // "ld" is the event name; Owner has no subs for it, so none of its events are recorded.
        l._initialize(ba, new Owner(ba), "ld");
        Map props = new Map();
        props.Initialize();
        props.Put("activity", ba.vg);
        // Only the "activity" entry is used here; the base panel and label are passed as null.
        l._designercreateview(null, null, props);
        l._showloading("x");
        assertEquals("x", l._labelloading.getText());
        // An animation is attached to the image only while loading shows.
        assertNotNull(((View) l._imageview1.getObject()).getAnimation());
        l._hideloading();
        assertFalse(l._panelloading.getVisible());
        // Hiding clears the animation from the image, not just the panel.
        assertEquals(null, ((View) l._imageview1.getObject()).getAnimation());
    }

    /** Tapping a row's name reports its index once to SortItem, even on the row SelectItem checked. */
    @Test
    public void sortDialogReportsTheTappedRowOnce() throws Exception {
        Owner owner = new Owner(ba);
        anywheresoftware.b4a.objects.collections.List items = new anywheresoftware.b4a.objects.collections.List();
        items.Initialize();
        items.Add("A");
        items.Add("B");
        psycosortdialog sort = new psycosortdialog();
        // The last argument is false; items are the row names, indexed from 0.
        sort._initialize(ba, owner, items, false);
        // Checks row 1, the "B" row, before the tap, so the test covers a tap on the row that is
        // already checked.
        sort._selectitem(1);
        app.run(Duration.ofMillis(100));
        find(root(), "B").performClick();
        app.run(Duration.ofMillis(500));
        // Exactly one entry: the index is reported once, not once for the check and again for the
        // tap.
        assertEquals("[SortItem 1]", owner.calls.toString());
        assertFalse(sort._isshowing());
    }

    /** The filter dialog shows its placeholder parent and child rows. */
    @Test
    public void filterDialogShowsBothLists() throws Exception {
        psycofilterdialog f = new psycofilterdialog();
        f._initialize(ba);
        // Builds both lists and shows the dialog.
        f._buildfilterlists();
        assertTrue(f._matrialdialog.isShowing);
        // Placeholder rows are named with a "parent" or "child" prefix and a number.
        assertNotNull(find(root(), "parent10"));
        assertNotNull(find(root(), "child10"));
    }

    /** The help overlay walks its steps on taps and reports HelpFinish after the last. */
    @Test
    public void helpWalksItsStepsAndFinishes() throws Exception {
        Owner owner = new Owner(ba);
        psycohelp h = new psycohelp();
        // Help events go to owner; the overlay is added to main's activity.
        h._initialize(ba, main.mostCurrent._activity, owner);
        for (String t : new String[] {"one", "two"}) {
            psycohelp._helpitem item = new psycohelp._helpitem();
            item.Initialize();
            // Both steps point at the error view's title label, which exists once main has
            // started.
            item.view.setObject((View) main.mostCurrent._errorview._lbltitle.getObject());
            item.Titile = t;
            item.Text = t + " text";
            item.TextSize = 14;
            item.TitleSize = 16;
            item.FontBold = infrastructure._getiransansbold(ba);
            item.FontDefult = infrastructure._getiransans(ba);
            h._addhelp(item);
        }
        // Shows the first step; each tap on the overlay advances one step.
        h._showcurrenthelp();
        // The overlay is found by its tag and is rebuilt for each step, so it is looked up again
        // after every tap.
        View overlay = find(root(), "GartaliaHelp");
        assertNotNull(find(overlay, "one"));
        overlay.performClick();
        overlay = find(root(), "GartaliaHelp");
        assertNotNull(find(overlay, "two"));
        // Tapping the last step ends the walk, which raises HelpFinish.
        overlay.performClick();
        app.run(Duration.ofMillis(100));
        assertEquals("[HelpFinish]", owner.calls.toString());
        // The overlay is removed once the walk is over.
        assertEquals(null, find(root(), "GartaliaHelp"));
    }

    /** Typing asks the server for specialties; a picked suggestion is added as a row, a row's delete removes it, and closing writes the rest into the button. */
    @Test
    public void specialtiesGoIntoTheButton() throws Exception {
        // A new start of main, which replaces the activity, so ba is read again on the next line.
        app = new AppDriver(main.class, true);
        ba = main.mostCurrent.activityBA;
        de.amberhome.objects.appcompat.ACButtonWrapper btn = new de.amberhome.objects.appcompat.ACButtonWrapper();
        btn.Initialize(ba, "");
        psycospecialtyprofile sp = new psycospecialtyprofile();
        sp._initialize(ba, main.mostCurrent._activity, 0, btn);
        sp._showpanel();
        sp._edtspecialty.setText("\u0628\u0631\u0646\u0627\u0645\u0647");
        // Suggestions come from the server in real time, so the test waits for the two rows
        // instead of running for a fixed time.
        waitFor(() -> sp._lsvgetbyword._getitemcount() == 2);
        String name = "\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0646\u0648\u06cc\u0633 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f";
        // The label sits two levels below the row view that handles touches.
        View row = (View) find((View) sp._lsvgetbyword.scrollView.getObject(), name).getParent().getParent();
        // A single ACTION_UP at (5, 5) inside the row is treated as picking it.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        app.run(Duration.ofMillis(100));
        // Picking copies the suggestion's text into the edit box.
        assertEquals(name, sp._edtspecialty.getText());
        ((View) sp._lbladdspecialty.getObject()).performClick();
        sp._edtspecialty.setText("cd");
        ((View) sp._lbladdspecialty.getObject()).performClick();
        app.run(Duration.ofMillis(100));
        // Two rows: the picked name and "cd".
        assertEquals(2, sp._lsvspecialty._getitemcount());
        View added = find((View) sp._lsvspecialty.scrollView.getObject(), name);
        ((ViewGroup) added.getParent()).getChildAt(1).performClick();
        app.run(Duration.ofMillis(100));
        sp._hidepanel();
        // Only the remaining row, "cd", is written into the button's text.
        assertEquals("cd", btn.getText());
    }

    /** The reveal reports Revealed when the circle has grown and UnRevealed when it starts shrinking back; the content ends upright. */
    @Test
    public void circleRevealReportsBothWays() throws Exception {
        Owner owner = new Owner(ba);
        PanelWrapper content = new PanelWrapper();
        content.Initialize(ba, "");
        main.mostCurrent._activity.AddView((View) content.getObject(), 0, 0, 200, 200);
        circlereveal cr = new circlereveal();
        // "cr" is the event name, so Owner._cr_revealed and _cr_unrevealed receive the events.
        cr._initialize(ba, "cr");
        anywheresoftware.b4a.objects.ConcreteViewWrapper view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
        view.setObject((View) content.getObject());
        // The parent panel wraps the activity's root ViewGroup, and 0xff0000ff is opaque blue in
        // ARGB.
        cr._reveal(owner, view, (PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) ba.vg), 0xff0000ff, 10, 10, 0, 0, 30, 300);
        // One second lets the growing animation finish and raise Revealed.
        app.run(Duration.ofSeconds(1));
        assertEquals("[Revealed]", owner.calls.toString());
        cr._unreveal();
        // UnRevealed is recorded at once, before the app runs again, as the shrinking starts.
        assertEquals("[Revealed, UnRevealed]", owner.calls.toString());
        app.run(Duration.ofSeconds(1));
        android.view.animation.Animation a = ((View) content.getObject()).getAnimation();
        android.view.animation.Transformation t = new android.view.animation.Transformation();
        // Samples the animation just after its end; an identity matrix means the content is left
        // with no scale or offset.
        a.getTransformation(a.getStartTime() + a.getDuration() + 1, t);
        assertTrue(t.getMatrix().isIdentity());
    }

    /** The picker's month arrows roll over into the next and previous year, Today also sets the Gregorian tag, and the year grid fits its panel. */
    @Test
    public void pickerArrowsTodayAndYears() throws Exception {
        psycopersiandatepicker p = picker(new Owner(ba), "1402/12/1");
        // From Esfand 1402 the next month is Farvardin of the following year.
        p._buttonnextmonth_click();
        assertEquals("1403", p._labelyears.getText());
        // 38 cells: Farvardin has 31 days.
        assertEquals(7 + 31, ((ViewGroup) p._panelmiddle.getObject()).getChildCount());
        p._buttonbackmonth_click();
        // Back twice goes from 1403/1 to 1402/11.
        p._buttonbackmonth_click();
        assertEquals("1402", p._labelyears.getText());
        // 37 cells: Bahman has 30 days.
        assertEquals(7 + 30, ((ViewGroup) p._panelmiddle.getObject()).getChildCount());
        p._fillyears();
        ViewGroup years = (ViewGroup) p._panelmiddle.getObject();
        View last = years.getChildAt(years.getChildCount() - 1);
        // The last year cell's bottom must lie within the panel, with 2 px of slack for rounding.
        assertTrue(((anywheresoftware.b4a.BALayout.LayoutParams) last.getLayoutParams()).top + last.getLayoutParams().height <= p._panelmiddle.getHeight() + 2);
        p._btntoday_click();
        // Sets the global B4A date format to the one the tag uses, such as 2023/09/27.
        anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy/MM/dd");
        assertEquals(anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow()), p._getselectedtag());
    }

    /** A help step's title is measured by itself and stacked just above its message. */
    @Test
    public void helpTitleSitsAboveItsMessage() throws Exception {
        psycohelp h = new psycohelp();
        h._initialize(ba, main.mostCurrent._activity, new Owner(ba));
        PanelWrapper low = new PanelWrapper();
        low.Initialize(ba, "");
        // The target is placed 200 px above the activity's bottom, so the text is laid out over
        // it.
        main.mostCurrent._activity.AddView((View) low.getObject(), 50, main.mostCurrent._activity.getHeight() - 200, 100, 50);
        psycohelp._helpitem item = new psycohelp._helpitem();
        item.Initialize();
        item.view.setObject((View) low.getObject());
        item.Titile = "T";
        item.Text = "a message\nover\nthree lines";
        item.TextSize = 14;
        item.TitleSize = 14;
        item.FontBold = infrastructure._getiransans(ba);
        item.FontDefult = infrastructure._getiransans(ba);
        h._addhelp(item);
        h._showcurrenthelp();
        View title = find(find(root(), "GartaliaHelp"), "T");
        View message = find(find(root(), "GartaliaHelp"), item.Text);
        anywheresoftware.b4a.BALayout.LayoutParams tp = (anywheresoftware.b4a.BALayout.LayoutParams) title.getLayoutParams();
        anywheresoftware.b4a.BALayout.LayoutParams mp = (anywheresoftware.b4a.BALayout.LayoutParams) message.getLayoutParams();
        // The one-line title must be shorter than the three-line message, which shows it was
        // measured on its own.
        assertTrue(tp.height < mp.height);
        // The gap between the title's bottom and the message's top is 15 dp converted to px.
        assertEquals(mp.top - (int) (15 * BA.applicationContext.getResources().getDisplayMetrics().density), tp.top + tp.height);
    }

    /** A double space typed into the specialty box is dropped, not the letter after it; loaded specialties all fit the list's inner height. */
    @Test
    public void specialtyBoxSpacesAndLoadedRows() throws Exception {
        de.amberhome.objects.appcompat.ACButtonWrapper btn = new de.amberhome.objects.appcompat.ACButtonWrapper();
        btn.Initialize(ba, "");
        psycospecialtyprofile sp = new psycospecialtyprofile();
        sp._initialize(ba, main.mostCurrent._activity, 0, btn);
        sp._edtspecialty.setText("a  b");
        app.run(Duration.ofMillis(100));
        // A double space between letters is kept, and the "b" after it is not lost.
        assertEquals("a  b", sp._edtspecialty.getText());
        sp._edtspecialty.setText("ab  ");
        app.run(Duration.ofMillis(100));
        // A double space at the end is removed, leaving "ab".
        assertEquals("ab", sp._edtspecialty.getText());
        // Adds "ab" as the first row, so loading two more makes three.
        sp._lbladdspecialty_click();
        anywheresoftware.b4a.objects.collections.List more = new anywheresoftware.b4a.objects.collections.List();
        more.Initialize();
        more.Add("cd");
        more.Add("ef");
        sp._loadspecialties(more);
        // The inner panel has to be at least 3 × itemheight tall to hold all three rows.
        assertTrue(sp._lsvspecialty.scrollView.getPanel().getHeight() >= 3 * sp._itemheight);
    }

    /** A custom dialog's negative button is sized from its own text, not the previous one. */
    @Test
    public void dialogSizesTheNegativeButtonFromItsText() throws Exception {
        PanelWrapper content = new PanelWrapper();
        content.Initialize(ba, "");
        psycomatrialdialog d = new psycomatrialdialog();
        d._initialize(ba, main.getObject(), "");
        // Only the negative button gets text, so its width must come from this call.
        d._showdialog(content, 100, "a negative button text that is long", "", "", infrastructure._getiransans(ba), 0);
        // The expected width is a third of the bottom panel.
        assertEquals(d._panelbottom.getWidth() / 3, d._buttonnegative.getWidth());
    }
}
