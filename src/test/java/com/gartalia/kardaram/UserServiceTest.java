/*
 * Tests userservice, the local user store, together with the current user that
 * main.clipboardHelper exposes. started() runs main briefly so that main.processBA exists, then
 * builds a userservice on it. Each test turns the USER JSON into a Map, maps it to a user model
 * and saves it. It then reads the user back through clipboardHelper or userservice's own readers,
 * checking that the token, full name and specialties survive the round trip through storage.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
    /**
     * Specialtys is a JSON array, which the store keeps as comma text, so the readers must split
     * it back into a list.
     */
    static final String USER = "{\"Id\":\"u1\",\"Url\":\"\",\"UserName\":\"u\",\"Name\":\"Sara\",\"LastName\":\"Karimi\",\"Email\":\"s@x.ir\","
            + "\"EmailConfirmed\":true,\"CreateDate\":\"1402/1/1\",\"UpdateDate\":\"1402/1/2\",\"Phone\":\"09120000001\",\"Token\":\"t1\","
            + "\"Gender\":2,\"PictureName\":\"\",\"Soldier\":1,\"Marriage\":2,\"Age\":\"30\",\"LocationId\":\"l1\",\"DegreeId\":\"d2\","
            + "\"Specialtys\":[\"s1\",\"s2\"],\"Roles\":[1,3]}";

    static userservice started() throws Exception {
        // Half a second of main's start is enough to set main.processBA, which the next lines
        // need.
        new AppDriver(main.class, false).run(Duration.ofMillis(500));
        userservice users = new userservice();
        users._initialize(main.processBA);
        return users;
    }

    /**
     * NextObject reads one top-level JSON object into a Map.
     */
    static Map json(String text) throws Exception {
        JSONParser p = new JSONParser();
        p.Initialize(text);
        return p.NextObject();
    }

    /** The user kept as LogIn keeps it (table emptied, user saved) is the current user clipboard hands out. */
    @Test
    public void clipboardKeepsTheSavedUser() throws Exception {
        userservice users = started();
        // The table is emptied first so the saved user is the only row clipboardHelper can pick
        // up.
        users._deleteallusers();
        users._saveuser(users._maptouser(json(USER)));
        // Reloads clipboardHelper's copy of the current user from the store.
        main.clipboardHelper._inituserservice();
        assertEquals("t1", main.clipboardHelper._getcurrentuser()._token);
        assertEquals("Sara Karimi", main.clipboardHelper._getuserfullname());
        // The fixture fills in the fields that the completeness check requires.
        assertTrue(main.clipboardHelper._isprofilecomplete());
        // The two-element list shows the stored comma text was split back apart.
        assertEquals(Arrays.asList("s1", "s2"), main.clipboardHelper._getcurrentuser()._specialties.getObject());
    }

    /** The other readers keep the specialties (stored as comma text) and the degree; a text search finds the user. */
    @Test
    public void userReadersKeepSpecialtiesAndDegree() throws Exception {
        userservice users = started();
        // The table is not emptied here; the readers below look the user up by id or by name, so
        // earlier rows do not matter.
        users._saveuser(users._maptouser(json(USER)));
        assertEquals(Arrays.asList("s1", "s2"), users._getuserbyid("u1")._specialties.getObject());
        // The last argument is the fixture's first name, used as the search text; the result list
        // must contain this user first.
        assertEquals(Arrays.asList("s1", "s2"), ((usermodel) users._getuserssearch(10, 1, "", 0, "Sara").Get(0))._specialties.getObject());
        // The list parser takes a JSON array, so the single user is wrapped in brackets.
        assertEquals("d2", ((usermodel) users._parseuserlistjson("[" + USER + "]").Get(0))._degreeid);
    }
}
