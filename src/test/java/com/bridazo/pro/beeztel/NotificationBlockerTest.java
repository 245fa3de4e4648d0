package com.bridazo.pro.beeztel;

import static com.bridazo.pro.beeztel.AppTesting.assertShownFromTheMainThread;
import static com.bridazo.pro.beeztel.AppTesting.follow;
import static com.bridazo.pro.beeztel.AppTesting.install;
import static com.bridazo.pro.beeztel.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.DialogActivities.DialogNotificationsActivity;
import com.bridazo.pro.beeztel.Services.NotificationBlockerService;
import com.bridazo.pro.beeztel.Tools.Push.Activities.InstalledAppsAllowDisallow;
import com.bridazo.pro.beeztel.Tools.Push.Activities.NotificationsList;
import com.bridazo.pro.beeztel.filetype.notification.db.NotificationsTable;
import com.bridazo.pro.beeztel.filetype.push.adapters.PushNotificationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationBlockerTest {

    private static int posted = 0;

    private static void post(NotificationBlockerService listener, String pkg, String title, String site) {
        Notification.Builder builder = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText("text of " + title).setSmallIcon(R.drawable.icon_service);
        // A null site leaves the notification without subtext.
        if (site != null) builder.setSubText(site);
        // The listener is called directly with ids 1, 2, 3… from the counter, uid 1000 and the
        // current post time, without the system binding the service.
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++posted, null, 1000, 0,
                builder.build(), Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    private static NotificationsList open(NotificationsActivity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        NotificationsList list = follow(screen, NotificationsList.class);
        // Loading runs in the background, and the progress bar leaving the screen marks the rows
        // as ready.
        waitFor(() -> list.findViewById(R.id.pushNotificationProgressBar).getVisibility() != android.view.View.VISIBLE);
        return list;
    }

    private static PushNotificationAdapter rows(NotificationsList list) {
        return (PushNotificationAdapter) ((RecyclerView) list.findViewById(R.id.toolsPushNotificationList)).getAdapter();
    }

    private static NotificationsActivity notificationsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_notifications).performClick();
        return follow(main, NotificationsActivity.class);
    }

    @Test
    public void withoutAccessTheListsAskForIt() {
        // As on a device with no listener enabled; a missing setting would leave androidx's cache.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "");
        NotificationsActivity screen = notificationsScreen();
        screen.findViewById(R.id.chrome_button).performClick();
        // Without listener access, the Chrome button opens the access dialog instead of the list.
        assertEquals(DialogNotificationsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** How many notifications the table holds whose column matches the value. */
    private static int storedRows(String selection, String value) {
        // The cursor is closed before returning, and only its row count is used.
        Cursor rows = new NotificationsTable(RuntimeEnvironment.getApplication())
                .queryNotifications(null, selection, new String[]{value}, null, null, null);
        int count = rows.getCount();
        rows.close();
        return count;
    }

    private static NotificationBlockerService listening() {
        // Naming the service in enabled_notification_listeners makes the app see notification
        // access. The service is only created here, never bound.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationBlockerService.class).flattenToString());
        return Robolectric.buildService(NotificationBlockerService.class).create().get();
    }

    @Test
    public void storedNotificationsReachTheListFromTheMainThreadOnly() throws Exception {
        post(listening(), "com.android.chrome", "Big sale", "shop.example.org");
        NotificationsActivity screen = notificationsScreen();
        // The hold is set before the tap, so the list's load starts while background work is held
        // back.
        AppTesting.holdBackgroundWork();
        screen.findViewById(R.id.chrome_button).performClick();
        NotificationsList chrome = follow(screen, NotificationsList.class);
        assertShownFromTheMainThread("Chrome list", () -> rows(chrome).getItemCount());
    }

    @Test
    public void aSiteOnAOneLabelHostIsStoredUnderThatHost() {
        post(listening(), "com.android.chrome", "Intranet news", "http://intranet/login");
        assertEquals(1, storedRows("domain=?", "intranet"));
    }

    @Test
    public void postedNotificationsFillTheirListsAndMoveWithTheirSite() throws Exception {
        NotificationBlockerService listener = listening();
        // Of the two Chrome posts, one lands in spam and one in the Chrome list. The chat post
        // without a site goes to the blocked list.
        post(listener, "com.android.chrome", "Big sale", "https://www.rethinkstyle.com");
        post(listener, "com.android.chrome", "Breaking news", "news.example.org");
        post(listener, "com.example.chat", "New message", null);

        NotificationsActivity screen = notificationsScreen();
        NotificationsList spam = open(screen, R.id.spam_folder_button);
        assertEquals(1, rows(spam).getItemCount());
        NotificationsList chrome = open(screen, R.id.chrome_button);
        assertEquals(1, rows(chrome).getItemCount());
        NotificationsList others = open(screen, R.id.blocked_notifications_button);
        assertEquals(1, rows(others).getItemCount());

        // Moving the second site to spam takes its notification out of the Chrome list.
        RecyclerView grid = chrome.findViewById(R.id.toolsPushNotificationList);
        // The RecyclerView has no child rows until it is measured and laid out, so getChildAt(0)
        // needs both steps first.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1000);
        ((Switch) grid.getChildAt(0).findViewById(R.id.pushNotificationSpamSwitch)).setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the move to spam finish and the adapters refresh before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(chrome).getItemCount());
        assertEquals(2, rows(open(screen, R.id.spam_folder_button)).getItemCount());

        // Deleting a row removes it from the table too.
        rows(others).selectAll();
        others.findViewById(R.id.pushNotificationDeleteButton).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // A confirmation may or may not appear. Either way, the table itself is checked
        // afterwards, not the adapter.
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, storedRows("package=?", "com.example.chat"));
    }

    @Test
    public void perAppToggleIsStoredAcrossReopening() throws Exception {
        install("com.example.chat");
        NotificationsActivity screen = notificationsScreen();
        screen.findViewById(R.id.block_unblock_button).performClick();
        InstalledAppsAllowDisallow apps = follow(screen, InstalledAppsAllowDisallow.class);
        ListView listView = apps.findViewById(R.id.pushAllowDisallowApps);
        // The app list loads asynchronously.
        waitFor(() -> listView.getAdapter().getCount() > 0);
        int chat = -1;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (((com.bridazo.pro.beeztel.filetype.notification.model.AppItem) listView.getAdapter().getItem(i)).getPackageName().equals("com.example.chat")) chat = i;
        }
        final int row = chat;
        ((Switch) listView.getAdapter().getView(row, null, listView).findViewById(R.id.pushAppSwitch)).setChecked(true);

        // A fresh activity instance has to read the toggle back from storage, not from the first
        // screen's memory.
        InstalledAppsAllowDisallow again = Robolectric.buildActivity(InstalledAppsAllowDisallow.class).setup().get();
        ListView reopened = again.findViewById(R.id.pushAllowDisallowApps);
        waitFor(() -> reopened.getAdapter().getCount() > 0);
        boolean enabled = false;
        for (int i = 0; i < reopened.getAdapter().getCount(); i++) {
            com.bridazo.pro.beeztel.filetype.notification.model.AppItem item = (com.bridazo.pro.beeztel.filetype.notification.model.AppItem) reopened.getAdapter().getItem(i);
            if (item.getPackageName().equals("com.example.chat")) enabled = item.isEnabled();
        }
        assertTrue(enabled);
    }
}
