/*
 * Exercises the local storage of ads and cards under Robolectric, starting the app through
 * UserServiceTest.started so that main.processBA exists. Each test feeds the one fixture AD
 * through the JSON parsers into adsservice or adspagingservice. It then checks what is read back,
 * found by search and deleted.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local ad and card tables (no caller in the tree: the subs are called as a screen would). */
@RunWith(RobolectricTestRunner.class)
public class AdsCacheTest {
    /**
     * The assertions depend on these values: AgesTo 40, Specialtys s1 and s2, WorkExperience 2,
     * EndEmploymentDate in month 6, and a Title containing Nurse.
     */
    static final String AD = "{\"Id\":\"a1\",\"Name\":\"n\",\"UserId\":\"u1\",\"Title\":\"Nurse wanted\",\"CompanyName\":\"C\",\"Picture\":\"\","
            + "\"Specialtys\":[\"s1\",\"s2\"],\"Address\":\"A\",\"Detail\":\"D\",\"Sex\":1,\"Soldier\":0,\"AgesFrom\":20,\"AgesTo\":40,"
            + "\"SalaryMin\":5,\"SalaryMax\":\"9\",\"LimitedArea\":0,\"ExpireDate\":\"1402/2/1\",\"Degrees\":[],\"Marriage\":0,\"Phones\":[],"
            + "\"Status\":1,\"StartEmploymentDate\":\"1402/1/1\",\"EndEmploymentDate\":\"1402/6/1\",\"WorkExperience\":2,\"ShortLink\":\"x\",\"Share\":\"\",\"Locations\":[\"l1\"],\"Result\":0,\"ModeratorComment\":\"\",\"Invoices\":[]}";

    /** An ad is saved, read back with its ages and specialties, found by a word of its title, and deleted by a condition. */
    @Test
    public void adsTableKeepsFindsAndDeletesAnAd() throws Exception {
        UserServiceTest.started();
        adsservice ads = new adsservice();
        ads._initialize(main.processBA);
        // The table must exist before _savead writes to it.
        ads._createtable();
        ads._savead(ads._mappagedad(UserServiceTest.json(AD)));
        adsmodel read = ads._getadlocal("a1");
        assertEquals(40, read._adagesto);
        assertEquals(Arrays.asList("s1", "s2"), read._adspecialtys.getObject());
        assertEquals(1, ads._searchadsbytext(10, 1, "", 0, "Nurse").getSize());
        // The condition is passed as a raw expression; removing the only saved ad brings the count
        // to zero.
        ads._deletewhere("Id='a1'");
        assertEquals(0, ads._getadcount());
    }

    /** The JSON list reader reads every field of each ad from that ad (its dates too). */
    @Test
    public void adListParserReadsEachAd() throws Exception {
        UserServiceTest.started();
        adsservice ads = new adsservice();
        ads._initialize(main.processBA);
        // The fixture is wrapped in brackets to form a one-element list, and Get(0) returns that
        // element as an adsmodel.
        adsmodel ad = (adsmodel) ads._parseadlist("[" + AD + "]").Get(0);
        assertEquals(Arrays.asList("s1", "s2"), ad._adspecialtys.getObject());
        assertEquals(2, ad._adworkexperience);
        // 6 is the month field of "1402/6/1".
        assertEquals(6, ad._enddate._month);
    }

    /** Cards: found by a word of the title, deleted by a condition. */
    @Test
    public void cardsTableFindsAndDeletesACard() throws Exception {
        UserServiceTest.started();
        adspagingservice cards = new adspagingservice();
        cards._initialize(main.processBA);
        cards._insertpagemap();
        cards._insertpage(cards._parsepagedetail(UserServiceTest.json(AD)));
        // Only the last argument carries the search word; Nurse is found in the title "Nurse
        // wanted".
        assertEquals(1, cards._getpagespagedfiltered(1, 10, "", 0, "Nurse").getSize());
        cards._deletewhere("Id='a1'");
        assertEquals(0, cards._countads());
    }
}
