/*
 * Keeps app-wide state shared by the screens and services. It holds small in-memory caches of ad
 * models, the degree and location lists stored through degreeservice and locationservice, the
 * current user and picture downloads waiting for image views. Refreshes and the client
 * compatibility check are rate-limited by timestamps kept as strings of epoch milliseconds: each
 * check parses the string, adds a window and compares the result with now. Every HTTP request is
 * an httpjob that targets this object, so its result returns through callSub into _jobdone, which
 * branches on the job name. _initialize must run first, because it initializes the maps and
 * services and moves the timestamps into the past so the first checks can fire.
 */
package com.gartalia.kardaram;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.smartstring.arminkh.smartstring;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * As a SubDelegator, the object receives the callbacks of the httpjobs it creates through callSub.
 */
public class clipboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance; the first instance's innerInitialize fills it and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public userservice _userservice = null;
    public usermodel _usermodel = null;
    public locationservice _locationservice = null;
    public degreeservice _degreeservice = null;
    /**
     * The "last...time" fields hold epoch milliseconds as strings and are read back with
     * Double.parseDouble. They stay "" from _class_globals until _initialize sets them, so a
     * throttled method called before _initialize fails to parse and only logs the exception.
     */
    public String _lastuserpicturetime = "";
    public String _lastdownloadtime = "";
    public String _lastdegreeupdatetime = "";
    public String _lastlocationupdatetime = "";
    public String _lastinitialdatatime = "";
    public String _lastclientchecktime = "";
    /**
     * Set to true in _jobdone once a successful ClientAndroid response has been read; until then
     * _downloadorcheckclient sends a new request on each call.
     */
    public boolean _isclientchecked = false;
    /**
     * The server's IsCompatible value; false until the first check succeeds.
     */
    public boolean _iscompatible = false;
    public boolean _isversionupdate = false;
    public boolean _isversionupdatebazaar = false;
    public String _linkdownloadlastversion = "";
    /**
     * Ad models keyed by _adid; holds at most six entries, see _addadsmodel.
     */
    public Map _adsmap = null;
    /**
     * Maps a picture file name to an inner Map from each waiting ImageView to its rounded flag. A
     * key that is present means a download for that name has been started and not yet finished.
     */
    public Map _picturecache = null;
    public int _lastversionofflinedatabase = 0;
    /**
     * Set once "Download" has been requested from main, so an incompatible client triggers it at
     * most once per instance.
     */
    public boolean _isdownloadstarted = false;
    public Map _advertisemap = null;
    /**
     * Grows by 1000 ms on every request _downloadorcheckclient sends; _initialize starts it at
     * 1000.
     */
    public int _clientchecktimeout = 0;
    /**
     * Created anew on each failed client check; its tick event runs _clientchecktimer_tick.
     */
    public anywheresoftware.b4a.objects.Timer _clientchecktimer = null;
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
     * Creates the BA for this instance only once and loads the sub table only once per class.
     * After that it always runs class_globals, so every call to _initialize replaces the maps and
     * services with new, uninitialized objects.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.clipboard");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event
        // through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clipboard.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * An id that is already cached keeps its existing model, and the new one is ignored. The
     * eviction happens while the map has more than five keys. For example, with six entries the
     * first key is removed and the new model is added, so the size goes back to six; with five
     * entries nothing is removed and the size becomes six.
     */
    public String _addadsmodel(adsmodel model) throws Exception {
        try {
            if (_adsmap.GetDefault(model._adid, __c.Null) == null) {
                // keep at most a handful of cached models, dropping the oldest
                if (_adsmap.getSize() > 5) {
                    // B4A Maps keep insertion order, so key index 0 is the entry that was added
                    // earliest.
                    _adsmap.Remove(_adsmap.GetKeyAt(0));
                }
                _adsmap.Put(model._adid, model);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Returns null both for an id that is not cached and after an exception.
     */
    public adsmodel _getadsmodel(String id) throws Exception {
        adsmodel model;
        try {
            model = (adsmodel) _adsmap.GetDefault(id, __c.Null);
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            model = null;
        }
        return model;
    }

    /**
     * Same caching rule as _addadsmodel, keyed by _adkey instead of _adid, also with at most six
     * entries.
     */
    public String _addadvertisemodel(advertisemodel model) throws Exception {
        try {
            if (_advertisemap.GetDefault(model._adkey, __c.Null) == null) {
                if (_advertisemap.getSize() > 5) {
                    _advertisemap.Remove(_advertisemap.GetKeyAt(0));
                }
                _advertisemap.Put(model._adkey, model);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Returns null both for a key that is not cached and after an exception.
     */
    public advertisemodel _getadvertisemodel(String id) throws Exception {
        advertisemodel model;
        try {
            model = (advertisemodel) _advertisemap.GetDefault(id, __c.Null);
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            model = null;
        }
        return model;
    }

    /**
     * True only when both stored lists are non-empty. Either getter may start a throttled download
     * when its table is empty. A null from either getter throws inside the try, and the method
     * returns false.
     */
    public boolean _hascachedlists() throws Exception {
        try {
            if (_getdegreelist().getSize() > 0 && _getlocationlist().getSize() > 0) {
                return true;
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return false;
    }

    /**
     * The stored LastDownloadApk time counts only when it is later than now. The default, five
     * minutes before now, therefore means "not counted", and the else branch then deletes any
     * leftover package file. Returns true only when the time counts and the package file exists.
     * In that case it either asks main for ExistNewVersion or, while a download is running, shows
     * a waiting toast. Exceptions are recorded without being logged.
     */
    public boolean _checkapkdownloadtime() throws Exception {
        boolean result = false;
        try {
            // Settings are stored as strings, so both the stored value and the default are parsed
            // as doubles.
            double lastDownload = Double.parseDouble(statemanager._getsetting(getActivityBA(),
                    "LastDownloadApk", BA.NumberToString(__c.DateTime.getNow() - 300000L)));
            if (lastDownload > __c.DateTime.getNow()) {
                // The package file is looked for in the download folder under the application
                // title.
                if (__c.File.Exists(_getdownloadfolder(), constantresource._app_title)) {
                    boolean isDownloading = main.downloadInProgress;
                    if (!isDownloading) {
                        // CallSubDelayed queues the call to main instead of running it right away.
                        __c.CallSubDelayed(this.ba, main.getObject(), "ExistNewVersion");
                    } else {
                        if (!main.downloadInProgress) {
                            return result;
                        }
                        __c.ToastMessageShow(BA.ObjectToCharSequence(
                                "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0648\u0631\u0698\u0646 \u062c\u062f\u06cc\u062f"
                                        + "\n"
                                        + "\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f"),
                                false);
                    }
                    result = true;
                }
            } else {
                if (__c.File.Exists(_getdownloadfolder(), constantresource._app_title)) {
                    __c.File.Delete(_getdownloadfolder(), constantresource._app_title);
                }
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
        }
        return result;
    }

    /**
     * Runs through innerInitialize. It creates the field objects, but the Maps created here are
     * not initialized yet; _initialize initializes them afterwards.
     */
    public String _class_globals() throws Exception {
        _userservice = new userservice();
        _usermodel = new usermodel();
        _locationservice = new locationservice();
        _degreeservice = new degreeservice();
        _lastuserpicturetime = "";
        _lastdownloadtime = "";
        _lastdegreeupdatetime = "";
        _lastlocationupdatetime = "";
        _lastinitialdatatime = "";
        _lastclientchecktime = "";
        _isclientchecked = false;
        _iscompatible = false;
        _isversionupdate = false;
        _isversionupdatebazaar = false;
        _linkdownloadlastversion = "";
        _adsmap = new Map();
        _picturecache = new Map();
        _lastversionofflinedatabase = 0;
        _isdownloadstarted = false;
        _advertisemap = new Map();
        _clientchecktimeout = 0;
        return "";
    }

    /**
     * Once a check has succeeded, returns the cached compatibility and, if the client is
     * incompatible, asks main for "Download" once. Otherwise it sends the check request and
     * returns the current _iscompatible, which stays false until _jobdone reads the response. For
     * example, the first call after _initialize uses a timeout of 2000 ms, and a retry after a
     * failure uses 3000 ms.
     */
    public boolean _downloadorcheckclient() throws Exception {
        boolean result;
        try {
            if (_isclientchecked) {
                // The _isclientchecked test repeats the enclosing condition; the branch depends
                // only on _iscompatible.
                if (__c.Not(_iscompatible) && _isclientchecked) {
                    if (__c.Not(_isdownloadstarted)) {
                        _isdownloadstarted = true;
                        __c.CallSubDelayed(this.ba, main.getObject(), "Download");
                    }
                }
                result = _iscompatible;
            } else {
                // Records when the request was sent; _jobdone later moves this time back by 200000
                // ms.
                _lastclientchecktime = BA.NumberToString(__c.DateTime.getNow());
                httpjob job = new httpjob();
                // The job name "ClientAndroid" selects the matching branch in _jobdone, both on
                // success and on failure.
                job._initialize(this.ba, "ClientAndroid", this);
                // every new check waits a second longer than the previous one
                _clientchecktimeout += 1000;
                // The API base URL plus the app's version code as the version query parameter.
                job._downloadwithtimeout(constantresource._apibaseurl
                        + "api/Client/Android?version=" + BA.NumberToString(__c.Application.getVersionCode()),
                        _clientchecktimeout);
                __c.Log(BA.NumberToString(_clientchecktimeout));
                result = _iscompatible;
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            result = false;
        }
        return result;
    }

    /**
     * Throttled to one run per 5000 ms. For example, if the last update was at 1000000, a call at
     * 1003000 does nothing and a call at 1006000 runs. It asks degreeservice to fetch changes
     * since the update date of the first stored degree.
     */
    public String _refreshdegreeifdue() throws Exception {
        try {
            double nextUpdate = Double.parseDouble(_lastdegreeupdatetime) + 5000.0;
            if (!(nextUpdate > __c.DateTime.getNow())) {
                // The timestamp is set before _getdegreelist runs, so that method's own 5000 ms
                // check fails and it cannot also start a full download during this call.
                _lastdegreeupdatetime = BA.NumberToString(__c.DateTime.getNow());
                List degrees = new List();
                degrees = _getdegreelist();
                if (degrees.getSize() > 0) {
                    degreemodel degree = (degreemodel) degrees.Get(0);
                    _degreeservice._getall(degree._degreeupdatedate);
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    public String _initdegreeservice() throws Exception {
        try {
            // Initializes the service first, because _getdegreelist reads through it.
            _degreeservice._initialize(ba);
            // Called only for its side effect: when the table is empty, it may start a throttled
            // download.
            _getdegreelist();
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * The id is quoted through sqlLiteral before it goes into the where clause. Returns "" when no
     * degree matches or an exception occurs.
     */
    public String _getdegreetitle(String id) throws Exception {
        String title;
        try {
            List degrees = new List();
            degrees = _degreeservice._getlistwhere("id =" + sqlLiteral(id));
            title = degrees.getSize() != 0 ? ((degreemodel) degrees.Get(0))._degreename : "";
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            title = "";
        }
        return title;
    }

    /**
     * Returns the stored degrees. When the table is empty, it returns an initialized empty list
     * and, at most once per 5000 ms, starts a full download. Returns null after an exception, and
     * callers that call getSize on that null fail inside their own try.
     */
    public List _getdegreelist() throws Exception {
        List degrees;
        try {
            degrees = new List();
            degrees = _degreeservice._getlistwhere("");
            if (!degrees.IsInitialized() || degrees.getSize() == 0) {
                // Makes sure an uninitialized result becomes a usable empty list before it is
                // returned.
                degrees.Initialize();
                double nextUpdate = Double.parseDouble(_lastdegreeupdatetime) + 5000.0;
                if (!(nextUpdate > __c.DateTime.getNow())) {
                    _lastdegreeupdatetime = BA.NumberToString(__c.DateTime.getNow());
                    _degreeservice._downloadall();
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            degrees = null;
        }
        return degrees;
    }

    // The stored degrees for a picker: their titles, and their ids at the same places.
    public String _filldegreelists(List titles, List ids) throws Exception {
        // This method has no try block, so a null from _getdegreelist makes the loop throw to the
        // caller.
        List degrees = _getdegreelist();
        // Initialize empties both lists, so any earlier contents are replaced rather than added
        // to.
        titles.Initialize();
        ids.Initialize();
        for (int i = 0; i < degrees.getSize(); i++) {
            degreemodel degree = (degreemodel) degrees.Get(i);
            titles.Add(degree._degreename);
            ids.Add(degree._degreeid);
        }
        return "";
    }

    /**
     * The where text is passed to the service unchanged. If nothing matches, an initialized empty
     * degreemodel is returned instead of null; null is returned only after an exception.
     */
    public degreemodel _getdegree(String where) throws Exception {
        degreemodel degree;
        try {
            List degrees = new List();
            degrees = _degreeservice._getlistwhere(where);
            degree = new degreemodel();
            degree._initialize(ba);
            if (degrees.getSize() != 0) {
                degree = (degreemodel) degrees.Get(0);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            degree = null;
        }
        return degree;
    }

    /**
     * Maps codes 0 to 2 to fixed display strings; any other code falls through and gets "".
     */
    public String _getgendertitle(int type) throws Exception {
        try {
            switch (type) {
                case 0:
                    return "\u0646\u0627\u0645\u0634\u062e\u0635";
                case 1:
                    return "\u0645\u0631\u062f";
                case 2:
                    return "\u0632\u0646";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Moves the degree, download and location timestamps 100001 ms into the future. With the 5000
     * ms windows, no refresh happens for about 105001 ms while the service reloads everything. The
     * service itself starts at most once per 15000 ms.
     */
    public String _refreshinitialdata() throws Exception {
        try {
            _lastdegreeupdatetime = BA.NumberToString(__c.DateTime.getNow() + 100001L);
            _lastdownloadtime = BA.NumberToString(__c.DateTime.getNow() + 100001L);
            _lastlocationupdatetime = BA.NumberToString(__c.DateTime.getNow() + 100001L);
            // For example, if the last start was at 1000000, a new start is allowed from 1015000
            // onward.
            double nextRequest = Double.parseDouble(_lastinitialdatatime) + 15000.0;
            if (!(nextRequest > __c.DateTime.getNow())) {
                _lastinitialdatatime = BA.NumberToString(__c.DateTime.getNow());
                __c.Log("GetInitialData");
                // The service is expected to fetch the initial data; a GetInitialData job result
                // is handled in _jobdone.
                __c.StartService(this.ba, clipboardservice.getObject());
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * innerInitialize must run first: it re-creates the fields through class_globals, and the code
     * below then fills them in. The timestamps are set in the past so that the first throttled
     * checks fire. For example, now minus 50001 is far beyond the 5000 ms window, and now minus
     * 20000000 is far beyond the 15000 ms window.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        try {
            _clientchecktimeout = 1000;
            _lastdegreeupdatetime = BA.NumberToString(__c.DateTime.getNow() - 50001L);
            _lastinitialdatatime = BA.NumberToString(__c.DateTime.getNow() - 20000000L);
            _lastdownloadtime = BA.NumberToString(__c.DateTime.getNow() - 50001L);
            _lastlocationupdatetime = BA.NumberToString(__c.DateTime.getNow() - 50001L);
            _lastversionofflinedatabase = 1;
            _locationservice._initialize(this.ba);
            _degreeservice._initialize(this.ba);
            _lastclientchecktime = BA.NumberToString(__c.DateTime.getNow() - 50001L);
            // The maps created by class_globals must be initialized here before any caching method
            // can use them.
            _adsmap.Initialize();
            _picturecache.Initialize();
            _advertisemap.Initialize();
        } catch (Exception e) {
            this.ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Runs after new initial data has been saved, so the user and the stored degree and location
     * lists are read again.
     */
    public String _initservices() throws Exception {
        try {
            _inituserservice();
            _initdegreeservice();
            _initlocationservice();
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Logged in means the current user's token is not blank. A null user throws inside the try and
     * gives false.
     */
    public boolean _isloggedin() throws Exception {
        boolean loggedIn = false;
        try {
            if (!_getcurrentuser()._token.trim().equals("")) {
                loggedIn = true;
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return loggedIn;
    }

    public jobmodel _getjob(String id) throws Exception {
        return null;
    }

    public jobmodel _findjob(String id) throws Exception {
        jobmodel job;
        try {
            job = (jobmodel) __c.Null;
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            job = null;
        }
        return job;
    }

    public String _clearjobs() throws Exception {
        return "";
    }

    /**
     * Successful jobs are handled by name. Picture downloads write the bitmap to the internal
     * cache and update the image views waiting for it. GetInitialData replaces the stored tables.
     * ClientAndroid applies the server configuration. UserPicture saves the profile picture. Of
     * the failed jobs, only ClientAndroid is handled, by scheduling a retry.
     */
    public String _jobdone(httpjob job) throws Exception {
        try {
            if (job._success) {
                if (!job._jobname.equals("DownloadPicture")
                        && !job._jobname.equals("DownloadPictureByChanging")) {
                    if (job._jobname.equals("GetInitialData")) {
                        JSONParser parser = new JSONParser();
                        // The response body is parsed as one JSON object with the keys Code,
                        // Message and Entity.
                        parser.Initialize(job._getstring());
                        Map data = new Map();
                        data.Initialize();
                        data = parser.NextObject();
                        main._apiresponse response = new main._apiresponse();
                        response.Initialize();
                        response.Code = (int) BA.ObjectToNumber(data.Get("Code"));
                        response.Message = BA.ObjectToString(data.Get("Message"));
                        // A Code above 100 is treated as a failure and nothing is saved. For
                        // example, 100 is saved and 101 is not.
                        if (response.Code > 100) {
                            job._release();
                        } else {
                            Map entity = new Map();
                            // Entity is a nested JSON object holding the online database version
                            // and the Locations and Degrees arrays.
                            entity.setObject((Map.MyMap) data.Get("Entity"));
                            statemanager._setsetting(getActivityBA(), "LastVersionOnlineDatabase",
                                    BA.ObjectToString(entity.Get("LastVersionOnlineDatabase")));
                            statemanager._savesettings(getActivityBA());
                            // Each table is cleared before the new list is inserted, so it ends up
                            // holding only the server's rows.
                            _locationservice._clearlocations();
                            _locationservice._insertlocations((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) entity.Get("Locations")));
                            _degreeservice._cleartable();
                            _degreeservice._savelist((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) entity.Get("Degrees")));
                            // The new rows are read back through the services and the user is
                            // loaded again.
                            _initservices();
                            job._release();
                        }
                    } else if (job._jobname.equals("ClientAndroid")) {
                        // Moves the check time 200000 ms into the past once a response has been
                        // received.
                        _lastclientchecktime = BA.NumberToString(__c.DateTime.getNow() - 200000L);
                        JSONParser parser = new JSONParser();
                        parser.Initialize(job._getstring());
                        Map data = new Map();
                        data = parser.NextObject();
                        // IsCompatible and isVersionUpdate are read with Get, while the other
                        // flags use GetDefault with a fallback for when the key is absent.
                        _iscompatible = BA.ObjectToBoolean(data.Get("IsCompatible"));
                        _isversionupdate = BA.ObjectToBoolean(data.Get("isVersionUpdate"));
                        _isversionupdatebazaar = BA.ObjectToBoolean(data.GetDefault("isVersionUpdateBazaar",
                                false));
                        // The server can change the global request timeout; if the key is absent,
                        // the current value is kept.
                        constantresource._timeoutmillis = (int) BA.ObjectToNumber(data.GetDefault("RequestTimeOut",
                                constantresource._timeoutmillis));
                        _linkdownloadlastversion = BA.ObjectToString(data.Get("LinkDownloadLastVersion"));
                        _lastversionofflinedatabase = (int) BA.ObjectToNumber(data.Get("LastVersionOfflineDatabase"));
                        // When main.bazaarFlag is already set, the server can only clear it,
                        // because the flag is ANDed with IsBazaar, whose default is true. When it
                        // is not set, it becomes true only if the server's IsBazaarForSite value
                        // is true and a particular package is installed.
                        if (main.bazaarFlag) {
                            boolean isBazaar = main.bazaarFlag
                                    && BA.ObjectToBoolean(data.GetDefault("IsBazaar", true));
                            main.bazaarFlag = isBazaar;
                            main._isbazaarmore = main.bazaarFlag
                                    && BA.ObjectToBoolean(data.GetDefault("IsBazzarMoreProduct", true));
                        } else {
                            main.bazaarFlag = BA.ObjectToBoolean(data.GetDefault("IsBazaarForSite", false))
                                    && infrastructure._ispackageinstalled(getActivityBA(), "com.farsitel.bazaar");
                            main._isbazaarmore = BA.ObjectToBoolean(data.GetDefault("IsBazzarMoreProductForSite", false))
                                    && infrastructure._ispackageinstalled(getActivityBA(), "com.farsitel.bazaar");
                        }
                        // Without an IsBazzarComment key, this follows the _isbazaarmore value
                        // computed just above.
                        main._isbazaarcomment = BA.ObjectToBoolean(data.GetDefault("IsBazzarComment",
                                main._isbazaarmore));
                        main.listHelper.setObject((java.util.List) data.Get("SMSPhones"));
                        // The base URL is replaced by the server's StableApi value unless it
                        // currently equals one of two fixed values; those two are kept as they
                        // are.
                        if (!constantresource._apibaseurl.equals("http://172.22.1.234:59581/")) {
                            if (!constantresource._apibaseurl.equals("http://172.22.1.234:59582/")) {
                                constantresource._apibaseurl = BA.ObjectToString(data.GetDefault("StableApi",
                                        constantresource._apibaseurl));
                            }
                        }
                        // The contact fields are updated only when MeEmail is present and not
                        // empty.
                        if (!data.GetDefault("MeEmail", "").equals("")) {
                            act_me._emailaddress = BA.ObjectToString(data.Get("MeEmail"));
                            act_me._phonenumber = BA.ObjectToString(data.Get("MePhone"));
                            act_me._telegramlink = BA.ObjectToString(data.Get("MeTelegram"));
                        }
                        // The default for the stored setting is the server's own version, so a
                        // device without a stored version sees no change. For example, stored "3"
                        // and server 4 trigger a reload of the initial data and clear the saved
                        // LocationId.
                        int onlineVersion = (int) BA.ObjectToNumber(data.Get("LastVersionOnlineDatabase"));
                        if (onlineVersion > Double.parseDouble(statemanager._getsetting(getActivityBA(),
                                "LastVersionOnlineDatabase", BA.NumberToString(onlineVersion)))) {
                            _refreshinitialdata();
                            statemanager._setsetting(getActivityBA(), "LocationId", "");
                            statemanager._savesettings(getActivityBA());
                            __c.Log("DeleteAll");
                        }
                        // The check is marked done before main's Create runs, so calls made from
                        // Create to _downloadorcheckclient take the path that has already been
                        // checked.
                        _isclientchecked = true;
                        // CallSubNew runs Create right away, before the job is released.
                        __c.CallSubNew(this.ba, main.getObject(), "Create");
                        job._release();
                    } else if (job._jobname.equals("UserPicture")) {
                        File.OutputStreamWrapper output = new File.OutputStreamWrapper();
                        // Opened with append set to false, so each download replaces the previous
                        // UserPicture.png.
                        output = __c.File.OpenOutput(_getuserpicturedir(), "UserPicture.png", false);
                        __c.File.Copy2(job._getinputstream().getObject(), output.getObject());
                        output.Close();
                        job._release();
                        // The screen is told to refresh only if it defines UpdateUserPictures.
                        if (__c.SubExists(this.ba, act_main.getObject(), "UpdateUserPictures")) {
                            __c.CallSubNew(this.ba, act_main.getObject(), "UpdateUserPictures");
                        }
                    }
                } else {
                    // Handles DownloadPicture and DownloadPictureByChanging. The job tag holds the
                    // picture name, which serves both as the cache file name and as the key in
                    // _picturecache.
                    CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
                    bitmap = job._getbitmap();
                    if (bitmap.IsInitialized()) {
                        File.OutputStreamWrapper output = new File.OutputStreamWrapper();
                        output = __c.File.OpenOutput(__c.File.getDirInternalCache(),
                                BA.ObjectToString(job._tag), true);
                        // Written as PNG with quality 100, so a later _loadpicture call finds the
                        // file in the internal cache and does not download it again.
                        bitmap.WriteToStream(output.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        output.Close();
                        // image views waiting for this picture, each mapped to its "rounded" flag
                        Map waitingViews = new Map();
                        waitingViews.Initialize();
                        // Wraps the inner Map stored for this picture name, the one _loadpicture
                        // filled with the waiting views.
                        waitingViews.setObject((Map.MyMap) _picturecache.Get(job._tag));
                        int last = waitingViews.getSize() - 1;
                        for (int i = 0; i <= last; i = i + 0 + 1) {
                            ImageViewWrapper imageView = new ImageViewWrapper();
                            imageView.setObject((ImageView) waitingViews.GetKeyAt(i));
                            // For a changing picture, a view whose tag is set to a different name
                            // has already been given another picture and is skipped; otherwise the
                            // view is tagged "Changing" before it is updated.
                            if (job._jobname.equals("DownloadPictureByChanging")) {
                                if (imageView.getTag() != null
                                        && job._tag != null
                                        && !imageView.getTag().equals(job._tag)) {
                                    continue;
                                }
                                imageView.setTag("Changing");
                            }
                            // Views that are uninitialized or no longer attached to a parent are
                            // skipped.
                            if (imageView.IsInitialized() && imageView.getParent() != null) {
                                Object rounded = waitingViews.GetValueAt(i);
                                // The flag was stored as a boxed Boolean by _loadpicture, so
                                // equals(true) tests its value.
                                if (rounded.equals(true)) {
                                    // A rounded view gets the copy produced by
                                    // infrastructure._copybitmapwithcanvas instead of the
                                    // downloaded bitmap itself.
                                    imageView.setBitmap(infrastructure._copybitmapwithcanvas(getActivityBA(), bitmap).getObject());
                                } else {
                                    imageView.setBitmap(bitmap.getObject());
                                }
                            }
                        }
                        // Removing the key marks the download as finished, so a later request for
                        // the same name reads the cached file.
                        _picturecache.Remove(job._tag);
                        job._release();
                        return "";
                    }
                }
            } else if (job._jobname.equals("ClientAndroid")) {
                // A failed client check moves the check time 200000 ms back and retries once the
                // check's timeout has passed again, each time with a timeout 1000 ms longer.
                _lastclientchecktime = BA.NumberToString(__c.DateTime.getNow() - 200000L);
                _clientchecktimer = new anywheresoftware.b4a.objects.Timer();
                // The timer interval is the timeout of the request that failed. For example, a
                // 2000 ms request that fails waits 2000 ms, and the retry then uses 3000 ms.
                _clientchecktimer.Initialize(this.ba, "ClientCheckTimer", _clientchecktimeout);
                _clientchecktimer.setEnabled(true);
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
            // Exceptions here go through psycoexception with the tag "ClipBoard" instead of the
            // plain log used elsewhere.
            psycoexception._logexception(getActivityBA(), "ClipBoard", "");
        }
        return "";
    }

    /**
     * The timer is disabled first so it fires only once for each failure; a new failure creates a
     * new timer.
     */
    public String _clientchecktimer_tick() throws Exception {
        _clientchecktimer.setEnabled(false);
        _downloadorcheckclient();
        return "";
    }

    public String _savejob(String id) throws Exception {
        return "";
    }

    public List _getjoblist(String where) throws Exception {
        return null;
    }

    /**
     * Maps codes 0 to 2 to fixed display strings; any other code gives "".
     */
    public String _getlocationscopetitle(int type) throws Exception {
        try {
            switch (type) {
                case 0:
                    return "\u062f\u0627\u062e\u0644 \u0634\u0647\u0631";
                case 1:
                    return "\u062e\u0627\u0631\u062c \u0634\u0647\u0631";
                case 2:
                    return "\u0645\u0647\u0645 \u0646\u06cc\u0633\u062a";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * The filter is passed to the service unchanged; null is returned after an exception.
     */
    public List _getlocations(String where) throws Exception {
        List locations;
        try {
            locations = _locationservice._getlocationsbyfilter(where);
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            locations = null;
        }
        return locations;
    }

    /**
     * Same 5000 ms throttle as _refreshdegreeifdue. It asks the location service to check for
     * updates since the update date of the first top-level location. Setting the timestamp first
     * also keeps _getlocationlist from starting a full download in the same call.
     */
    public String _refreshlocationifdue() throws Exception {
        try {
            double nextUpdate = Double.parseDouble(_lastlocationupdatetime) + 5000.0;
            if (!(nextUpdate > __c.DateTime.getNow())) {
                _lastlocationupdatetime = BA.NumberToString(__c.DateTime.getNow());
                List locations = new List();
                locations = _getlocationlist();
                if (locations.getSize() > 0) {
                    locationmodel location = (locationmodel) locations.Get(0);
                    _locationservice._checkupdate(location._locationupdatedate);
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    public String _initlocationservice() throws Exception {
        try {
            _locationservice._initialize(ba);
            _getlocationlist();
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Top-level locations are those whose ParentId is either the text 'null' or SQL NULL. An empty
     * result is returned initialized, and at most once per 5000 ms a full download is started;
     * null is returned after an exception.
     */
    public List _getlocationlist() throws Exception {
        List locations;
        try {
            locations = new List();
            locations = _locationservice._getlocationsbyfilter("ParentId = 'null' OR ParentId is null");
            if (!locations.IsInitialized() || locations.getSize() == 0) {
                locations.Initialize();
                double nextUpdate = Double.parseDouble(_lastlocationupdatetime) + 5000.0;
                if (!(nextUpdate > __c.DateTime.getNow())) {
                    _lastlocationupdatetime = BA.NumberToString(__c.DateTime.getNow());
                    _locationservice._downloadlocations();
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            locations = null;
        }
        return locations;
    }

    /**
     * With no top-level locations, returns null. Otherwise it returns the location saved under
     * LocationId. If that is not found, it returns the first location with a fixed name that has a
     * real parent other than the root. If there is none, it returns the first top-level location.
     */
    public locationmodel _getcurrentlocation() throws Exception {
        locationmodel location;
        try {
            if (_getlocationlist().getSize() < 1) {
                location = (locationmodel) __c.Null;
            } else {
                List locations = new List();
                // The saved id is quoted through sqlLiteral, so an empty setting matches no row
                // and the fallback search runs.
                locations = _locationservice._getlocationsbyfilter("Id="
                        + sqlLiteral(statemanager._getsetting(getActivityBA(), "LocationId", "")));
                if (locations.getSize() == 0) {
                    List candidates = _locationservice._getlocationsbyfilter("Name='\u06cc\u0632\u062f'");
                    int last = candidates.getSize() - 1;
                    for (int i = 0; i <= last; i = i + 0 + 1) {
                        location = (locationmodel) candidates.Get(i);
                        // A parent id counts as real only when it is not null, not empty and not
                        // the text "null".
                        if (location._locationparentid != null
                                && !location._locationparentid.equals("")
                                && !location._locationparentid.equals("null")) {
                            String parentId = location._locationparentid;
                            if (!parentId.equals(constantresource._rootlocationid)) {
                                return location;
                            }
                        }
                    }
                    return (locationmodel) _getlocationlist().Get(0);
                }
                location = (locationmodel) locations.Get(0);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            location = null;
        }
        return location;
    }

    /**
     * Wraps the value in single quotes and doubles each quote inside it; for example, ab'c becomes
     * 'ab''c'. A null value becomes 'null' through String.valueOf.
     */
    private static String sqlLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    public locationmodel _getlocation(String where) throws Exception {
        locationmodel location;
        try {
            // A leading space is added before the where text. An empty result makes Get(0) throw,
            // which is caught, so null is returned.
            location = (locationmodel) _locationservice._getlocationsbyfilter(" " + where).Get(0);
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            location = null;
        }
        return location;
    }

    /**
     * A picture already in the internal cache is loaded directly. Otherwise the view is registered
     * as waiting for the picture, and a download starts only if none is pending for that name;
     * _jobdone later sets the bitmap on the registered views.
     */
    public String _loadpicture(String name, ImageViewWrapper imageView,
            CanvasWrapper.BitmapWrapper bitmap, boolean rounded, boolean byChanging) throws Exception {
        try {
            new CanvasWrapper.BitmapWrapper();
            if (__c.File.Exists(__c.File.getDirInternalCache(), name)) {
                bitmap = __c.LoadBitmap(__c.File.getDirInternalCache(), name);
                // For a changing picture, a view tagged with another name returns without being
                // drawn, and a matching view is tagged "Changing".
                if (byChanging && imageView.getTag() != null) {
                    if (!imageView.getTag().equals(name)) {
                        return "";
                    }
                    imageView.setTag("Changing");
                }
            } else {
                // start a download only once per picture; later callers just wait for it
                Object pending = _picturecache.GetDefault(name, false);
                if (pending.equals(false)) {
                    httpjob job;
                    if (byChanging) {
                        job = new httpjob();
                        job._initialize(ba, "DownloadPictureByChanging", this);
                    } else {
                        job = new httpjob();
                        job._initialize(ba, "DownloadPicture", this);
                    }
                    // The tag carries the name to _jobdone, where it serves as the cache file name
                    // and the _picturecache key.
                    job._tag = name;
                    job._download(constantresource._apibaseurl + "Pictures/" + name);
                }
                Map waitingViews = new Map();
                waitingViews.Initialize();
                // Reuses the existing waiting map for this name, or the new empty one if there is
                // none.
                waitingViews.setObject((Map.MyMap) _picturecache.GetDefault(name,
                        waitingViews.getObject()));
                // Keyed by the view itself, so registering the same view twice keeps one entry
                // with the latest rounded flag.
                waitingViews.Put(imageView.getObject(), rounded);
                _picturecache.Put(name, waitingViews.getObject());
            }
            // A placeholder image is shown when there is no usable bitmap, which can happen while
            // a download is pending.
            if (!bitmap.IsInitialized()) {
                if (rounded) {
                    imageView.SetBackgroundImage(infrastructure._copybitmapwithcanvas(getActivityBA(),
                            infrastructure._loadnoimagebitmap(getActivityBA())).getObject());
                } else {
                    imageView.SetBackgroundImage(infrastructure._loadnoimagebitmap(getActivityBA()).getObject());
                }
            }
            // Applies the bitmap, either the loaded file or the one the caller passed in, through
            // the same rounded or plain choice.
            if (rounded) {
                imageView.SetBackgroundImage(infrastructure._copybitmapwithcanvas(getActivityBA(), bitmap).getObject());
            } else {
                imageView.SetBackgroundImage(bitmap.getObject());
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Maps codes 0 to 2 to fixed display strings; any other code gives "".
     */
    public String _getmaritalfiltertitle(int type) throws Exception {
        try {
            switch (type) {
                case 0:
                    return "\u0645\u0647\u0645 \u0646\u06cc\u0633\u062a";
                case 1:
                    return "\u0645\u062a\u0627\u0647\u0644";
                case 2:
                    return "\u0645\u062c\u0631\u062f";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Uses the app-specific external folder from RuntimePermissions and falls back to the external
     * root if that call throws.
     */
    public String _getuserpicturedir() throws Exception {
        String dir;
        try {
            dir = new RuntimePermissions().GetSafeDirDefaultExternal("");
        } catch (Exception e) {
            ba.setLastException(e);
            dir = __c.File.getDirRootExternal();
        }
        return dir;
    }

    public String _getdownloadfolder() throws Exception {
        // The downloaded update package is kept in the same app-specific directory as the user
        // picture.
        return _getuserpicturedir();
    }

    /**
     * Maps codes 0 and 1 to fixed display strings; any other code gives "".
     */
    public String _getusertypetitle(int type) throws Exception {
        try {
            switch (type) {
                case 0:
                    return "\u06a9\u0627\u0631\u062c\u0648";
                case 1:
                    return "\u06a9\u0627\u0631\u0641\u0631\u0645\u0627";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Expects the map to hold a label under "lbl" and a bitmap under "pic"; if either is missing
     * or has the wrong type, the exception is caught and logged.
     */
    public String _set_image(Map map) throws Exception {
        try {
            LabelWrapper label = new LabelWrapper();
            label.setObject((TextView) map.Get("lbl"));
            CanvasWrapper.BitmapWrapper picture = new CanvasWrapper.BitmapWrapper();
            picture.setObject((Bitmap) map.Get("pic"));
            label.SetBackgroundImage(picture.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Maps codes 0 to 2 to fixed display strings; any other code gives "".
     */
    public String _getgenderfiltertitle(int type) throws Exception {
        try {
            switch (type) {
                case 0:
                    return "\u0645\u0647\u0645 \u0646\u06cc\u0633\u062a";
                case 1:
                    return "\u0645\u0631\u062f";
                case 2:
                    return "\u0632\u0646";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Indices 0 to 5 give opaque RGB colors. Any other index returns 0, which as an Android color
     * int is fully transparent black.
     */
    public int _getcategorycolor(int index) throws Exception {
        try {
            switch (index) {
                case 0:
                    return __c.Colors.RGB(226, 70, 71);
                case 1:
                    return __c.Colors.RGB(243, 134, 51);
                case 2:
                    return __c.Colors.RGB(242, 194, 50);
                case 3:
                    return __c.Colors.RGB(120, 191, 49);
                case 4:
                    return __c.Colors.RGB(194, 74, 146);
                case 5:
                    return __c.Colors.RGB(254, 254, 254);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return 0;
    }

    /**
     * Indices 0 to 2 give opaque RGB colors, the same three as _gettitlecolor; any other index
     * returns 0.
     */
    public int _gettextcolor(int index) throws Exception {
        try {
            switch (index) {
                case 0:
                    return __c.Colors.RGB(54, 54, 54);
                case 1:
                    return __c.Colors.RGB(130, 130, 130);
                case 2:
                    return __c.Colors.RGB(254, 254, 254);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return 0;
    }

    /**
     * Styles the subtitle at 14 and the title at 19 in the text color and title color for index 0,
     * and sets the panel to category color 0. It then applies fonts through smartstring, with
     * sizes scaled by the inverse font scale, which infrastructure returns as a string.
     */
    public String _styleheader(PanelWrapper panel, LabelWrapper titleLabel, LabelWrapper subtitleLabel,
            ImageViewWrapper icon, String title, String subtitle) throws Exception {
        try {
            smartstring smartText = new smartstring();
            smartText._initialize(ba);
            BA activityBA = getActivityBA();
            int textColor = _gettextcolor(0);
            TypefaceWrapper subtitleFont = infrastructure._getiransans(getActivityBA());
            infrastructure._stylelabel(activityBA, subtitleLabel, 14.0F, textColor, subtitle, 49, subtitleFont, 0);
            BA activityBA1 = getActivityBA();
            int titleColor = _gettitlecolor(0);
            TypefaceWrapper titleFont = infrastructure._getiransans(getActivityBA());
            infrastructure._stylelabel(activityBA1, titleLabel, 19.0F, titleColor, title, 17, titleFont, 0);
            panel.setColor(_getcategorycolor(0));
            ConcreteViewWrapper titleView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) titleLabel.getObject());
            // The size is scaled by the inverse user font scale. For example, a factor of "1.2" gives 19
            // × 1.2 = 22.8.
            smartText._vv2(titleView, "iransans_bold.ttf",
                    19.0 * Double.parseDouble(infrastructure._getinversefontscale(getActivityBA())), 1, 0.0F);
            ConcreteViewWrapper subtitleView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) subtitleLabel.getObject());
            // Uses the same scaling as the title; for example, a factor of "1.2" gives 14 × 1.2 =
            // 16.8.
            smartText._vv2(subtitleView, "iransans.ttf",
                    14.0 * Double.parseDouble(infrastructure._getinversefontscale(getActivityBA())), 2, 0.0F);
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Indices 0 to 2 give opaque RGB colors; any other index returns 0.
     */
    public int _gettitlecolor(int index) throws Exception {
        try {
            switch (index) {
                case 0:
                    return __c.Colors.RGB(54, 54, 54);
                case 1:
                    return __c.Colors.RGB(130, 130, 130);
                case 2:
                    return __c.Colors.RGB(254, 254, 254);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return 0;
    }

    /**
     * Maps codes 0 to 3 to fixed display strings; any other code gives "".
     */
    public String _getmilitaryfiltertitle(int type) throws Exception {
        try {
            switch (type) {
                case 0:
                    return "\u0645\u0647\u0645 \u0646\u06cc\u0633\u062a";
                case 1:
                    return "\u06a9\u0627\u0631\u062a \u067e\u0627\u06cc\u0627\u0646 \u062e\u062f\u0645\u062a \u06cc\u0627 \u0645\u0639\u0627\u0641\u06cc\u062a";
                case 2:
                    return "\u062f\u0631 \u062d\u0627\u0644 \u0648\u0638\u06cc\u0641\u0647";
                case 3:
                    return "\u0641\u0627\u0642\u062f \u06a9\u0627\u0631\u062a \u067e\u0627\u06cc\u0627\u0646 \u062e\u062f\u0645\u062a";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Maps codes 0 to 4 to fixed display strings; any other code gives "".
     */
    public String _getsorttitle(int type) throws Exception {
        try {
            switch (type) {
                case 0:
                    return "\u062c\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646";
                case 1:
                    return "\u0642\u062f\u06cc\u0645\u06cc\u200c\u062a\u0631\u06cc\u0646";
                case 2:
                    return "\u0628\u0627\u0644\u0627\u062a\u0631\u06cc\u0646 \u062d\u0642\u0648\u0642 \u0645\u0627\u0647\u06cc\u0627\u0646\u0647";
                case 3:
                    return "\u0645\u0647\u0644\u062a \u062b\u0628\u062a \u0646\u0627\u0645 \u0631\u0648 \u0628\u0647 \u0627\u062a\u0645\u0627\u0645";
                case 4:
                    return "\u0622\u06af\u0647\u06cc \u0647\u0627\u06cc \u0648\u06cc\u0698\u0647";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * The cached model is reused only if it is initialized and has a token that is neither blank
     * nor the text "null". Otherwise the user is read from storage again. If that read gives null
     * while user rows exist, every row is deleted and the drawer is asked to update. The result
     * may be null.
     */
    public usermodel _getcurrentuser() throws Exception {
        usermodel user;
        try {
            if (_usermodel != null
                    && _usermodel.IsInitialized()
                    && !_usermodel._token.trim().equals("")
                    && !_usermodel._token.trim().equals("null")) {
                user = _usermodel;
            } else {
                _usermodel = _userservice._getuserwhere("");
                if (_usermodel == null && _userservice._countusers() > 0) {
                    _userservice._deleteallusers();
                    __c.CallSubDelayed(this.ba, act_main.getObject(), "UpdateDrawer");
                }
                user = _usermodel;
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            user = null;
        }
        return user;
    }

    /**
     * Writes the current in-memory user model back through userservice.
     */
    public String _updateuser() throws Exception {
        try {
            _userservice._saveuser(_usermodel);
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Complete means the name and the last name each have at least 3 characters and the gender is
     * not 0. For example, the name "Ab" fails. A null user throws inside the try and gives false.
     */
    public boolean _isprofilecomplete() throws Exception {
        boolean complete = false;
        try {
            if (_getcurrentuser()._name.length() > 2
                    && _getcurrentuser()._lastname.length() > 2
                    && _getcurrentuser()._gender != 0) {
                complete = true;
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return complete;
    }

    /**
     * The service is initialized before the read. The model initialized here is then replaced by
     * whatever the service returns, which may be null.
     */
    public String _inituserservice() throws Exception {
        try {
            _userservice._initialize(ba);
            _usermodel._initialize(ba);
            _usermodel = _userservice._getuserwhere("");
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Maps codes 0 to 2 to fixed display strings; any other code gives "".
     */
    public String _getmaritaltitle(int type) throws Exception {
        try {
            switch (type) {
                case 0:
                    return "\u0646\u0627\u0645\u0634\u062e\u0635";
                case 1:
                    return "\u0645\u062a\u0627\u0647\u0644";
                case 2:
                    return "\u0645\u062c\u0631\u062f";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    /**
     * Blank parts and parts equal to the text "null" are skipped. For example, a name " Ab " with
     * a last name of "null" gives "Ab". An empty name with the last name "Cd" gives " Cd", with a
     * leading space.
     */
    public String _getuserfullname() throws Exception {
        String fullName;
        try {
            fullName = "";
            if (_getcurrentuser()._name != null
                    && !_getcurrentuser()._name.equals("null")
                    && _getcurrentuser()._name.trim().length() > 0) {
                fullName = _getcurrentuser()._name.trim();
            }
            if (_getcurrentuser()._lastname != null
                    && !_getcurrentuser()._lastname.equals("null")
                    && _getcurrentuser()._lastname.trim().length() > 0) {
                fullName = fullName + " " + _getcurrentuser()._lastname.trim();
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
            fullName = "";
        }
        return fullName;
    }

    /**
     * A user who is not logged in gets the placeholder. A logged-in user gets a copy of
     * UserPicture.png if that file loads. Otherwise, a picture name shorter than 7 characters
     * gives the placeholder; any longer name starts a UserPicture download and still returns the
     * placeholder now, and _jobdone saves the file when it arrives.
     */
    public CanvasWrapper.BitmapWrapper _getuserpicture() throws Exception {
        CanvasWrapper.BitmapWrapper picture;
        try {
            if (__c.Not(_isloggedin())) {
                picture = infrastructure._copybitmapwithcanvas(getActivityBA(),
                        infrastructure._loadprofileplaceholderbitmap(getActivityBA()));
            } else {
                if (__c.File.Exists(_getuserpicturedir(), "UserPicture.png")) {
                    new CanvasWrapper.BitmapWrapper();
                    // Only an initialized bitmap is returned; otherwise the code goes on to the
                    // picture-name checks below.
                    if (__c.LoadBitmap(_getuserpicturedir(), "UserPicture.png").IsInitialized()) {
                        return infrastructure._copybitmapwithcanvas(getActivityBA(),
                                __c.LoadBitmap(_getuserpicturedir(), "UserPicture.png"));
                    }
                    infrastructure._copybitmapwithcanvas(getActivityBA(),
                            infrastructure._loadprofileplaceholderbitmap(getActivityBA()));
                }
                if (_getcurrentuser()._picturename.length() < 7) {
                    picture = infrastructure._copybitmapwithcanvas(getActivityBA(),
                            infrastructure._loadprofileplaceholderbitmap(getActivityBA()));
                } else {
                    httpjob job = new httpjob();
                    job._initialize(ba, "UserPicture", this);
                    job._download(constantresource._apibaseurl + "pictures/" + _getcurrentuser()._picturename);
                    picture = infrastructure._copybitmapwithcanvas(getActivityBA(),
                            infrastructure._loadprofileplaceholderbitmap(getActivityBA()));
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            // a broken cached picture is removed and downloaded again
            if (__c.File.Exists(_getuserpicturedir(), "UserPicture.png")) {
                __c.File.Delete(_getuserpicturedir(), "UserPicture.png");
                if (_getcurrentuser()._picturename.length() < 7) {
                    return infrastructure._copybitmapwithcanvas(getActivityBA(),
                            infrastructure._loadprofileplaceholderbitmap(getActivityBA()));
                }
                httpjob job = new httpjob();
                job._initialize(ba, "UserPicture", this);
                job._download(constantresource._apibaseurl + "pictures/" + _getcurrentuser()._picturename);
            }
            // Whatever the cleanup above did, the caller receives the placeholder.
            picture = infrastructure._copybitmapwithcanvas(getActivityBA(),
                    infrastructure._loadprofileplaceholderbitmap(getActivityBA()));
        }
        return picture;
    }

    /**
     * Maps codes 0 to 3 to fixed display strings; any other code gives "".
     */
    public String _getmilitarytitle(int type) throws Exception {
        try {
            switch (type) {
                case 0:
                    return "\u0646\u0627\u0645\u0634\u062e\u0635";
                case 1:
                    return "\u06a9\u0627\u0631\u062a \u067e\u0627\u06cc\u0627\u0646 \u062e\u062f\u0645\u062a \u06cc\u0627 \u0645\u0639\u0627\u0641\u06cc\u062a";
                case 2:
                    return "\u062f\u0631 \u062d\u0627\u0644 \u0648\u0638\u06cc\u0641\u0647";
                case 3:
                    return "\u0641\u0627\u0642\u062f \u06a9\u0627\u0631\u062a \u067e\u0627\u06cc\u0627\u0646 \u062e\u062f\u0645\u062a";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored first so that the called sub can read it.
        BA.senderHolder.set(sender);
        // Only JOBDONE is dispatched, and its first argument is treated as the httpjob; every
        // other sub name gets SubNotFound.
        return BA.fastSubCompare(sub, "JOBDONE") ? _jobdone((httpjob) args[0]) : BA.SubDelegator.SubNotFound;
    }
}
