/*
 * Calls the validation and status-message helpers directly, without starting the app, and checks
 * their answers on fixed inputs. psycovalidation covers e-mail, mobile number, national code and
 * username rules, and gives an error text for a day, month and year that do not form a valid date.
 * responsestatuscode maps a numeric reply status to its display text once its globals have been
 * set up.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /** The form rules accept and reject as written. */
    @Test public void validationRules() throws Exception {
        // Without an "@" the same characters are rejected.
        assertTrue(psycovalidation._isvalidemail(null, "a.b@c.ir"));
        assertFalse(psycovalidation._isvalidemail(null, "a.b.ir"));
        // The 10-digit number without its leading 0 is rejected.
        assertTrue(psycovalidation._isvalidmobilenumber(null, "09123456789"));
        assertFalse(psycovalidation._isvalidmobilenumber(null, "9123456789"));
        // The two national codes differ only in their last digit, so the rule depends on that
        // digit and not just on the length.
        assertTrue(psycovalidation._isvalidnationalcode(null, "1234567891"));
        assertFalse(psycovalidation._isvalidnationalcode(null, "1234567890"));
        // An underscore is accepted in a username, but a digit is not.
        assertTrue(psycovalidation._isvalidusername(null, "user_name"));
        assertFalse(psycovalidation._isvalidusername(null, "user1name"));
    }

    /** Persian months 1-6 have 31 days, 7-12 have 30, and there is no month 13. */
    @Test public void persianMonthDayLimits() throws Exception {
        // An empty error text means the date is accepted, so day 31 passes for months 1 and 6.
        assertEquals("", psycovalidation._getdateerrormessage(null, "1399", "1", "31"));
        assertEquals("", psycovalidation._getdateerrormessage(null, "1399", "6", "31"));
        assertFalse(psycovalidation._getdateerrormessage(null, "1399", "6", "32").isEmpty());
        // Day 31 fails from month 7 on, and day 32 fails even in month 6.
        assertFalse(psycovalidation._getdateerrormessage(null, "1399", "7", "31").isEmpty());
        // Month 13 is refused even with a valid day.
        assertFalse(psycovalidation._getdateerrormessage(null, "1399", "13", "1").isEmpty());
    }

    /** Each status code gets its own text: 3 invalid request, 5 error, 6 duplicate, 8 phone exists. */
    @Test public void statusCodeTexts() throws Exception {
        // The globals are set up before any lookup so that the message table is filled.
        responsestatuscode._process_globals();
        assertEquals("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0646\u0627 \u0645\u0639\u062a\u0628\u0631", responsestatuscode._getmessage(null, 3));
        assertEquals("\u062e\u0637\u0627\u06cc\u06cc \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a", responsestatuscode._getmessage(null, 5));
        assertEquals("\u0645\u0642\u062f\u0627\u0631 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647 \u062a\u06a9\u0631\u0627\u0631\u06cc \u0645\u06cc\u0628\u0627\u0634\u062f.", responsestatuscode._getmessage(null, 6));
        // For code 8 only the start of the text is checked.
        assertTrue(responsestatuscode._getmessage(null, 8).startsWith("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646"));
    }
}
