/*
 * These tests trigger the app's services directly, as the app would: update download, picture
 * cache and log upload. They run against ApiServer through the driver that Replies.app() returns.
 * After each trigger, Replies.until or Replies.settle advances time so handOn can build the
 * started services. The effect is then read where it lands: AppDriver.external, the calls recorded
 * on an Owner, the cache folder, or the JSON that ApiServer received.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import java.io.File;
import java.nio.file.Files;
import apiserver.ApiServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Android services (update download, image cache, log upload) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    /**
     * Each test gets a fresh driver, because start runs before every test.
     */
    AppDriver app;

    @Before public void start() throws Exception {
        app = Replies.app();
    }

    /** "download" on the update message fetches the APK through downloadservice and starts the installer on it. */
    @Test public void updateIsDownloadedAndInstalled() throws Exception {
        // _download shows the update message, and the click on its positive button starts the
        // download.
        main._download();
        main.mostCurrent._mbox._buttonpositive_click();
        // The installer intent has no component, so AppDriver puts it in external instead of
        // building it.
        Replies.until(app, () -> !app.external.isEmpty());
        Intent install = app.external.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // ISO-8859-1 maps each byte to one char. The file must start with "PK", as every zip
        // archive such as an APK does.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").startsWith("PK"));
    }

    /** A batch of pictures is cached (the placeholder name skipped), then the caller is told. */
    @Test public void imagesAreCachedThenCallerIsTold() throws Exception {
        // Owner is the target that the download reports to, and the test waits until a call has
        // been recorded on it.
        Owner owner = new Owner(main.mostCurrent.activityBA);
        downloadservice._downloaddata data = new downloadservice._downloaddata();
        data.Initialize();
        data.Target = owner;
        data.EventName = "ImagesLoaded";
        anywheresoftware.b4a.objects.collections.List urls = new anywheresoftware.b4a.objects.collections.List();
        urls.Initialize();
        urls.Add(constantresource._apibaseurl + "Pictures/seed-logo-blue.png");
        urls.Add(constantresource._apibaseurl + "Pictures/seed-logo-red.png");
        urls.Add(constantresource._apibaseurl + "Pictures/no_image_available.png");
        // CallSubDelayed3 queues DownloadImages on the service with the data and the URL list, so
        // it runs only once the driver idles the looper.
        anywheresoftware.b4a.keywords.Common.CallSubDelayed3(main.processBA, servicebigimagedownload.getObject(), "DownloadImages", data, urls);
        Replies.until(app, () -> owner.calls.size() > 0);
        assertEquals("ImagesLoaded", owner.calls.get(0)[0]);
        // Only a seeded picture is checked in the cache folder. A file length above zero shows it
        // was written.
        assertTrue(new File(constantresource._cachedir, "seed-logo-red.png").length() > 0);
    }

    /** An error line from logcat is posted to the server with the device facts. */
    @Test public void errorLogLineIsPosted() throws Exception {
        anywheresoftware.b4a.keywords.Common.StartService(main.processBA, servicelogmanager.getObject());
        // Two settle rounds let handOn build the started service before its subs are called
        // directly.
        Replies.settle(app, 2);
        byte[] line = "E/B4A ~e:java.lang.IllegalStateException: boom\n".getBytes("UTF-8");
        // The line goes in as bytes with its length, as the logcat event hands them over.
        servicelogmanager._logger_logcatdata(line, line.length);
        Replies.until(app, () -> ApiServer.posted("Logs").contains("boom"));
        // The posted JSON carries LogType 0 for this error line.
        assertTrue(ApiServer.posted("Logs").contains("\"LogType\":0"));
    }

    /** The entries of a date range in the log file, from a past day to today, are posted (they were dropped
     *  for "[]", and for a range cut from today back to the past day). */
    @Test public void logExtractIsPosted() throws Exception {
        anywheresoftware.b4a.keywords.Common.StartService(main.processBA, servicelogmanager.getObject());
        Replies.settle(app, 2);
        // The date format makes Date return yyyy-MM-dd, which matches the prefix written into each
        // CreatedDate.
        anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
        long now = anywheresoftware.b4a.keywords.DateTime.getNow();
        String today = anywheresoftware.b4a.keywords.DateTime.Date(now);
        // Adding -1 in the days argument gives the day before now.
        String yesterday = anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.Add(now, 0, 0, -1));
        // The log file holds JSON objects separated by commas with no enclosing brackets: one
        // entry from yesterday and one from today.
        Files.write(new File(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(), "DabLog.txt").toPath(), (
                "{\"CreatedDate\":\"" + yesterday + "T10:00:00\",\"LogType\":0,\"Description\":\"old fault\",\"SystemType\":4},"
                + "{\"CreatedDate\":\"" + today + "T10:00:00\",\"LogType\":0,\"Description\":\"new fault\",\"SystemType\":4}").getBytes("UTF-8"));
        servicelogmanager._setdaterangecallback(-1, servicelogmanager.getObject());
        Replies.until(app, () -> ApiServer.posted("Logs").contains("new fault"));
        // Both entries must reach the server, so the range covers yesterday through today.
        assertTrue(ApiServer.posted("Logs").contains("old fault"));
    }
}
