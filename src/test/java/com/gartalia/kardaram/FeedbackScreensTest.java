/*
 * Drives the app from its real start to the comment and support-conversation screens, logged in as
 * the seeded ordinary user. open and openAsUser log in through the service, open the drawer and
 * tap an entry by its text, then wait for the screen to be ready. The tests then type into the
 * screens' fields, tap buttons by their label, and compare what ApiServer.posted records with what
 * the screens show. SEND, OK and ASKED are exact label texts that the tests match.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import apiserver.ApiServer;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feedback and support screens from the app's start (act_comment, act_conversation), logged in as the
 *  seeded ordinary user. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {
    /**
     * SEND is the send button's label on both screens, and OK is the label of the button that
     * closes the warning dialog.
     */
    static final String SEND = "\u0627\u0631\u0633\u0627\u0644", OK = "\u200c\u200c\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645";
    /**
     * ASKED is the seeded user's message in the conversation; the conversation screen counts as
     * loaded once it is shown.
     */
    static final String ASKED = "\u0633\u0644\u0627\u0645\u060c \u0622\u06af\u0647\u06cc \u0634\u0631\u06a9\u062a \u0631\u0627 \u0686\u0637\u0648\u0631 \u062b\u0628\u062a \u06a9\u0646\u0645\u061f";

    /** The app is up, the seeded user logged in through userservice._login, and the drawer's entry opens its screen. */
    static AppDriver open(String entry, Callable<Boolean> opened) throws Exception {
        // StartupTest.launch and StartupTest.home bring the app to its home page, and openAsUser
        // does the rest.
        return openAsUser(StartupTest.home(StartupTest.launch()), entry, opened);
    }

    /** On the app's home, the seeded user logged in through userservice._login, and the drawer's entry opened. */
    static AppDriver openAsUser(AppDriver app, String entry, Callable<Boolean> opened) throws Exception {
        // The login goes straight through the service rather than the login screens, and r
        // collects its reply.
        Replies r = new Replies();
        Replies.users()._login(r, "09121111111", "1111");
        // The reply code must be 1 before the test goes on.
        assertEquals(1, r.next().Code);
        // The drawer is opened directly, and 200 ms of running lets it show before its entry is
        // tapped.
        act_main._openorhidedrawable();
        app.run(Duration.ofMillis(200));
        // tap returns false when no entry with that text is found, so a missing entry fails the
        // test here.
        assertTrue(StartupTest.tap(act_main.mostCurrent._drawer._navigationpanel.getObject(), entry));
        Replies.until(app, opened);
        // The condition is asserted again so that a wait which ends without it fails here rather
        // than in a later step.
        assertTrue(opened.call());
        return app;
    }

    /** The shown text views whose text contains text. */
    static int count(View v, String text) {
        // isShown is false when the view or any of its ancestors is hidden, so text on closed or
        // folded parts is not counted.
        int n = v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text) ? 1 : 0;
        // Children are counted recursively, so the result is the total for the whole subtree; the
        // folded answer gives 1, and 2 once it is opened.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                n += count(((ViewGroup) v).getChildAt(i), text);
        return n;
    }

    /** An empty text is refused before sending; the ticked subjects, the text and the user's e-mail and
     *  phone reach the server, and the screen closes with thanks. */
    @Test
    public void feedbackReachesTheServerWithItsSubjects() throws Exception {
        // The screen counts as ready only once its send button is initialized, meaning the layout
        // is loaded and the activity is not merely created.
        AppDriver app = open("\u0627\u0631\u0633\u0627\u0644 \u0646\u0638\u0631 \u0648 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f", () -> act_comment.mostCurrent != null && act_comment.mostCurrent._btnsend.IsInitialized());
        act_comment screen = act_comment.mostCurrent;
        StartupTest.tap(app, "\u067e\u06cc\u0634\u0646\u0647\u0627\u062f"); // a check box's click toggles it and reports no listener
        // The two subjects are ticked in this order, which is the order the posted Title field
        // joins them in.
        StartupTest.tap(app, "\u06af\u0632\u0627\u0631\u0634 \u0645\u0634\u06a9\u0644");
        // A text of spaces only must count as empty and be refused.
        screen._edittextcontent.setText("  ");
        assertTrue(StartupTest.tap(app, SEND));
        app.run(Duration.ofMillis(300));
        assertTrue(StartupTest.shows(app.current, "\u0645\u062a\u0646 \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f."));
        // "[]" means that nothing has been posted to Comments.
        assertEquals("[]", ApiServer.posted("Comments"));
        // Closes the warning dialog so the send button can be tapped again.
        assertTrue(StartupTest.tap(app, OK));
        screen._edittextcontent.setText("\u062c\u0633\u062a\u062c\u0648\u06cc \u0622\u06af\u0647\u06cc \u0628\u0627 \u0646\u0627\u0645 \u0634\u0631\u06a9\u062a \u0647\u0645 \u0628\u0627\u0634\u062f");
        assertTrue(StartupTest.tap(app, SEND));
        // The screen finishes only after the server has taken the comment, so this wait covers the
        // round trip.
        Replies.until(app, () -> screen.isFinishing());
        assertTrue(screen.isFinishing());
        assertEquals("\u0646\u0638\u0631 \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f. \u0633\u067e\u0627\u0633 \u0627\u0632 \u0647\u0645\u0631\u0627\u0647\u06cc \u0634\u0645\u0627", ShadowToast.getTextOfLatestToast());
        // The posted body is checked field by field as substrings, so the order of its fields does
        // not matter.
        String posted = ApiServer.posted("Comments");
        // The e-mail and phone are not typed on the screen; they come from the logged-in user's
        // stored record.
        for (String field : new String[] {"\"Title\":\"\u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u060c \u06af\u0632\u0627\u0631\u0634 \u0645\u0634\u06a9\u0644\"", "\"Comment\":\"\u062c\u0633\u062a\u062c\u0648\u06cc \u0622\u06af\u0647\u06cc \u0628\u0627 \u0646\u0627\u0645 \u0634\u0631\u06a9\u062a \u0647\u0645 \u0628\u0627\u0634\u062f\"",
                "\"Email\":\"sara@example.com\"", "\"Phone\":\"09121111111\""})
            assertTrue(posted, posted.contains(field));
    }

    static AppDriver conversation() throws Exception {
        // The support entry is opened, and the screen counts as loaded once ASKED is shown.
        return open("\u06af\u0641\u062a\u06af\u0648 \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc", () -> act_conversation.mostCurrent != null && StartupTest.shows(act_conversation.mostCurrent, ASKED));
    }

    /** The messages that the server holds show as bubbles, the user's right of the moderator's; the
     *  long answer is folded behind "...", which opens it whole. */
    @Test
    public void conversationShowsTheMessagesAndOpensALongOne() throws Exception {
        AppDriver app = conversation();
        View root = app.current.getWindow().getDecorView();
        String answer = "\u0622\u06af\u0647\u06cc \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f.";
        // Two getParent calls climb from each message's text view to its bubble, whose left edges
        // are then compared.
        View mine = (View) HomeTest.text(root, ASKED).getParent().getParent();
        View theirs = (View) HomeTest.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(answer)).getParent().getParent();
        // The user's bubble starts further right than the moderator's.
        assertTrue(mine.getLeft() > theirs.getLeft());
        // While folded, the answer is shown once.
        assertEquals(1, count(root, answer));
        assertTrue(StartupTest.tap(app, "..."));
        app.run(Duration.ofMillis(300));
        // After "..." is tapped the whole answer shows in a second view, so the count goes from 1
        // to 2.
        assertEquals(2, count(root, answer));
    }

    /** An empty message is not sent; a typed one is held by the server and then shows as a bubble (the field emptied). */
    @Test
    public void messageSentShowsOnceTheServerHasIt() throws Exception {
        AppDriver app = conversation();
        act_conversation screen = act_conversation.mostCurrent;
        // The Messages record is saved first, so that the empty send can be shown to have added
        // nothing.
        String before = ApiServer.posted("Messages");
        // The message field is still empty at this point.
        assertTrue(StartupTest.tap(app, SEND));
        app.run(Duration.ofMillis(500));
        assertEquals(before, ApiServer.posted("Messages"));
        screen._edtmessage.setText("\u0645\u0645\u0646\u0648\u0646\u060c \u062b\u0628\u062a \u06a9\u0631\u062f\u0645.");
        assertTrue(StartupTest.tap(app, SEND));
        // The field is emptied only once the server has the message, so this wait marks the send
        // as done.
        Replies.until(app, () -> screen._edtmessage.getText().isEmpty());
        // Exactly one bubble shows the new message, with no duplicate from the send itself.
        assertEquals(1, count(app.current.getWindow().getDecorView(), "\u0645\u0645\u0646\u0648\u0646\u060c \u062b\u0628\u062a \u06a9\u0631\u062f\u0645."));
        assertTrue(ApiServer.posted("Messages").contains("\"Message\":\"\u0645\u0645\u0646\u0648\u0646\u060c \u062b\u0628\u062a \u06a9\u0631\u062f\u0645.\""));
    }
}
