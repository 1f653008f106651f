// Stand-in for the NotificationBuilder library: builds and posts status-bar notifications with android.app.Notification.Builder.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import anywheresoftware.b4a.BA;

public class NotificationBuilder {
    private static final String CHANNEL = "notifications";
    private Notification.Builder builder;
    private int defaults = Notification.DEFAULT_ALL;

    public void Initialize(BA ba) {
        Context ctx = ba.context;
        if (Build.VERSION.SDK_INT >= 26) {
            manager(ba).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(ctx, CHANNEL);
        } else {
            builder = new Notification.Builder(ctx);
        }
        defaults = Notification.DEFAULT_ALL;
        builder.setDefaults(defaults);
    }

    public void setContentTitle(String text) {
        builder.setContentTitle(text);
    }

    public void setContentText(String text) {
        builder.setContentText(text);
    }

    public void setContentInfo(String text) {
        builder.setSubText(text);
    }

    public void setTicker(String text) {
        builder.setTicker(text);
    }

    public void setProgress(int max, int progress, boolean indeterminate) {
        builder.setProgress(max, progress, indeterminate);
    }

    /** The drawable resource of this name (falls back to the system download icon if the application has none). */
    public void setSmallIcon(String drawableName) {
        Context ctx = BA.applicationContext;
        int id = ctx.getResources().getIdentifier(drawableName, "drawable", ctx.getPackageName());
        builder.setSmallIcon(id != 0 ? id : android.R.drawable.stat_sys_download);
    }

    public void setDefaultSound(boolean on) {
        defaults = on ? defaults | Notification.DEFAULT_SOUND : defaults & ~Notification.DEFAULT_SOUND;
        builder.setDefaults(defaults);
    }

    public void setDefaultVibrate(boolean on) {
        defaults = on ? defaults | Notification.DEFAULT_VIBRATE : defaults & ~Notification.DEFAULT_VIBRATE;
        builder.setDefaults(defaults);
    }

    public void Notify(BA ba, int id) {
        manager(ba).notify(id, builder.build());
    }

    public void Cancel(BA ba, int id) {
        manager(ba).cancel(id);
    }

    private static NotificationManager manager(BA ba) {
        return (NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
