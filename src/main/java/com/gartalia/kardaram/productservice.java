/*
 * Keeps a local SQLite table of products and fetches the product list for a location from the
 * server. The local side creates the table on initialisation, then converts rows to productmodel
 * objects and back, with the Promations column holding a JSON array as text. Every database method
 * catches its own exceptions, logs the message and returns an empty or Null result. downloadAll
 * stores a callback in eventTarget and starts an httpjob; its completion comes back through
 * callSub to _jobdone, which builds an apiresponse and hands it to that callback's ApiResponse
 * sub.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Product Service Class
 * Local storage of products and their download from the server
 */
@SuppressWarnings("unused")
public class productservice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    
    /**
     * Sub lookup table shared by all instances: the first instance fills it in innerInitialize and
     * later instances pass the filled table straight into their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * The object whose ApiResponse sub receives the outcome of a download. There is only one per
     * instance, so a second downloadAll call before the first job finishes sends both replies to
     * the newer callback.
     */
    public Object eventTarget = null;
    public main _main = null;
    public dbutils _dbutils = null;
    public act_main _act_main = null;
    public infrastructure _infrastructure = null;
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
     * Builds this instance's BA only once, so repeated calls keep the first context, and then runs
     * class_globals. In shell mode it calls the method by reflection; otherwise it raises the
     * class_globals event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.productservice");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", productservice.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    
    public String _class_globals() throws Exception {
        // Gives eventTarget a non-null placeholder until _initialize or downloadAll replaces it.
        eventTarget = new Object();
        return "";
    }
    
    /** Create Table */
    public String createTable() throws Exception {
        try {
            Map column = new Map();
            column.Initialize();
            
            column.Put("Id", dbutils._db_text);
            column.Put("Name", dbutils._db_text);
            column.Put("Promations", dbutils._db_text);
            column.Put("Invocies", dbutils._db_text);
            column.Put("Detail", dbutils._db_text);
            column.Put("Status", dbutils._db_integer);

            // Any failure, such as the database not being open, is only logged and the method
            // still returns an empty string.
            dbutils._createtable(getActivityBA(), dbutils._sql, 
                                                constantresource._table_product, 
                                                column, 
                                                "");
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
        }
        
        return "";
    }
    
    /** Delete All Records */
    public String deleteAll() throws Exception {
        // Removes every row but keeps the table. A failure is logged and not reported to the
        // caller.
        try {
            String query = "Delete From " + constantresource._table_product;
            dbutils._sql.ExecNonQuery(query);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
        }
        
        return "";
    }
    
    
    /** Delete Record by Id */
    public boolean deleteById(String pId) throws Exception {
        try {
            String query = "DELETE FROM " + constantresource._table_product + " WHERE Id=?";
            List args = new List();
            args.Initialize();
            args.Add(String.valueOf(pId));
            dbutils._sql.ExecNonQuery2(query, args);
            
            return true;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            return false;
        }
    }
    

    /** Delete Records matching a where clause */
    public boolean deleteWhere(String whereClause) throws Exception {
        try {
            // When hasvalue rejects the clause, the query becomes plain "DELETE FROM" on the
            // table.
            if (infrastructure._hasvalue(getActivityBA(), whereClause) ==false){
                whereClause = "";
            } else {
                whereClause = " Where "+  whereClause;
            }
            String query = "DELETE FROM " + constantresource._table_product + whereClause;
            dbutils._sql.ExecNonQuery(query);
            
            return true;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            return false;
        }
    }
    
    
    /** Recreate Table */
    public String recreateTable() throws Exception {
        try {
            dbutils._droptable(getActivityBA(), dbutils._sql, 
                                               constantresource._table_product);
            createTable();
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
        }
        
        return "";
    }
    
    /** Get Sorted Page */
    public List getSortedPage(int pageSize, int pageNumber, String sortColumn,
                              int sortType, List search) throws Exception {
        try {
            String sortOrder = sortType == constantresource._sort_type_asc ? "ASC" : "DESC";
            // pageNumber counts from 1. With pageSize 20 and pageNumber 3, the offset is 20 × 2 =
            // 40, so rows 41 to 60 are returned. pageNumber 1 gives offset 0.
            String offset = BA.NumberToString(pageSize * (pageNumber - 1));
            
            String strSearch = "";
            String query = "SELECT * FROM " + constantresource._table_product;
            ArrayList<String> queryArgs = new ArrayList<String>();
            
            // An empty search list skips the WHERE clause. Otherwise each filter adds one
            // condition, and the conditions are joined with AND.
            if (search.getSize() != 0) {
                for (int i = 0; i <= search.getSize() - 1; i++) {
                    constantresource._filtertype filter = new constantresource._filtertype();
                    filter.Initialize();
                    filter = (constantresource._filtertype) search.Get(i);
                    
                    // switchObjectToInt returns the position of TypeValue among bool, string and
                    // int, or a value that matches no case. A filter of any other type adds
                    // nothing to the query.
                    switch (BA.switchObjectToInt(filter.TypeValue, 
                                                constantresource._sqltpe_bool, 
                                                constantresource._sqltpe_string, 
                                                constantresource._sqltpe_int)) {
                        // Bool filters put Value straight into the SQL text with no parameter. For
                        // example, Properties Status and Value 1 give "Status = 1".
                        case 0: // sqltpe_bool
                            if (i == 0) {
                                strSearch = strSearch + filter.Properties + " = " + filter.Value;
                            } else {
                                strSearch = strSearch + " AND " + filter.Properties + "=" + filter.Value;
                            }
                            break;
                        case 1: // sqltpe_string
                            // String filters become a LIKE with the value wrapped in % so it can
                            // match anywhere. For example, Name with Value abc adds "Name Like ?"
                            // and the argument "%abc%".
                            if (i == 0) {
                                strSearch = strSearch + filter.Properties + " Like ?";
                            } else {
                                strSearch = strSearch + " AND " + filter.Properties + " Like ?";
                            }
                            queryArgs.add("%" + String.valueOf(filter.Value) + "%");
                            break;
                        case 2: // sqltpe_int
                            if (i == 0) {
                                strSearch = strSearch + filter.Properties + "=?";
                            } else {
                                strSearch = strSearch + " AND " + filter.Properties + "=?";
                            }
                            // Int filters bind the value as a string parameter. The order of
                            // queryArgs must follow the order of the ? marks added above.
                            queryArgs.add(String.valueOf(filter.Value));
                            break;
                    }
                }
                query = query + " WHERE " + strSearch;
            }
            
            // Sorting is applied only when a column is given. Both "" and the literal text "null"
            // mean no ORDER BY. sortType chooses ASC only when it equals sort_type_asc; any other
            // value gives DESC.
            if (sortColumn.equals("") == false && sortColumn.equals("null") == false) {
                query = query + " ORDER BY " + sortColumn + " " + sortOrder;
            }
            query = query + " LIMIT " + BA.NumberToString(pageSize) + " OFFSET " + offset;
            
            SQL.CursorWrapper curSql = new SQL.CursorWrapper();
            curSql.setObject(dbutils._sql.ExecQuery2(query, queryArgs.toArray(new String[0])));
            
            List productsList = new List();
            productsList.Initialize();
            
            for (int i = 0; i <= curSql.getRowCount() - 1; i++) {
                curSql.setPosition(i);
                
                productmodel product = new productmodel();
                product._initialize(ba);
                
                product._productid = curSql.GetString("Id");
                product._productname = curSql.GetString("Name");
                // Promations is stored as JSON array text and turned back into a List here. Text
                // that is not a JSON array throws, and the whole page then falls to the catch.
                product._productpromotions = promations(curSql.GetString("Promations"));
                product._productinvoices = curSql.GetString("Invocies");
                product._productstatus = curSql.GetInt("Status");
                
                productsList.Add(product);
            }
            
            return productsList;
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
        }
    }
    
    /** Get Product Count */
    public int getCount() throws Exception {
        // Counts all rows. The single result is parsed as a double so either integer or decimal
        // text is accepted, and a negative value is reported as 0.
        try {
            String query = "SELECT count(*) FROM " + constantresource._table_product;
            String result = dbutils._sql.ExecQuerySingleResult(query);
            
            if (Double.parseDouble(result) >= 0) {
                return (int) Double.parseDouble(result);
            } else {
                return 0;
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            return (int) BA.ObjectToNumber(Common.Null);
        }
    }
    
    /** Get Product By ID */
    public productmodel getById(String productId) throws Exception {
        try {
            String query = "SELECT * FROM " + constantresource._table_product + " WHERE Id=?";
            SQL.CursorWrapper curSql = new SQL.CursorWrapper();
            curSql.setObject(dbutils._sql.ExecQuery2(query, new String[]{String.valueOf(productId)}));
            
            if (curSql.getRowCount() > 0) {
                curSql.setPosition(0);
                
                productmodel product = new productmodel();
                product._initialize(ba);
                
                product._productid = curSql.GetString("Id");
                product._productname = curSql.GetString("Name");
                product._productpromotions = promations(curSql.GetString("Promations"));
                product._productinvoices = curSql.GetString("Invocies");
                product._productstatus = curSql.GetInt("Status");
                
                return product;
            } else {
                return (productmodel) Common.Null;
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            return (productmodel) Common.Null;
        }
    }
    
    /** Get First Product Where Condition */
    public productmodel getFirstWhere(String whereClause) throws Exception {
        try {
            List products = new List();
            products.Initialize();
            if (infrastructure._hasvalue(getActivityBA(), whereClause) ==false){
                whereClause = "";
            } else {
                whereClause = " Where "+  whereClause;
            }
            SQL.CursorWrapper curSql = new SQL.CursorWrapper();
            curSql.setObject(dbutils._sql.ExecQuery("SELECT * FROM " + constantresource._table_product + whereClause));
            
            productmodel product = new productmodel();
            product._initialize(ba);
            
            if (curSql.getRowCount() > 0) {
                curSql.setPosition(0);
                
                product._productid = curSql.GetString("Id");
                product._productname = curSql.GetString("Name");
                product._productpromotions = promations(curSql.GetString("Promations"));
                product._productinvoices = curSql.GetString("Invocies");
                product._productstatus = curSql.GetInt("Status");
            }
            
            return product;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            return (productmodel) Common.Null;
        }
    }
    
    /** Get List Where Condition */
    public List getListWhere(String whereClause) throws Exception {
        try {
            if (infrastructure._hasvalue(getActivityBA(), whereClause) ==false){
                whereClause = "";
            } else {
                whereClause = " Where "+  whereClause;
            }
            List products = new List();
            products.Initialize();
            
            SQL.CursorWrapper curSql = new SQL.CursorWrapper();
            curSql.setObject(dbutils._sql.ExecQuery("SELECT * FROM " + constantresource._table_product + whereClause));
            
            if (curSql.getRowCount() > 0) {
                for (int i = 0; i <= curSql.getRowCount() - 1; i++) {
                    curSql.setPosition(i);
                    
                    productmodel product = new productmodel();
                    product._initialize(ba);
                    
                    product._productid = curSql.GetString("Id");
                    product._productname = curSql.GetString("Name");
                    product._productpromotions = promations(curSql.GetString("Promations"));
                    product._productinvoices = curSql.GetString("Invocies");
                    product._productstatus = curSql.GetInt("Status");
                    
                    products.Add(product);
                }
                
                return products;
            }
            
            return products;
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
        }
    }
    
    /** Download All Products of a location */
    public String downloadAll(Object callback, String locationId) throws Exception {
        eventTarget = callback;
        
        String url = constantresource._apibaseurl + "api/Product/GetAll?locationId=" +locationId;
        
        httpjob job = new httpjob();
        job._initialize(ba, "GetAll", this);
        job._download(url);
        
        return "";
    }
    
    /**
     * Runs innerInitialize first so ba exists, then clears eventTarget, opens the database and
     * creates the table. createTable needs the database that _opendatabase opens, so the order
     * matters.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        eventTarget = Common.Null;
        // the service creates the table it reads and writes
        dbutils._opendatabase(ba);
        createTable();
        return "";
    }
    
    /** Save Product (update if the Id exists, otherwise insert) */
    public String saveProduct(productmodel product) throws Exception {
        try {
            List cntvl = new List();
            cntvl.Initialize();
            
            Map rws = new Map();
            rws.Initialize();
            // The row map goes into cntvl before it is filled. This works because the list holds
            // the map object itself, so the Put calls below are seen through cntvl.
            cntvl.Add(rws.getObject());
            
            rws.Put("Id", product._productid);
            rws.Put("Name", product._productname);
            // Serialises the promotions list to JSON array text, the form that promations parses
            // back when rows are read.
            rws.Put("Promations", new org.json.JSONArray((java.util.List) product._productpromotions.getObject()).toString());
            rws.Put("Invocies", product._productinvoices);
            rws.Put("Status", product._productstatus);
            
            if (dbutils._recordexists(getActivityBA(), dbutils._sql, 
                                 constantresource._table_product, 
                                 product._productid) ==true) {
                
                
                Map fldsss = new Map();
                fldsss.Initialize();
                fldsss.Put("Id", product._productid);
                
                
                dbutils._updaterecords(getActivityBA(), dbutils._sql, 
                                                    constantresource._table_product, 
                                                    cntvl, 
                                                    fldsss);
                
            } else {
                
                dbutils._insertmaps(getActivityBA(), dbutils._sql, 
                                               constantresource._table_product, 
                                               cntvl);
            }
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
        }
        
        return "";
    }
    
    /** Update Product with WHERE clause */
    public String updateProduct(productmodel product, Map whereClause) throws Exception {
        try {
            List cntvl = new List();
            cntvl.Initialize();
            
            Map rws = new Map();
            rws.Initialize();
            cntvl.Add(rws.getObject());
            
            rws.Put("Id", product._productid);
            rws.Put("Name", product._productname);
            rws.Put("Promations", new org.json.JSONArray((java.util.List) product._productpromotions.getObject()).toString());
            rws.Put("Invocies", product._productinvoices);
            rws.Put("Status", product._productstatus);
            
            dbutils._updaterecords(getActivityBA(), dbutils._sql, 
                                                constantresource._table_product, 
                                                cntvl, 
                                                whereClause);
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
        }
        
        return "";
    }
    
    /** The Promations column keeps the list as JSON text. */
    private List promations(String text) throws Exception {
        JSONParser parser = new JSONParser();
        parser.Initialize(text);
        return parser.NextArray();
    }
    
    /** Parse Product from JSON String */
    public productmodel parseProduct(String jsonString) throws Exception {
        productmodel product = null;
        
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(jsonString);
            
            Map item = new Map();
            item = parser.NextObject();
            
            product = new productmodel();
            product._initialize(ba);
            
            product._productid = BA.ObjectToString(item.Get("Id"));
            product._productname = BA.ObjectToString(item.Get("Name"));
            product._productpromotions.setObject((java.util.List) item.Get("Promations"));
            product._productinvoices = BA.ObjectToString(item.Get("Invocies"));
            product._productstatus = (int) BA.ObjectToNumber(item.Get("Status"));
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            product = (productmodel) Common.Null;
        }
        
        return product;
    }
    
    /** Parse Product List from JSON String */
    public List parseProductList(String jsonString) throws Exception {
        List productList;
        
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(jsonString);
            
            List items = new List();
            items = parser.NextArray();
            
            productList = new List();
            productList.Initialize();
            
            // A single Map wrapper is reused for every element. This works because each product
            // copies its values out before the wrapper points at the next element.
            Map item = new Map();
            
            for (int i = 0; i <= items.getSize() - 1; i++) {
                item.setObject((Map.MyMap) items.Get(i));
                
                productmodel product = new productmodel();
                product._initialize(ba);
                
                product._productid = BA.ObjectToString(item.Get("Id"));
                product._productname = BA.ObjectToString(item.Get("Name"));
                product._productpromotions.setObject((java.util.List) item.Get("Promations"));
                product._productinvoices = BA.ObjectToString(item.Get("Invocies"));
                product._productstatus = (int) BA.ObjectToNumber(item.Get("Status"));
                
                productList.Add(product);
            }
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            // A failure at any element discards the products parsed so far and returns a list
            // wrapper around Null.
            productList = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
        }
        
        return productList;
    }
    
    /** Convert Map to Product */
    public productmodel productFromMap(Map item) throws Exception {
        productmodel product = null;
        
        try {
            product = new productmodel();
            
            product._initialize(ba);
            
            product._productid = BA.ObjectToString(item.Get("Id"));
            product._productname = BA.ObjectToString(item.Get("Name"));
            product._productpromotions.setObject((java.util.List) item.Get("Promations"));
            product._productinvoices = BA.ObjectToString(item.Get("Invocies"));
            product._productstatus = (int)BA.ObjectToNumber(item.Get("Status"));
            product._productdetail = BA.ObjectToString(item.Get("Detail"));
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            product = (productmodel) Common.Null;
        }
        
        return product;
    }
    
    // ========== JOBDONE EVENT HANDLER ==========
    
    /** Job done event handler */
    public String _jobdone(httpjob job) throws Exception {
        try {
            main._apiresponse apiRes = new main._apiresponse();
            apiRes.Initialize();
            
            // Check for Connection Errors FIRST
            if (Common.Not(job._success)) {
                apiRes.Message = "اینترنت خود را چک کنید";
                apiRes.Code = 499;
                
                if (Common.SubExists(ba, eventTarget, "ApiResponse")) {
                    // CallSubDelayed2 queues the call rather than running it now, so the callback
                    // runs after this handler has returned.
                    Common.CallSubDelayed2(ba, eventTarget, "ApiResponse", apiRes);
                }
                
                job._release(); 
                return "";
            }
            
            // Standard Parsing for Successful Response
            JSONParser parser = new JSONParser();
            parser.Initialize(job._getstring());
            
            Map item = new Map();
            item.Initialize();
            // The body must be a JSON object with Code, Message and, for GetAll, Entity. A body
            // that does not parse is caught below and only logged, and the callback is not called.
            item = parser.NextObject();
            
            apiRes.Code = (int) BA.ObjectToNumber(item.Get("Code"));
            apiRes.Message = BA.ObjectToString(item.Get("Message"));
            
            switch (BA.switchObjectToInt(job._jobname, "GetAll")) {
                case 0: // GetAll
                    // Codes below 100 count as success, and Entity becomes the list of product
                    // maps. For example, Code 0 fills Entity, while Code 100 or more leaves Entity
                    // unset and replaces the server's message with a fixed retry message.
                    if (apiRes.Code < 100) {
                        apiRes.Entity.Initialize();
                        apiRes.Entity.setObject((java.util.List) item.Get("Entity"));
                    } else {
                        apiRes.Message = "لطفا بعدا تلاش کنید";
                    }
                    break;
            }
            
            // Notify the caller
            if (Common.SubExists(ba, eventTarget, "ApiResponse")) {
                Common.CallSubDelayed2(ba, eventTarget, "ApiResponse", apiRes);
            }
            
            job._release();
            
        } catch (Exception e) {
            ba.setLastException(e);
            // Logs the exception's string form, which includes its type, rather than only the
            // message as the other methods do.
            Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
        }
        
        return "";
    }

    /** Get Paginated Results */
    public List getPage(int pageSize, int pageNumber, String sortColumn,
                        int sortType, String whereClause) throws Exception {
        try {
            String sortOrder = sortType == constantresource._sort_type_asc ? "ASC" : "DESC";
            
            String query = "SELECT * FROM " + constantresource._table_product;
            
            if (infrastructure._hasvalue(getActivityBA(), whereClause) == true) {
                query = query + " WHERE " + whereClause;
            }
            
            if (sortColumn.equals("") == false && sortColumn.equals("null") == false) {
                query = query + " ORDER BY " + sortColumn + " " + sortOrder;
            }
            
            // The offset is pageSize × (pageNumber − 1). For example, pageSize 10 and pageNumber 1
            // give LIMIT 10 OFFSET 0.
            query = query + " LIMIT " + BA.NumberToString(pageSize) + 
                   " OFFSET " + BA.NumberToString(pageSize * (pageNumber - 1));
            
            SQL.CursorWrapper curSql = new SQL.CursorWrapper();
            curSql.setObject(dbutils._sql.ExecQuery(query));
            
            List productsList = new List();
            productsList.Initialize();
            
            for (int i = 0; i <= curSql.getRowCount() - 1; i++) {
                curSql.setPosition(i);
                
                productmodel product = new productmodel();
                product._initialize(ba);
                
                product._productid = curSql.GetString("Id");
                product._productname = curSql.GetString("Name");
                product._productpromotions = promations(curSql.GetString("Promations"));
                product._productinvoices = curSql.GetString("Invocies");
                product._productstatus = curSql.GetInt("Status");
                
                productsList.Add(product);
            }
            
            return productsList;
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
        }
    }
    
    /** Get Filtered Page */
    public List getPageFiltered(int pageSize, int pageNumber, String sortColumn,
                               int sortType, String search) throws Exception {
        try {
            String sortOrder = sortType == constantresource._sort_type_asc ? "ASC" : "DESC";
            String offset = BA.NumberToString(pageSize * (pageNumber - 1));
            
            String query = "SELECT * FROM " + constantresource._table_product;
            ArrayList<String> queryArgs = new ArrayList<String>();
            
            if (search != null && search.equals("") == false && search.equals("null") == false) {
                String strSearch = "";
                // Splits the search text on single spaces. Two spaces in a row give an empty word,
                // whose pattern "%%" matches every name.
                String[] parts = Common.Regex.Split(" ", search);
                
                // each word matches the Name column
                for (String part : parts) {
                    strSearch = strSearch + " OR Name Like ?";
                    queryArgs.add("%" + part + "%");
                }
                // Each word adds " OR Name Like ?", and substring(4) removes the first " OR ". For
                // example, "red car" gives "Name Like ? OR Name Like ?" with arguments "%red%" and
                // "%car%".
                query = query + " WHERE " + strSearch.substring(4);
            }
            
            if (sortColumn.equals("") == false && sortColumn.equals("null") == false) {
                query = query + " ORDER BY " + sortColumn + " " + sortOrder;
            }
            
            query = query + " LIMIT " + BA.NumberToString(pageSize) + " OFFSET " + offset;
            
            SQL.CursorWrapper curSql = new SQL.CursorWrapper();
            curSql.setObject(dbutils._sql.ExecQuery2(query, queryArgs.toArray(new String[0])));
            
            List productsList = new List();
            productsList.Initialize();
            
            for (int i = 0; i <= curSql.getRowCount() - 1; i++) {
                curSql.setPosition(i);
                
                productmodel product = new productmodel();
                product._initialize(ba);
                
                product._productid = curSql.GetString("Id");
                product._productname = curSql.GetString("Name");
                product._productpromotions = promations(curSql.GetString("Promations"));
                product._productinvoices = curSql.GetString("Invocies");
                product._productstatus = curSql.GetInt("Status");
                
                productsList.Add(product);
            }
            
            return productsList;
            
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(Common.LastException(getActivityBA()).getMessage());
            return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
        }
    }
    
    /**
     * Event dispatch used in place of reflection. It records the sender, sends JOBDONE to _jobdone
     * and returns SubNotFound for any other name.
     */
    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.fastSubCompare(method, "JOBDONE") ? _jobdone((httpjob) args[0]) : BA.SubDelegator.SubNotFound;
    }
}
