/*
 * These tests call the invoice, promotion, job and specialty service subs directly, with a Sender
 * as the reply target, against ApiServer, with c11 as the city. Sender extends Replies and records
 * which reply sub each answer came through, then hands the answer to _apiresponse. r.next() then
 * yields the next reply, so each call is read back with next before the test goes on. start builds
 * the driver, optionally logs in, and creates the invoiceservice that bought uses to insert an
 * invoice and map the server's answer.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import apiserver.ApiServer;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Promotion plans, invoices and payments, products, other apps, job categories and specialty suggestions against the replacement
 *  server (their screens are missing: the subs are called as those screens would), current city c11. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    /** A sender that also keeps the replies these services raise under their own names. */
    public static class Sender extends Replies {
        /**
         * via keeps the reply sub names in the order the answers arrived.
         */
        public final java.util.ArrayList<String> via = new java.util.ArrayList<>();

        /**
         * Each forwarder records its name first, then passes the reply to the shared _apiresponse
         * so that next() returns it.
         */
        public String _apiresponseinvoice(main._apiresponse reply) {
            via.add("Invoice");
            return _apiresponse(reply);
        }

        public String _apiresponsepromotion(main._apiresponse reply) {
            via.add("Promotion");
            return _apiresponse(reply);
        }

        public String _apiresponsejob(main._apiresponse reply) {
            via.add("Job");
            return _apiresponse(reply);
        }
    }

    Sender r;
    AppDriver app;
    invoiceservice invoices;

    /**
     * When logIn is true, the login reply is taken with next, so the first next() in the test
     * belongs to the test's own call.
     */
    void start(boolean logIn) throws Exception {
        app = Replies.app();
        r = new Sender();
        if (logIn) {
            userservice users = new userservice();
            users._initialize(main.processBA);
            users._login(r, "09120000000", "moderator");
            r.next();
        }
        invoices = new invoiceservice();
        invoices._initialize(main.processBA);
    }

    /**
     * Each date string becomes a psycopersiondatetime through _setdate. The days are kept in the
     * given order.
     */
    List days(String... dates) throws Exception {
        List l = new List();
        l.Initialize();
        for (String d : dates) {
            psycopersiondatetime day = new psycopersiondatetime();
            day._initialize(main.processBA);
            day._setdate(d);
            l.Add(day);
        }
        return l;
    }

    /** The invoice of a bought plan as the server answers it. */
    invoicemodel bought() throws Exception {
        // The server's answer holds the new invoice as a MyMap in the first Entity element. It is
        // wrapped in a Map so _mapinvoice can read it.
        invoices._insertinvoice(r, "a1", "pm1", days("1403/5/10", "1403/5/12"));
        Map m = new Map();
        m.setObject((Map.MyMap) r.next().Entity.Get(0));
        return invoices._mapinvoice(m);
    }

    /** One plan by its id. */
    @Test
    public void onePlan() throws Exception {
        start(false);
        promotionservice plans = new promotionservice();
        plans._initialize(main.processBA);
        plans._downloadbyid(r, "pm4", "c11");
        assertEquals("pm4", ((promotionmodel) r.next().Entity.Get(0))._promotionid);
    }

    /** With the server down the plans' caller hears of it through the same reply as the plans, with Code 499. */
    @Test
    public void plansOfflineReportTheNetwork() throws Exception {
        // The server is stopped and nobody logs in, so the download can only fail on the network.
        new AppDriver(main.class, false);
        r = new Sender();
        promotionservice plans = new promotionservice();
        plans._initialize(main.processBA);
        plans._downloadall(r, "c11");
        assertEquals(499, r.next().Code);
        // via shows the network failure arrived through the promotion reply sub, the same one that
        // delivers the plans.
        assertEquals(Arrays.asList("Promotion"), r.via);
    }

    /**
     * slide builds a slidemodel of the given kind with fixed title and detail texts.
     */
    slidemodel slide(int kind) throws Exception {
        slidemodel s = new slidemodel();
        s._initialize(main.processBA);
        s.slideKind = kind;
        s.titleText = "Title";
        s.subtitleText = "Detail";
        return s;
    }

    /** The slide of an invoice changed, the invoice disabled, then deleted (Codes 2, 2, 5). */
    @Test
    public void changeAndDeleteAnInvoice() throws Exception {
        start(true);
        String id = bought()._invoiceid;
        invoices._changeslide(r, slide(1), id);
        // A changed slide and a changed enable flag both answer Code 2. The delete answers 5.
        assertEquals(2, r.next().Code);
        invoices._changeinvoiceenable(r, id, 0);
        assertEquals(2, r.next().Code);
        invoices._deleteinvoice(r, id);
        assertEquals(5, r.next().Code);
    }

    /** A store payment is recorded; it is confirmed (Code 6) only once the store reports it paid (498 before). */
    @Test
    public void payForAnInvoice() throws Exception {
        start(true);
        transactionmodel t = new transactionmodel();
        t._initialize(main.processBA);
        t._invoiceid = bought()._invoiceid;
        t._trackingcode = "TR-1";
        invoices._inserttransaction(r, t);
        invoices._updatetransaction(r, t);
        assertEquals(498, r.next().Code);
        // markPaid marks tracking code TR-1 as paid on the server, so the next update is
        // confirmed.
        ApiServer.markPaid("TR-1");
        invoices._updatetransaction(r, t);
        assertEquals(6, r.next().Code);
    }

    /** The job categories fetched into the table; a search by a (Persian, two-word) name. */
    @Test
    public void jobCategories() throws Exception {
        start(false);
        jobservice jobs = new jobservice();
        jobs._initialize(main.processBA);
        jobs._clearjobs();
        jobs._getalljobs();
        // _getalljobs has no reply target, so the test waits until the table holds the six seeded
        // jobs.
        Replies.until(app, () -> jobs._getjobscount() == 6);
        assertEquals(2, jobs._getjobs("ParentId='j2'").getSize());
        // The search asks for page 1 with 10 rows, and its first hit must be j12.
        jobs._searchbyname(r, "\u0628\u0631\u0642 \u0648", 1, 10);
        assertEquals("j12", ((jobmodel) r.next().Entity.Get(0))._jobid);
    }

    /** The service side of the profile's specialty box: a two-word specialty typed into it brings the server's suggestion
     *  (the term goes out encoded, its echo comes back decoded and matches the box). */
    @Test
    public void specialtySuggestion() throws Exception {
        // A plain driver with the server up is used here instead of Replies.app().
        app = new AppDriver(main.class, true);
        anywheresoftware.b4a.BA ba = main.mostCurrent.activityBA;
        de.amberhome.objects.appcompat.ACButtonWrapper btn = new de.amberhome.objects.appcompat.ACButtonWrapper();
        btn.Initialize(ba, "");
        psycospecialtyprofile sp = new psycospecialtyprofile();
        // The panel is built on main's activity and takes an initialized button.
        sp._initialize(ba, main.mostCurrent._activity, 0, btn);
        sp._showpanel();
        sp._edtspecialty.setText("\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0646\u0648\u06cc\u0633 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f");
        // Typing into the box starts the suggestion request. The wait lasts until the suggestion
        // list has rows, and exactly one is expected.
        Replies.until(app, () -> sp._lsvgetbyword._getitemcount() > 0);
        assertEquals(1, sp._lsvgetbyword._getitemcount());
    }
}
