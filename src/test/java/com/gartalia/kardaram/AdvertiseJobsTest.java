/*
 * Drives advertiseservice against the server seeded with advertises a1 and a2 in c11, reading
 * replies in order through Replies.next. start builds the AppDriver and initialises the service,
 * logging a user in only for the tests that need an owner. titles and advertise parse a reply's
 * Entity list with the service's own parsers. The assertions therefore check both what the server
 * returns and how the app reads it.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.collections.Map;
import apiserver.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The advertise jobs against the replacement server; their screens are missing, so the subs are called as
 *  those screens would call them, with the current city c11 (seeded advertises a1 and a2). */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseJobsTest {
    advertiseservice service;
    Replies r;

    AppDriver app;

    void start(boolean logIn) throws Exception {
        app = Replies.app();
        userservice users = new userservice();
        users._initialize(main.processBA);
        r = logIn ? Replies.loggedIn(users) : new Replies();
        service = new advertiseservice();
        service._initialize(main.processBA);
    }

    /** The cards of a GetAll reply, parsed as the list screens parse them. */
    java.util.ArrayList<String> titles(main._apiresponse reply, boolean withResult) throws Exception {
        // withResult picks _parsepagingmodelwithresult, which is the parser used here for the
        // replies of _getalluseradvertise.
        java.util.ArrayList<String> titles = new java.util.ArrayList<>();
        for (Object o : reply.Entity.getObject()) {
            Map card = new Map();
            card.setObject((Map.MyMap) o);
            titles.add((withResult ? service._parsepagingmodelwithresult(card) : service._parsepagingmodel(card))._pagetitle);
        }
        return titles;
    }

    advertisemodel advertise(main._apiresponse reply) throws Exception {
        Map m = new Map();
        m.setObject((Map.MyMap) reply.Entity.Get(0));
        return service._parseadvertisemodel(m);
    }

    /** The city's advertises, newest first. */
    @Test
    public void advertisesOfTheCity() throws Exception {
        start(false);
        service._getall(r, 1, 10, 0);
        // 2 is the seeded a1 and a2.
        assertEquals(2, titles(r.next(), false).size());
    }

    /** The city's advertises of a job category. */
    @Test
    public void advertisesOfAJob() throws Exception {
        start(false);
        service._getallbyjobid(r, 1, 10, "j11");
        assertEquals(java.util.Arrays.asList("\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0646\u0648\u06cc\u0633 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f"), titles(r.next(), false));
    }

    /** The logged-in user's own advertises, by user id and paged by token. */
    @Test
    public void theUsersOwnAdvertises() throws Exception {
        start(true);
        service._getalluseradvertise(r);
        // The unpaged call returns all 4 of the user's advertises; the paged call with 1 and 3
        // returns a page of 3.
        assertEquals(4, titles(r.next(), true).size());
        service._getalluseradvertise2(r, 1, 3);
        assertEquals(3, titles(r.next(), true).size());
    }

    /** An advertise opened by id, then by its short link. */
    @Test
    public void openAnAdvertiseByIdAndByShortLink() throws Exception {
        start(false);
        service._getbyid(r, "a1");
        advertisemodel ad = advertise(r.next());
        // Advertise a1 holds one ad, whose AgesTo is 35, and its first phone is checked as stored.
        assertEquals(1, ad._pageitems.getSize());
        assertEquals("02100000001", ((phonemodel) ad._adphones.Get(0))._phone);
        assertEquals(35, ((adsmodel) ad._pageitems.Get(0))._adagesto);
        // The short link id from the first reply must open the same advertise, compared by title.
        service._getbyshortlinkid(r, ad._adshortlinkid);
        assertEquals(ad._adtitle, advertise(r.next())._adtitle);
    }

    /** The owner's view of an advertise, with its invoices (a plan ordered for it first). */
    @Test
    public void ownerViewOfAnAdvertise() throws Exception {
        start(true);
        invoiceservice invoices = new invoiceservice();
        invoices._initialize(main.processBA);
        psycopersiondatetime day = new psycopersiondatetime();
        day._initialize(main.processBA);
        day._setdate("1403/5/10");
        anywheresoftware.b4a.objects.collections.List days = new anywheresoftware.b4a.objects.collections.List();
        days.Initialize();
        days.Add(day);
        // An invoice for plan pm1 on one day is posted for a1; its reply comes later, so the test
        // waits until the server has received it before asking for the owner's view.
        invoices._insertinvoice(r, "a1", "pm1", days);
        Replies.until(app, () -> ApiServer.posted("Invoices").contains("pm1"));
        service._getbyiduser(r, "a1");
        main._apiresponse reply = r.next();
        assertEquals(1, reply.Code);
        Map m = new Map();
        m.setObject((Map.MyMap) reply.Entity.Get(0));
        anywheresoftware.b4a.objects.collections.List gallery = service._parseadvertisewithinvoices(m)._adinvoices;
        assertEquals(1, gallery.getSize());
        // The first invoice's first item carries pm1 as its promotion id.
        assertEquals("pm1", ((invoiceitemmodel) ((invoicemodel) gallery.Get(0))._invoiceitems.Get(0))._promotionid);
    }

    /** Change the status of an advertise (Code 2) and renew it (Code 4); the same through the Ads API. */
    @Test
    public void changeStatusAndRenew() throws Exception {
        start(true);
        // Success is reported through distinct codes: 2 for a status change and 4 for a renewal,
        // for both advertise a1 and its ad a1-1.
        service._changestatus(r, "a1", 2);
        assertEquals(2, r.next().Code);
        service._updateexpiredate(r, "a1");
        assertEquals(4, r.next().Code);
        adsservice ads = new adsservice();
        ads._initialize(main.processBA);
        ads._changestatus(r, "a1-1", 2);
        assertEquals(2, r.next().Code);
        ads._updateexpiredate(r, "a1-1");
        assertEquals(4, r.next().Code);
    }
}
