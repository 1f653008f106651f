/*
 * Calls the ad-list and single-ad jobs of adspagingservice and adsservice and reads their replies
 * in order through Replies.next. start must run first in each test: it builds the AppDriver,
 * optionally logs a user in, and initialises both services on main.processBA. The helpers ids and
 * ad turn a reply's Entity list into card ids or a full adsmodel using the app's own parsers. Each
 * test then compares those ids or fields with the server's seeded ads.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.collections.List;
import apiserver.ApiServer;
import anywheresoftware.b4a.objects.collections.Map;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Ads-API jobs against the replacement server (no screen of the tree calls these services: the subs are
 *  called as the missing screens would), current city c11 (seeded ads a1-1, a2-1, a2-2). */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    adspagingservice cards;
    adsservice ads;
    Replies r;
    AppDriver app;

    /**
     * The app is created before any service so that main.processBA is ready; logIn chooses between
     * a logged-in Replies and an anonymous one.
     */
    void start(boolean logIn) throws Exception {
        app = Replies.app();
        userservice users = new userservice();
        users._initialize(main.processBA);
        r = logIn ? Replies.loggedIn(users) : new Replies();
        cards = new adspagingservice();
        cards._initialize(main.processBA);
        ads = new adsservice();
        ads._initialize(main.processBA);
    }

    /**
     * Each Entity element is a raw Map.MyMap, wrapped in a Map before _parsepageresult reads its
     * _pageid.
     */
    java.util.ArrayList<String> ids(main._apiresponse reply) throws Exception {
        java.util.ArrayList<String> ids = new java.util.ArrayList<>();
        for (Object o : reply.Entity.getObject()) {
            Map card = new Map();
            card.setObject((Map.MyMap) o);
            ids.add(cards._parsepageresult(card)._pageid);
        }
        return ids;
    }

    adsmodel ad(main._apiresponse reply) throws Exception {
        Map m = new Map();
        m.setObject((Map.MyMap) reply.Entity.Get(0));
        return ads._mappagedad(m);
    }

    /** The filtered list of the current city (a specialty chosen). */
    @Test
    public void filteredList() throws Exception {
        start(false);
        adsfiltermodel filter = new adsfiltermodel();
        filter._initialize(main.processBA);
        filter._specialtys.Add("s1");
        // Only specialty s1 is set in the filter, and of the three seeded ads only a1-1 is
        // expected to match it.
        cards._downloadadsbyfilter(r, 1, 10, 0, filter, true);
        assertEquals(java.util.Arrays.asList("a1-1"), ids(r.next()));
    }

    /** Text search in the current city (the word is in advertise a2's title). */
    @Test
    public void textSearch() throws Exception {
        start(false);
        cards._searchads(r, 1, 10, 0, "\u062d\u0633\u0627\u0628\u062f\u0627\u0631");
        assertEquals(java.util.Arrays.asList("a2-1", "a2-2"), ids(r.next()));
    }

    /** The city's ads, and those of a job category. */
    @Test
    public void adsOfTheCityAndOfAJob() throws Exception {
        start(false);
        cards._downloadallads(r, 1, 10, 0);
        // 3 is every seeded ad of c11: a1-1, a2-1 and a2-2.
        assertEquals(3, ids(r.next()).size());
        cards._downloadadsbyjobid(r, 1, 10, "j11");
        assertEquals(java.util.Arrays.asList("a1-1"), ids(r.next()));
    }

    /** One ad, by id and in the owner's view. */
    @Test
    public void openOneAd() throws Exception {
        start(true);
        ads._getbyid(r, "a2-1");
        adsmodel ad = ad(r.next());
        assertEquals("a2-1", ad._adid);
        assertEquals(2, ad._adlocations.getSize());
        // Asked with the logged-in user; Code 1 is the reply the test expects from the owner's
        // view.
        ads._getbyuserid(r, "a2-1");
        assertEquals(1, r.next().Code);
    }

    /** Delete one's ad: no reply on success, and the ad is gone. */
    @Test
    public void deleteAnAd() throws Exception {
        start(true);
        // The reply count is taken first, so the 1000 ms run can show that the delete added no
        // reply.
        int replies = r.got.size();
        cards._deleteadremote(r, "a2-2");
        app.run(Duration.ofMillis(1000));
        assertEquals(replies, r.got.size());
        ads._getbyid(r, "a2-2");
        // A Code of 100 or more is what the test takes as the ad no longer being returned.
        assertTrue(r.next().Code >= 100);
    }

    static adsmodel newAd() throws Exception {
        adsmodel ad = new adsmodel();
        ad._initialize(main.processBA);
        ad._adtitle = "Driver";
        ad._adcompanyname = "Co";
        ad._addetail = "Detail";
        ad._adsalarymax = "9";
        ad._adagesfrom = 20;
        ad._adagesto = 30;
        ad._adspecialtys.Add("s3");
        // Dates are set with leading zeros, but the posted JSON carries "1403/2/1", so the zero is
        // dropped when the ad is sent.
        ad._startdate._setdate("1403/02/01");
        ad._enddate._setdate("1410/12/29");
        return ad;
    }

    static List list(String... items) {
        List l = new List();
        l.Initialize();
        for (String i : items)
            l.Add(i);
        return l;
    }

    /** Submit an edit of ad a1-1 for moderation, keeping its picture; the server holds it, with the values sent, as a pending edit of a1-1. */
    @Test
    public void submitAnEditedAd() throws Exception {
        start(true);
        // Arguments as the test reads them back: degree d1, location c11, the existing picture
        // name and a1-1 as ParentId.
        ads._insertpendingad(r, newAd(), list("d1"), list("c11"), true, "", "seed-logo-blue.png", "a1-1");
        assertTrue(r.next().Code < 100);
        // ApiServer.posted gives the bodies the server received under Pendings as a JSON array;
        // the first one is this edit.
        org.json.JSONObject edit = new org.json.JSONArray(ApiServer.posted("Pendings")).getJSONObject(0);
        assertEquals("a1-1", edit.getString("ParentId"));
        assertEquals("[\"c11\"]", edit.getJSONArray("Locations").toString());
        assertEquals("seed-logo-blue.png", edit.getString("Picture"));
        org.json.JSONObject ad = edit.getJSONArray("Adss").getJSONObject(0);
        // The expected values come from newAd plus degree d1 and specialty s3, in the order the
        // JSON getters read them.
        assertEquals(java.util.Arrays.asList("Driver", "Detail", "[\"d1\"]", "[\"s3\"]", 20, 30, "9", "1403/2/1", "1410/12/29"),
                java.util.Arrays.asList(ad.getString("Title"), ad.getString("Detail"), ad.getJSONArray("Degrees").toString(), ad.getJSONArray("Specialtys").toString(),
                        ad.getInt("AgesFrom"), ad.getInt("AgesTo"), ad.getString("SalaryMax"), ad.getString("StartEmploymentDate"), ad.getString("EndEmploymentDate")));
    }
}
