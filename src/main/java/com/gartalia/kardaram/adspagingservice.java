/*
 * Keeps a local SQLite table of ad summaries and fetches ads from a remote HTTP API, reporting
 * each reply to the object that asked for it. Every remote call stores its caller in the shared
 * sender field and starts an httpjob. The job's name later decides how _jobdone reads the JSON
 * reply before it calls the caller's ApiResponse sub with a main._apiresponse holding Code,
 * Message and Entity. The local methods build SQL against the table named by
 * constantresource._adstablename through dbutils._sql and map rows into pagingmodel objects. On
 * any exception they log it and return an empty, null-wrapped or null result instead of throwing,
 * and _initialize must run before any other call so that ba exists.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adspagingservice
	extends B4AClass.ImplB4AClass
	implements BA.SubDelegator {

	/**
	 * Sub-name to Method cache shared by every instance; the first instance to initialize fills it
	 * and later instances pass it straight into their BA.
	 */
	private static HashMap<String, Method> htSubs;

	public Common common = null;
	/**
	 * Target whose ApiResponse sub receives the next HTTP reply. There is a single field, so if a
	 * second request starts before the first reply arrives, both replies are delivered to the
	 * later target.
	 */
	public Object sender = null;
	public main main = null;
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
	public psycoanalytics _analytics = null;
	public act_comment _act_comment = null;
	public act_disign _act_disign = null;
	public act_change _act_change = null;
	public act_createadvertise _act_createadvertise = null;
	public act_search _act_search = null;
	public act_promotion _act_promotion = null;
	public act_poyanproduct _act_poyanproduct = null;
	public clipboardservice _clipboardservice = null;
	public psycovalidation _validation = null;
	public psycoexception _exceptions = null;
	public serviceupdatedownload _serviceupdatedownload = null;
	public servicebigimagedownload _servicebigimagedownload = null;
	public psycopersiandate _persiandate = null;
	public act_createads _act_createads = null;
	public act_login _act_login = null;
	public act_browser _act_browser = null;
	public smsservice _smsservice = null;
	public act_phoneconfirmed _act_phoneconfirmed = null;
	public act_introduction _act_introduction = null;
	public act_conversation _act_conversation = null;
	public psycokeyboardinputtype _keyboardinputtype = null;
	public statemanager _statemanager = null;
	public act_me _act_me = null;
	public downloadservice _downloadservice = null;
	public servicelogmanager _servicelogmanager = null;
	public psycozip _zip = null;
	public psycodeviceinfo _deviceinfo = null;
	public responsestatuscode _responsestatuscode = null;

	/**
	 * Creates the BA only once per instance and loads the sub table only for the first instance.
	 * It then runs class_globals directly by reflection in shell mode, or as a raised event
	 * otherwise, so the globals are always reset before use.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.adspagingservice");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", adspagingservice.class).invoke(this, new Object[] {(Object)null});
		}
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}


	public String _class_globals() throws Exception {
		sender = new Object();
		return "";
	}
	public String  _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		// Runs after class_globals, so no reply target exists until one of the download or delete
		// calls sets sender.
		sender = common.Null;
		return "";
	}

	/**
	 * Creates the ads table with six text columns. The column names must stay in step with the
	 * keys that the insert, update and read methods use, because rows are read back by these exact
	 * names.
	 */
	public String  _insertpagemap() throws Exception{
		try {
			Map values = new Map();
			values.Initialize();
			values.Put("Id",dbutils._db_text);
			values.Put("Name",dbutils._db_text);
			values.Put("Title",dbutils._db_text);
			values.Put("CompanyName",dbutils._db_text);
			values.Put("Picture",dbutils._db_text);
			values.Put("Date",dbutils._db_text);
			dbutils._createtable(getActivityBA(),dbutils._sql,constantresource._adstablename,values,"");
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
		}
		return "";
	}

	/**
	 * The id argument only becomes the reply target; the server is told which ad to delete by
	 * pageToken. The job is named Delete, so a successful reply is released in _jobdone without
	 * calling ApiResponse, and only errors reach the target.
	 */
	public String  _deleteadremote(Object id,String pageToken) throws Exception{
		sender = id;
		StringBuilder sb;
		httpjob j;
		String api;
		j = new httpjob();
		j._initialize(ba,"Delete",this);
		api = constantresource._apibaseurl;
		sb = new StringBuilder();
		sb.append(api);
		sb.append("api/Ads/Delete?id=");
		sb.append(pageToken);
		// Posts an empty body and authenticates with the current user's token, so a user must be
		// signed in before this call.
		j._poststringwithtoken(sb.toString(),"",main.clipboardHelper._getcurrentuser()._token);
		return "";
	}

	/**
	 * Removes every row but keeps the table and its schema, unlike _droptable, so later inserts
	 * need no _insertpagemap call.
	 */
	public String  _cleartable() throws Exception{
		try {
			dbutils._sql.ExecNonQuery("Delete From "+constantresource._adstablename);
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
		}
		return "";
	}

	/**
	 * Uses a bound parameter for the id. It returns true even when no row had that Id, because
	 * only an exception yields false.
	 */
	public boolean  _deletebyid(String id) throws Exception{
		try {
			List args = new List();
			args.Initialize();
			args.Add(String.valueOf(id));
			dbutils._sql.ExecNonQuery2("DELETE FROM "+constantresource._adstablename+" WHERE Id=?",args);
			return true;
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			return false;
		}
	}

	/**
	 * The condition text is appended verbatim, so it must be a complete SQLite expression with any
	 * literals already quoted. When _hasvalue rejects it, the statement has no WHERE and deletes
	 * every row.
	 */
	public boolean  _deletewhere(String where) throws Exception{
		try {
			String w = "";
			if (infrastructure._hasvalue(getActivityBA(),where)) {
				w = " Where "+where;
			}
			else {
				w = "";
			}
			dbutils._sql.ExecNonQuery("DELETE FROM "+constantresource._adstablename+w);
			return true;
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			return false;
		}
	}

	public String  _droptable() throws Exception{
		try {
			dbutils._droptable(getActivityBA(),dbutils._sql,constantresource._adstablename);
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
		}
		return "";
	}

	/**
	 * Builds a parameterized WHERE from typed filters joined with AND, sorts by orderBy, and maps
	 * the rows into pagingmodels without the Date column. Filter.Properties is inserted as a
	 * column name, while values are always passed as bound arguments.
	 */
	public List  _getpagesbyfilters(int pageIndex,int pageSize,String orderBy,int sort,List filters) throws Exception{
		List l = null;
		SQL.CursorWrapper rs = null;
		pagingmodel m = null;
		try {
			String _sortby = "";
			if (sort==constantresource._sort_type_asc) {
				_sortby = "ASC";
			}
			else {
				_sortby = "DESC";
			}
			// There is no OFFSET, so the result holds every row up to the end of the requested
			// page. For example, pageIndex 3 and pageSize 10 give LIMIT 30 and rows 1 to 30, while
			// pageIndex 0 gives LIMIT 0 and an empty list.
			int limit = pageIndex*pageSize;
			String qry = "";
			qry = "SELECT * FROM "+constantresource._adstablename;
			String conditions = "";
			java.util.ArrayList<String> args = new java.util.ArrayList<String>();
			if (filters.getSize()!=0) {
				for (int i = 0; i <= filters.getSize()-1; i++) {
					new constantresource._filtertype().Initialize();
					constantresource._filtertype filter = (constantresource._filtertype)filters.Get(i);
					// Maps TypeValue to the index of the first matching constant: 0 for bool, 1
					// for string, 2 for int. A value that matches none of them adds no condition.
					switch (BA.switchObjectToInt(filter.TypeValue,constantresource._sqltpe_bool,constantresource._sqltpe_string,constantresource._sqltpe_int)) {
						case 0:
							if (i==0) {
								conditions = conditions+filter.Properties+" = ?";
							}
							else {
								conditions = conditions+" AND "+filter.Properties+"=?";
							}
							args.add(BA.ObjectToString(filter.Value));
							break;
						case 1:
							if (i==0) {
								conditions = conditions+filter.Properties+" Like ?";
							}
							else {
								conditions = conditions+" AND "+filter.Properties+" Like ?";
							}
							// String filters match by substring: a value of abc is bound as %abc%,
							// so it matches any text containing abc.
							args.add("%"+BA.ObjectToString(filter.Value)+"%");
							break;
						case 2:
							if (i==0) {
								conditions = conditions+filter.Properties+"=?";
							}
							else {
								conditions = conditions+" AND "+filter.Properties+"=?";
							}
							args.add(BA.ObjectToString(filter.Value));
							break;
					}
				}
				qry = qry+" WHERE "+conditions;
			}
			// An empty orderBy or the literal text null leaves the rows unordered. A null orderBy
			// throws here and ends in the catch below.
			if (orderBy.equals("")==false && orderBy.equals("null")==false) {
				qry += " ORDER BY "+orderBy+" "+_sortby;
			}
			qry += " LIMIT "+BA.NumberToString(limit);
			rs = new SQL.CursorWrapper();
			rs.setObject((android.database.Cursor)(dbutils._sql.ExecQuery2(qry,args.toArray(new String[0]))));
			l = new List();
			l.Initialize();
			for (int i = 0; i <= rs.getRowCount()-1; i++) {
				rs.setPosition(i);
				m = new pagingmodel();
				m._initialize(ba);
				m._pageid = rs.GetString("Id");
				m._pagename = rs.GetString("Name");
				m._pagetitle = rs.GetString("Title");
				m._pagecompanyname = rs.GetString("CompanyName");
				m._pagepicture = rs.GetString("Picture");
				l.Add(m);
			}
			return l;
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			// Failure returns a List wrapping null rather than an empty list, so callers must
			// check IsInitialized before reading its size.
			l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(common.Null));
		}
		return l;
	}

	/**
	 * Returns whichever matching row SQLite yields first, since the query has no ORDER BY. When
	 * nothing matches, the result is an initialized pagingmodel with unset fields, whereas
	 * _getpagebyid returns Null in that case.
	 */
	public pagingmodel  _getfirstpagewhere(String where) throws Exception{
		pagingmodel m = null;
		SQL.CursorWrapper c = null;
		String w = "";
		try {
			if (infrastructure._hasvalue(getActivityBA(),where)) {
				w = " Where "+where;
			}
			else {
				w = "";
			}
			List pages;
			pages = new List();
			pages.Initialize();
			c = new SQL.CursorWrapper();
			c.setObject((android.database.Cursor)(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._adstablename+w)));
			m = new pagingmodel();
			m._initialize(ba);
			// Only row 0 is read even when the condition matches several rows.
			if (c.getRowCount()>0) {
				c.setPosition(0);
				m._pageid = c.GetString("Id");
				m._pagename = c.GetString("Name");
				m._pagetitle = c.GetString("Title");
				m._pagecompanyname = c.GetString("CompanyName");
				m._pagepicture = c.GetString("Picture");
				m._pagedate = c.GetString("Date");
			}
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			m = (pagingmodel)(common.Null);
		}
		return m;
	}

	/**
	 * Requests one page of ads for the current location. The job name GetAll makes _jobdone put
	 * the reply's Entity array into response.Entity.
	 */
	public String  _downloadallads(Object target,int index,int size,int sort) throws Exception{
		sender = target;
		httpjob j;
		String _api = "";
		j = new httpjob();
		j._initialize(ba,"GetAll",this);
		String locationId = main.clipboardHelper._getcurrentlocation()._locationid;
		_api = constantresource._apibaseurl;
		j._download(_api+"api/Ads/GetAll?locationId="+locationId+"&index="+BA.NumberToString(index)+"&size="+BA.NumberToString(size)+"&sort="+BA.NumberToString(sort));
		return "";
	}

	/**
	 * Posts the filter as a JSON body and puts location, paging and sort in the query string. The
	 * reply is handled as GetAll, the same way as the unfiltered list.
	 */
	public String  _downloadadsbyfilter(Object target,int index,int size,int sort,adsfiltermodel filter,boolean useCurrentLocation) throws Exception{
		sender = target;
		httpjob j;
		j = new httpjob();
		j._initialize(ba,"GetAll",this);
		String locationId = main.clipboardHelper._getcurrentlocation()._locationid;
		Map m = new Map();
		m.Initialize();
		// Degrees and Jobs are sent only when their lists are initialized. The scalar fields and
		// Specialtys are always put into the map.
		if (filter._degrees.IsInitialized()) {
			m.Put("Degrees",filter._degrees.getObject());
		}
		if (filter._jobs.IsInitialized()) {
			m.Put("Jobs",filter._jobs.getObject());
		}
		m.Put("Age",filter._age);
		m.Put("Sex",filter._sex);
		m.Put("Soldier",filter._soldier);
		m.Put("Marriage",filter._marriage);
		m.Put("SalaryFrom",filter._salaryfrom);
		m.Put("LimitedArea",filter._limitedarea);
		m.Put("WorkExperience",filter._workexperience);
		m.Put("Specialtys",filter._specialtys.getObject());
		JSONParser.JSONGenerator json = new JSONParser.JSONGenerator();
		json.Initialize(m);
		// the more specific location wins when both are set
		String filterLocationId;
		if (!filter._locationid.equals(constantresource._emptyvalue)) {
			if (!filter._sublocationid.equals(constantresource._emptyvalue)) {
				filterLocationId = filter._sublocationid;
			}
			else {
				filterLocationId = filter._locationid;
			}
		}
		else {
			// When the main location is empty, the empty value is sent even if a sub-location is
			// set, because a sub-location is only used together with a main location.
			filterLocationId = filter._locationid;
		}
		// useCurrentLocation overrides both filter locations. For example, a filter holding
		// location 12 and sub-location 34 still sends the current location's id when this flag is
		// true.
		if (useCurrentLocation) {
			filterLocationId = locationId;
		}
		j._poststring(constantresource._apibaseurl+"api/Ads/GetAllByFilter?locationId="+filterLocationId+"&index="+BA.NumberToString(index)+"&size="+BA.NumberToString(size)+"&sort="+BA.NumberToString(sort),json.ToString());
		return "";
	}

	/**
	 * Sort is fixed at 0 here. jobId is appended as given, so it must already be URL-safe, unlike
	 * the word in _searchads, which is encoded.
	 */
	public String  _downloadadsbyjobid(Object target,int index,int size,String jobId) throws Exception{
		sender = target;
		httpjob j;
		String _api = "";
		j = new httpjob();
		j._initialize(ba,"GetAll",this);
		String locationId = main.clipboardHelper._getcurrentlocation()._locationid;
		_api = constantresource._apibaseurl;
		j._download(_api+"api/Ads/GetAllByJobId?locationId="+locationId+"&index="+BA.NumberToString(index)+"&size="+BA.NumberToString(size)+"&JobId="+jobId+"&sort="+BA.NumberToString(0));
		return "";
	}

	/**
	 * Lists the current user's own ads without location or paging parameters. The reply is handled
	 * as GetAll.
	 */
	public String  _downloaduserads(Object target) throws Exception{
		sender = target;
		httpjob j;
		String _api = "";
		j = new httpjob();
		j._initialize(ba,"GetAll",this);
		_api = constantresource._apibaseurl;
		j._download(_api+"api/ads/GetAllUserAds?userId="+main.clipboardHelper._getcurrentuser()._userid);
		return "";
	}

	/**
	 * ExecQuerySingleResult returns the count as text, which is converted back to a number. A
	 * negative value becomes 0.
	 */
	public int  _countads() throws Exception{
		try {
			String query = "";
			query = "SELECT count(*) FROM "+constantresource._adstablename;
			query = dbutils._sql.ExecQuerySingleResult(query);
			if (BA.ObjectToNumber(query)>=0) {
				return (int)(BA.ObjectToNumber(query));
			}
			else {
				return 0;
			}
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			return (int)(BA.ObjectToNumber(common.Null));
		}
	}

	/**
	 * Requests the home-page content for the current location. The job name GetPageHome makes
	 * _jobdone return Slides and Lines as a two-item list.
	 */
	public String  _downloadpagehome(Object target) throws Exception{
		sender = target;
		httpjob j;
		String _api = "";
		j = new httpjob();
		j._initialize(ba,"GetPageHome",this);
		String locationId = main.clipboardHelper._getcurrentlocation()._locationid;
		_api = constantresource._apibaseurl;
		j._download(_api+"api/Ads/GetPageHome?Locationid="+locationId);
		return "";
	}

	/**
	 * Turns a finished httpjob into an ApiResponse call on sender. A network failure becomes code
	 * 499 with a fixed message. Otherwise the body is parsed as a JSON object whose Code, Message
	 * and Entity are read, and the job name decides how Entity and the error messages are shaped.
	 * The job is released on every path that does not throw.
	 */
	public String  _jobdone(httpjob j) throws Exception{
		try {
			main._apiresponse response = new main._apiresponse();
			response.Initialize();
			if (common.Not(j._success)) {
				response.Message = "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637\u060c \u0644\u0637\u0641\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f.";
				response.Code = 499;
				// A target without an ApiResponse sub gets no notice of the failure at all.
				if (common.SubExists(ba, sender, "ApiResponse")) {
					common.CallSubNew2(ba, sender, "ApiResponse", response);
				}
				j._release();
			}
			else {
				JSONParser p = new JSONParser();
				p.Initialize(j._getstring());
				Map m1 = new Map();
				m1.Initialize();
				m1 = p.NextObject();
				// Codes below 100 are treated as success throughout this method, while 100 and
				// above are error codes.
				response.Code = (int)(BA.ObjectToNumber(m1.Get("Code")));
				response.Message = BA.ObjectToString(m1.Get("Message"));
				// Index 0 is GetAll, 1 is GetPageHome and 2 is Delete. Any other job name skips
				// straight to the callback with the server's Message.
				switch (BA.switchObjectToInt(j._jobname,"GetAll","GetPageHome","Delete")) {
					case 0: 
						if (response.Code<100) {
							// On success Entity is the JSON array itself, typically a list of ad
							// maps for _parsepagelist-style handling.
							response.Entity.setObject((java.util.List)(m1.Get("Entity")));
						} else if ((response.Code==404) || (response.Code==410)) {
							// 404 and 410 share one fixed message. Other codes below 500 get a
							// generic message, and codes of 500 or more keep the server's Message
							// unchanged.
							response.Message = "\u0622\u06af\u0647\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.";
						} else if (response.Code<500){
							response.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
						}
						break;
					case 1: 
						if (response.Code<100) {
							Map m2;
							m2 = new Map();
							// For the home page, Entity is a JSON object. Slides is added first
							// and Lines second, so consumers read them by position 0 and 1.
							m2.setObject((Map.MyMap)(m1.Get("Entity")));
							response.Entity.Initialize();
							response.Entity.Add(m2.Get("Slides"));
							response.Entity.Add(m2.Get("Lines"));
						} else if (response.Code==401) {
							response.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.";
						} else if ((response.Code==404) || (response.Code==410)) {
							response.Message = ".\u0622\u06af\u0647\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f";
						} else if (response.Code<500){
							response.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.";
						}
						break;
					case 2: 
						// A successful delete returns without calling ApiResponse. Its target
						// hears only about errors, and the early release here is needed because
						// the shared release below is skipped.
						if (response.Code<100) {
							j._release();
							return "";
						} else if (response.Code==401) {
							response.Message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f.";
						} else if (response.Code<500){
							response.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.";
						}
						break;
				}
				if (common.SubExists(ba, sender, "ApiResponse")) {
					common.CallSubNew2(ba, sender, "ApiResponse", response);
				}
				j._release();
			}
		}
		catch (Exception e) {
			ba.setLastException(e);
			// Logs the whole exception text rather than only its message.
			common.Log(BA.ObjectToString(common.LastException(getActivityBA())));
		}
		return "";
	}

	/**
	 * Like _getfirstpagewhere but returns every matching row, including Date. Zero rows fall
	 * through to return the empty, initialized list.
	 */
	public List  _getpageswhere(String where) throws Exception{
		List l = null;
		SQL.CursorWrapper c = null;
		try {
			String w = "";
			if (infrastructure._hasvalue(getActivityBA(),where)) {
				w = " Where "+where;
			}
			else {
				w = "";
			}
			l = new List();
			l.Initialize();
			c = new SQL.CursorWrapper();
			c.setObject((android.database.Cursor)(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._adstablename+w)));
			if (c.getRowCount()>0) {
				for (int i = 0; i <= c.getRowCount()-1; i++) {
					c.setPosition(i);
					pagingmodel m = new pagingmodel();
					m._initialize(ba);
					m._pageid = c.GetString("Id");
					m._pagename = c.GetString("Name");
					m._pagetitle = c.GetString("Title");
					m._pagecompanyname = c.GetString("CompanyName");
					m._pagepicture = c.GetString("Picture");
					m._pagedate = c.GetString("Date");
					l.Add(m);
				}
				return l;
			}
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(common.Null));
		}
		return l;
	}

	/**
	 * Looks up one row by a bound Id and returns Null when no row matches or the query fails.
	 */
	public pagingmodel  _getpagebyid(String id) throws Exception{
		pagingmodel m = null;
		SQL.CursorWrapper c = null;
		try {
			c = new SQL.CursorWrapper();
			c.setObject((android.database.Cursor)(dbutils._sql.ExecQuery2("SELECT * FROM "+constantresource._adstablename+" WHERE Id=?",new String[] {String.valueOf(id)})));
			if (c.getRowCount()>0) {
				c.setPosition(0);
				m = new pagingmodel();
				m._initialize(ba);
				m._pageid = c.GetString("Id");
				m._pagename = c.GetString("Name");
				m._pagetitle = c.GetString("Title");
				m._pagecompanyname = c.GetString("CompanyName");
				m._pagepicture = c.GetString("Picture");
				m._pagedate = c.GetString("Date");
			}
			else {
				m = (pagingmodel)(common.Null);
			}
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			m = (pagingmodel)(common.Null);
		}
		return m;
	}

	/**
	 * Expects the text to be a JSON array of objects, each carrying the six summary keys. A
	 * top-level object or any malformed input ends in the catch and returns a List wrapping null.
	 */
	public List  _parsepagelist(String json) throws Exception{
		List list = null;
		Map m2 = null;
		pagingmodel m = null;
		try {
			JSONParser p = new JSONParser();
			p.Initialize(json);
			List l = new List();
			l = p.NextArray();
			list = new List();
			list.Initialize();
			m2 = new Map();
			for (int i = 0; i<=l.getSize()-1; i++) {
				// One Map wrapper is reused for every element. This is allowed because each
				// pagingmodel takes its field values out before the wrapper moves on.
				m2.setObject((Map.MyMap)(l.Get(i)));
				m = new pagingmodel();
				m._initialize(ba);
				m._pageid = BA.ObjectToString(m2.Get("Id"));
				m._pagename = BA.ObjectToString(m2.Get("Name"));
				m._pagetitle = BA.ObjectToString(m2.Get("Title"));
				m._pagecompanyname = BA.ObjectToString(m2.Get("CompanyName"));
				m._pagepicture = BA.ObjectToString(m2.Get("Picture"));
				m._pagedate = BA.ObjectToString(m2.Get("Date"));
				list.Add(m);
			}
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(common.Null));
		}
		return list;
	}

	/**
	 * Builds a full ad from an already decoded map, adding Specialtys, Address and the Locations
	 * list to the summary fields. Locations must be a JSON array, or the cast throws and the
	 * result is Null.
	 */
	public pagingmodel  _parsepagedetail(Map map) throws Exception{
		pagingmodel page = null;
		try {
			Map m = new Map();
			page = new pagingmodel();
			page._initialize(ba);
			page._pageid = BA.ObjectToString(map.Get("Id"));
			page._pagename = BA.ObjectToString(map.Get("Name"));
			page._pagetitle = BA.ObjectToString(map.Get("Title"));
			page._pagecompanyname = BA.ObjectToString(map.Get("CompanyName"));
			page._pagepicture = BA.ObjectToString(map.Get("Picture"));
			page._pagedate = BA.ObjectToString(map.Get("Date"));
			page._pagespecialtys = BA.ObjectToString(map.Get("Specialtys"));
			page._pagelocations.setObject((java.util.List)(map.Get("Locations")));
			page._pageaddress = BA.ObjectToString(map.Get("Address"));
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			page = (pagingmodel)(common.Null);
		}
		return page;
	}

	/**
	 * Reads one home-page line. Its items come from the key Adss and stay a raw list of maps, not
	 * parsed into pagingmodels here. Sort is converted to a number and cut to an int.
	 */
	public linemodel  _parselinemodel(Map map) throws Exception{
		Map m = null;
		linemodel line = null;
		try {
			m = new Map();
			line = new linemodel();
			line._initialize(ba);
			line._linename = BA.ObjectToString(map.Get("Name"));
			line._linesort = (int)(BA.ObjectToNumber(map.Get("Sort")));
			line._lineitems.setObject((java.util.List)(map.Get("Adss")));
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			line = (linemodel)(common.Null);
		}
		return line;
	}

	/**
	 * Same fields as _parsepagedetail plus Result, which is read as a number and cut to an int.
	 */
	public pagingmodel  _parsepageresult(Map map) throws Exception{
		pagingmodel result = null;
		try {
			Map m = new Map();
			result = new pagingmodel();
			result._initialize(ba);
			result._pageid = BA.ObjectToString(map.Get("Id"));
			result._pagename = BA.ObjectToString(map.Get("Name"));
			result._pagetitle = BA.ObjectToString(map.Get("Title"));
			result._pagecompanyname = BA.ObjectToString(map.Get("CompanyName"));
			result._pagepicture = BA.ObjectToString(map.Get("Picture"));
			result._pagedate = BA.ObjectToString(map.Get("Date"));
			result._pagespecialtys = BA.ObjectToString(map.Get("Specialtys"));
			result._pageresult = (int)(BA.ObjectToNumber(map.Get("Result")));
			result._pagelocations.setObject((java.util.List)(map.Get("Locations")));
			result._pageaddress = BA.ObjectToString(map.Get("Address"));
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			result = (pagingmodel)(common.Null);
		}
		return result;
	}

	/**
	 * Reads only the six summary fields that the local table stores, so its output fits
	 * _insertpage.
	 */
	public pagingmodel  _parsepagesimple(Map map) throws Exception{
		pagingmodel page = null;
		try {
			Map m = new Map();
			page = new pagingmodel();
			page._initialize(ba);
			page._pageid = BA.ObjectToString(map.Get("Id"));
			page._pagename = BA.ObjectToString(map.Get("Name"));
			page._pagetitle = BA.ObjectToString(map.Get("Title"));
			page._pagecompanyname = BA.ObjectToString(map.Get("CompanyName"));
			page._pagepicture = BA.ObjectToString(map.Get("Picture"));
			page._pagedate = BA.ObjectToString(map.Get("Date"));
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			page = (pagingmodel)(common.Null);
		}
		return page;
	}

	/**
	 * Real offset paging, unlike the pageIndex methods. For example, limit 10 and offset 20 return
	 * rows 21 to 30 of the ordered result. The where text is inserted verbatim, as in
	 * _deletewhere.
	 */
	public List  _getpagespaged(int limit,int offset,String orderBy,int sort,String where) throws Exception{
		List l = null;
		SQL.CursorWrapper rs = null;
		pagingmodel m = null;
		try {
			String _sortby = "";
			if (sort==constantresource._sort_type_asc) {
				_sortby = "ASC";
			}
			else {
				_sortby = "DESC";
			}
			String qry = "";
			qry = "SELECT * FROM "+constantresource._adstablename;
			if (infrastructure._hasvalue(getActivityBA(),where)) {
				qry = qry+" WHERE "+where;
			}
			if (orderBy.equals("")==false && orderBy.equals("null")==false) {
				qry += " ORDER BY "+orderBy+" "+_sortby;
			}
			qry += " LIMIT "+BA.NumberToString(limit)+" OFFSET "+BA.NumberToString(offset);
			rs = new SQL.CursorWrapper();
			rs.setObject((android.database.Cursor)(dbutils._sql.ExecQuery(qry)));
			l = new List();
			l.Initialize();
			for (int i = 0; i <= rs.getRowCount()-1; i++) {
				rs.setPosition(i);
				m = new pagingmodel();
				m._initialize(ba);
				m._pageid = rs.GetString("Id");
				m._pagename = rs.GetString("Name");
				m._pagetitle = rs.GetString("Title");
				m._pagecompanyname = rs.GetString("CompanyName");
				m._pagepicture = rs.GetString("Picture");
				l.Add(m);
			}
			return l;
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(common.Null));
		}
		return l;
	}

	/**
	 * Treats where as search text, not SQL. Each space-separated word must appear in Title, and
	 * any single word is enough. The LIMIT is cumulative, as in _getpagesbyfilters.
	 */
	public List  _getpagespagedfiltered(int pageIndex,int pageSize,String orderBy,int sort,String where) throws Exception{
		List l = null;
		SQL.CursorWrapper rs = null;
		pagingmodel m = null;
		try {
			int j = 0;
			String _sortby = "";
			if (sort==constantresource._sort_type_asc) {
				_sortby = "ASC";
			}
			else {
				_sortby = "DESC";
			}
			int limit = pageIndex*pageSize;
			String qry = "";
			qry = "SELECT * FROM "+constantresource._adstablename;
			java.util.ArrayList<String> args = new java.util.ArrayList<String>();
			if (where!=null && where.equals("")==false && where.equals("null")==false) {
				String conditions = "";
				for (String w : Regex.Split(" ",where)) {
					// Every word adds a leading OR that the substring below removes. For example,
					// red car builds " OR Title LIKE ? OR Title LIKE ?", substring(4) turns it
					// into "Title LIKE ? OR Title LIKE ?", and the arguments are %red% and %car%.
					conditions = conditions+" OR Title LIKE ?";
					// Two spaces in a row yield an empty word, which binds %% and matches every
					// title.
					args.add("%"+w+"%");
				}
				qry = qry+" WHERE "+conditions.substring(4);
			}
			if (orderBy.equals("")==false && orderBy.equals("null")==false) {
				qry += " ORDER BY "+orderBy+" "+_sortby;
			}
			qry += " LIMIT "+BA.NumberToString(limit);
			rs = new SQL.CursorWrapper();
			rs.setObject((android.database.Cursor)(dbutils._sql.ExecQuery2(qry,args.toArray(new String[0]))));
			l = new List();
			l.Initialize();
			for (; j <= rs.getRowCount()-1; j++) {
				rs.setPosition(j);
				m = new pagingmodel();
				m._initialize(ba);
				m._pageid = rs.GetString("Id");
				m._pagename = rs.GetString("Name");
				m._pagetitle = rs.GetString("Title");
				m._pagecompanyname = rs.GetString("CompanyName");
				m._pagepicture = rs.GetString("Picture");
				l.Add(m);
			}
			return l;
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
			l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(common.Null));
		}
		return l;
	}

	/**
	 * Works as an upsert keyed by Id: an existing row is updated, otherwise a new row is inserted.
	 * Errors are only logged, so callers cannot tell whether the write happened.
	 */
	public String  _insertpage(pagingmodel entity) throws Exception{
		try {
			List l = new List();
			l.Initialize();
			Map m = new Map();
			m.Initialize();
			// The map is added to the list before it is filled. The list holds that same map, so
			// the puts below still reach the database call.
			l.Add(m.getObject());
			m.Put("Id",entity._pageid);
			m.Put("Name",entity._pagename);
			m.Put("Title",entity._pagetitle);
			m.Put("CompanyName",entity._pagecompanyname);
			m.Put("Picture",entity._pagepicture);
			m.Put("Date",entity._pagedate);
			if (dbutils._recordexists(getActivityBA(),dbutils._sql,constantresource._adstablename,entity._pageid)) {
				Map keys = new Map();
				keys.Initialize();
				keys.Put("Id",entity._pageid);
				dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._adstablename,l,keys);
			}
			else {
				dbutils._insertmaps(getActivityBA(),dbutils._sql,constantresource._adstablename,l);
			}
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
		}
		return "";
	}

	/**
	 * Requests a page of search results for the current location. The word is URL-encoded before
	 * it joins the query string. The reply is handled as GetAll.
	 */
	public String  _searchads(Object target,int index,int size,int sort,String word) throws Exception{
		sender = target;
		httpjob j;
		String _api = "";
		j = new httpjob();
		j._initialize(ba,"GetAll",this);
		_api = constantresource._apibaseurl;
		String encodedWord = infrastructure._urlencode(getActivityBA(),word);
		j._download(_api+"api/Ads/search?word="+encodedWord+"&locationId="+main.clipboardHelper._getcurrentlocation()._locationid+"&index="+BA.NumberToString(index)+"&size="+BA.NumberToString(size));
		return "";
	}

	/**
	 * Overwrites all six columns of every row matching keys. Id is written too, so a keys map that
	 * selects a different Id changes that row's Id to entity._pageid.
	 */
	public String  _updatepage(pagingmodel entity,Map keys) throws Exception{
		try {
			List l;
			l = new List();
			l.Initialize();
			Map m = new Map();
			m.Initialize();
			l.Add(m.getObject());
			m.Put("Id",entity._pageid);
			m.Put("Name",entity._pagename);
			m.Put("Title",entity._pagetitle);
			m.Put("CompanyName",entity._pagecompanyname);
			m.Put("Picture",entity._pagepicture);
			m.Put("Date",entity._pagedate);
			dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._adstablename,l,keys);
		}
		catch (Exception e) {
			ba.setLastException(e);
			common.Log(common.LastException(getActivityBA()).getMessage());
		}
		return "";
	}

	/**
	 * Runtime dispatch entry point. It records the sender for the duration of the call and routes
	 * only JOBDONE, which httpjob raises when it completes. Any other name returns SubNotFound.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.fastSubCompare(sub, "JOBDONE") ? _jobdone((httpjob) args[0]) : BA.SubDelegator.SubNotFound;
	}
}
