/*
 * These tests start the app with the server up, then build each data service themselves on
 * main.processBA and feed it JSON through the map and array helpers, as server replies would
 * arrive. They check the local tables: fill, search by part of a name, paging, delete by condition
 * and product promotions. They also check invoice parsing from a single map and from a list
 * string. Each test clears its table before filling it, so rows left by earlier tests do not
 * change the counts.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The services' local tables and the invoice parsers, called as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class DataCacheTest {
    static void started() throws Exception {
        // 300 ms lets the launcher and the services it starts settle before the tests build their
        // own services.
        new AppDriver(main.class, true).run(Duration.ofMillis(300));
    }

    /**
     * Each call uses a new parser, and NextObject reads the JSON object at the start of the
     * string.
     */
    static Map map(String json) throws Exception {
        JSONParser p = new JSONParser();
        p.Initialize(json);
        return p.NextObject();
    }

    /**
     * NextArray reads the JSON array at the start of the string into a List.
     */
    static List array(String json) throws Exception {
        JSONParser p = new JSONParser();
        p.Initialize(json);
        return p.NextArray();
    }

    /** The job rows keep the ParentId they are filled with, and the lists are searched by a word of the name. */
    @Test
    public void listsAreFilledAndSearchedByAWord() throws Exception {
        started();
        jobservice jobs = new jobservice();
        jobs._initialize(main.processBA);
        jobs._clearjobs();
        jobs._syncjobs(array("[{\"Id\":\"j1\",\"Name\":\"Nurse\",\"UpdateDate\":\"1\",\"Status\":1,\"ParentId\":null,\"Count\":2},"
                + "{\"Id\":\"j2\",\"Name\":\"Night nurse\",\"UpdateDate\":\"1\",\"Status\":1,\"ParentId\":\"j1\",\"Count\":0}]"));
        // Only j2 has ParentId j1, so one row matches.
        assertEquals(1, jobs._getjobs("ParentId='j1'").getSize());
        // Searching for "nurse" matches both "Nurse" and "Night nurse", so the search ignores case
        // and matches a word anywhere in the name.
        assertEquals(2, jobs._searchjobs(10, 1, "", 0, "nurse").getSize());
        locationservice places = new locationservice();
        places._initialize(main.processBA);
        places._clearlocations();
        places._insertlocations(array("[{\"Id\":\"p1\",\"Name\":\"North\",\"UpdateDate\":\"1\",\"Status\":1,\"ParentId\":null},"
                + "{\"Id\":\"c1\",\"Name\":\"Port town\",\"UpdateDate\":\"1\",\"Status\":1,\"ParentId\":\"p1\"}]"));
        // "town" finds "Port town", whose id is c1.
        assertEquals("c1", ((locationmodel) places._getlocationslimited(10, 1, "", 0, "town").Get(0))._locationid);
        degreeservice degrees = new degreeservice();
        degrees._initialize(main.processBA);
        degrees._cleartable();
        degrees._savelist(array("[{\"Id\":\"d1\",\"Name\":\"Diploma\",\"UpdateDate\":\"1\",\"Status\":1},"
                + "{\"Id\":\"d2\",\"Name\":\"Master\",\"UpdateDate\":\"1\",\"Status\":1}]"));
        // The partial word "Mast" finds "Master", whose id is d2.
        assertEquals("d2", ((degreemodel) degrees._getpagefiltered(10, 1, "", 0, "Mast").Get(0))._degreeid);
        // page 2 holds the page's own rows, not every row up to its end
        assertEquals(1, degrees._getpagefiltered(1, 2, "", 0, "").getSize());
    }

    /**
     * Amount 5 is what the test reads back as the item's _promotionamount.
     */
    static final String PROMOTION = "{\"Id\":\"pr1\",\"Products\":\"x\",\"Name\":\"Top\",\"Detail\":\"d\",\"Duration\":1,\"Amount\":5,"
            + "\"OffAmount\":0,\"OffAmountType\":0,\"Status\":1,\"Promotion\":1}";

    /**
     * For example, item "B" gives products "B" and "B2". The second item's PromisedDate day is 19,
     * and Slide, DetailColor and InvoiceEnable become slideKind, detailColor and _invoiceenable.
     */
    static String invoice(String id, int slide, String item) {
        return "{\"Id\":\"" + id + "\",\"AdsId\":\"a1\",\"UserId\":\"u1\",\"Status\":1,\"InvoiceNumber\":7,\"Price\":500,\"InvoiceEnable\":1,"
                + "\"Slide\":" + slide + ",\"SlideColor\":2,\"TitleColor\":3,\"DetailColor\":4,\"PictureState\":1,\"Title\":\"T\",\"Detail\":\"D\","
                + "\"Picture\":\"p\",\"InvoiceItems\":[{\"ProductDetail\":\"pd\",\"ProductName\":\"" + item + "\",\"PromotionId\":\"pr1\","
                + "\"ProductId\":\"x\",\"PromisedDate\":\"1402/5/17\",\"EndPromisedDate\":\"1402/5/18\",\"Promotion\":" + PROMOTION + "},"
                + "{\"ProductDetail\":\"pd\",\"ProductName\":\"" + item + "2\",\"PromotionId\":\"pr1\",\"ProductId\":\"x\","
                + "\"PromisedDate\":\"1402/5/19\",\"EndPromisedDate\":\"1402/5/20\",\"Promotion\":" + PROMOTION + "}]}";
    }

    /** An invoice from the server keeps its slide kind, its items in order and each item's dates; the list parser reads each invoice. */
    @Test
    public void invoicesKeepTheirSlideAndItems() throws Exception {
        started();
        invoiceservice invoices = new invoiceservice();
        invoices._initialize(main.processBA);
        // _mapinvoice takes an already parsed Map, so Slide 3 becomes slideKind 3.
        invoicemodel one = invoices._mapinvoice(map(invoice("i1", 3, "A")));
        assertEquals(3, one._slidestate.slideKind);
        // 19 is the day of the second item's PromisedDate, "1402/5/19", which shows the items keep
        // their order.
        assertEquals(19, ((invoiceitemmodel) one._invoiceitems.Get(1))._promiseddate._day);
        assertEquals(5, ((invoiceitemmodel) one._invoiceitems.Get(1))._promotion._promotionamount);
        // Unlike _mapinvoice, the list parser takes the raw JSON array string.
        List list = invoices._parseinvoicelist("[" + invoice("i1", 3, "A") + "," + invoice("i2", 2, "B") + "]");
        invoicemodel two = (invoicemodel) list.Get(1);
        // The second invoice was built with slide 2, DetailColor 4 and InvoiceEnable 1.
        assertEquals(Arrays.asList(2, 4, 1), Arrays.asList(two._slidestate.slideKind, two._slidestate.detailColor, two._invoiceenable));
        assertEquals("B2", ((invoiceitemmodel) two._invoiceitems.Get(1))._productname);
    }

    /** A delete by a condition deletes only the matching rows; a product reads back with its promotions. */
    @Test
    public void cachesDeleteByConditionAndKeepProductPromotions() throws Exception {
        started();
        invoiceservice invoices = new invoiceservice();
        invoices._initialize(main.processBA);
        invoices._clearinvoices();
        invoices._saveinvoice(invoices._mapinvoice(map(invoice("i1", 1, "A"))));
        invoices._saveinvoice(invoices._mapinvoice(map(invoice("i2", 1, "B"))));
        // Of the two saved invoices, only i1 matches the condition, so one is left.
        invoices._deleteinvoiceswhere("Id='i1'");
        assertEquals(1, invoices._countinvoices());
        productservice products = new productservice();
        products._initialize(main.processBA);
        products.deleteAll();
        // The keys "Promations" and "Invocies" are spelled as productFromMap reads them.
        products.saveProduct(products.productFromMap(map(
                "{\"Id\":\"x\",\"Name\":\"Slide\",\"Promations\":[\"pr1\",\"pr2\"],\"Invocies\":\"\",\"Status\":1,\"Detail\":\"\"}")));
        products.saveProduct(products.productFromMap(map(
                "{\"Id\":\"y\",\"Name\":\"Line\",\"Promations\":[],\"Invocies\":\"\",\"Status\":1,\"Detail\":\"\"}")));
        // The product's promotion ids read back as the same list, in order.
        assertEquals(Arrays.asList("pr1", "pr2"), products.getById("x")._productpromotions.getObject());
        products.deleteWhere("Id='y'");
        assertEquals(1, products.getCount());
    }
}
