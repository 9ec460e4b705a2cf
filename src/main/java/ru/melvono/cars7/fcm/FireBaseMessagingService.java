/*
 * Receives Firebase Cloud Messaging data messages and turns each one into in-app local broadcasts,
 * system notifications, or both. onMessageReceived reads the numeric "type" entry and handles it
 * in one of two ways. It either calls sendReceive or sendMessageReceive to broadcast an Intent
 * with action PRIMARY_RECEIVER_NAME and a TYPE_MESSAGE code, or it builds a MainActivity intent
 * and hands it to sendNotification. Many cases choose between the two with
 * applicationInForeground. onNewToken uses the same broadcast action to pass a refreshed token to
 * the app. All broadcasts go through LocalBroadcastManager, so only receivers in this process see
 * them.
 */
package ru.melvono.cars7.fcm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.utils.ConstantManager;

public class FireBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages whose data has no type entry are dropped without any broadcast or notification.
        if(!remoteMessage.getData().containsKey("type")){
            return;
        }
        // The type must parse as an int; a non-numeric value makes parseInt throw
        // NumberFormatException out of this method. Types 12, 13, 16 and 17, and any other
        // unlisted value, reach the empty default and do nothing.
        switch (Integer.parseInt(remoteMessage.getData().get("type"))){
            case 0:
                // Type 0 broadcasts code 100 with the code entry attached as PRIMARY_CODE. The
                // entry must be present, because sendReceive calls isEmpty on it. An empty string
                // sends no PRIMARY_CODE extra.
                sendReceive(100,remoteMessage.getData().get("code"));
                break;
            case 1:
                // In the foreground the app gets broadcast 102; otherwise the user sees a
                // notification that opens MainActivity, with request code 1.
                if(applicationInForeground()){
                    sendReceive(102);
                }else{
                    Intent notificationIntent = new Intent(this, MainActivity.class);
                    sendNotification(remoteMessage.getData().get("message"),
                            remoteMessage.getData().get("title"),
                            notificationIntent,1);
                }
                break;
            case 2:
                if(applicationInForeground()){
                    sendReceive(103);
                }else{
                    Intent notificationIntent = new Intent(this, MainActivity.class);
                    sendNotification(remoteMessage.getData().get("message"),
                            remoteMessage.getData().get("title"),
                            notificationIntent,2);
                }
                break;
            case 3:
                if(applicationInForeground()){
                    // Type 3 differs from its neighbours: it broadcasts the message text as code
                    // 104 only in the foreground, but it posts the notification in both cases. The
                    // message entry must be non-null, since sendMessageReceive calls isEmpty on
                    // it.
                    sendMessageReceive(remoteMessage.getData().get("message"));
                }
                Intent notificationIntent = new Intent(this, MainActivity.class);
                sendNotification(remoteMessage.getData().get("message"),
                        remoteMessage.getData().get("title"),
                        notificationIntent,3);
                break;
            // Types 4, 5 and 6 are broadcast only when the app is in the foreground; in the
            // background they are dropped with no notification.
            case 4:
                if(applicationInForeground()){
                    sendReceive(105);
                }
            break;
            case 5:
                if(applicationInForeground()){
                    // The message entry picks the code: exactly "success" gives 106 and any other
                    // text gives 107. A missing message makes equals throw on null.
                    sendReceive((remoteMessage.getData().get("message").equals("success")) ? 106 : 107);
                }
                break;
            case 6:
                if(applicationInForeground()){
                    // Same pattern as type 5, with 108 for "success" and 109 otherwise.
                    sendReceive(remoteMessage.getData().get("message").equals("success") ? 108 : 109);
                }
                break;
            case 7:
                if(applicationInForeground()){
                    sendReceive(110);
                }else{
                    Intent notificationIntentEvent = new Intent(this, MainActivity.class);
                    sendNotification(remoteMessage.getData().get("message"),
                            remoteMessage.getData().get("title"),
                            notificationIntentEvent,7);
                }
                break;
            // Type 8 always posts a notification and never broadcasts, whatever the foreground
            // state.
            case 8:
                Intent notificationIntentNews = new Intent(this, MainActivity.class);
                sendNotification(remoteMessage.getData().get("message"),
                        remoteMessage.getData().get("title"),
                        notificationIntentNews,8);
                break;
            case 9:
                // Type 9 always does both, broadcast 111 and a notification, whether or not the
                // app is in the foreground.
                sendReceive(111);
                Intent notificationIntentCancel = new Intent(this, MainActivity.class);
                sendNotification(remoteMessage.getData().get("message"),
                        remoteMessage.getData().get("title"),
                        notificationIntentCancel,9);
                break;
            case 10:
                if(applicationInForeground()){
                    sendReceive(ConstantManager.TYPE_CHAT_BOT);
                }else{
                    Intent notificationIntentChat = new Intent(this, MainActivity.class);
                    sendNotification(remoteMessage.getData().get("message"),
                            remoteMessage.getData().get("title"),
                            notificationIntentChat,10);
                }
                break;
            case 11:
                if(applicationInForeground()){
                    sendReceive(113);
                }else{
                    Intent notificationIntenFinished = new Intent(this, MainActivity.class);
                    sendNotification(remoteMessage.getData().get("message"),
                            remoteMessage.getData().get("title"),
                            notificationIntenFinished,11);
                }
                break;
            // Types 18 to 22 map one-to-one onto codes 116 to 120 and are broadcast regardless of
            // foreground state, with no notification.
            case 18:
                sendReceive(116);
                break;
            case 19:
                sendReceive(117);
                break;
            case 20:
                sendReceive(118);
                break;
            case 21:
                sendReceive(119);
                break;
            case 22:
                sendReceive(120);
                break;
            case 14:
                // Type 14 broadcasts code 114 with the Trademark, Address, Number and DeviceId
                // entries copied as extras, then also posts a notification.
                Intent intentFireBase = new Intent("PRIMARY_RECEIVER_NAME");
                intentFireBase.putExtra("TYPE_MESSAGE", 114);
                intentFireBase.putExtra("TRADEMARK", remoteMessage.getData().get("Trademark"));
                intentFireBase.putExtra("ADDRESS", remoteMessage.getData().get("Address"));
                intentFireBase.putExtra("NUMBER", remoteMessage.getData().get("Number"));
                intentFireBase.putExtra("DEVICE_ID", remoteMessage.getData().get("DeviceId"));
                String date = remoteMessage.getData().get("Date");
                // Date must contain a dot, or index 1 does not exist and the lookup below throws
                // ArrayIndexOutOfBoundsException. A fraction longer than four characters is cut to
                // its first three and given a Z suffix. For example, X.1234567Z splits into X and
                // 1234567Z and becomes X.123Z. X.12Z stays unchanged. Text after a second dot is
                // discarded only on the trimming path.
                String [] beforeAndAfterPoint = date.split("\\." );
                String newDate;
                if(beforeAndAfterPoint[1].length() > 4){
                    newDate = beforeAndAfterPoint[0] + "." + beforeAndAfterPoint[1].substring(0, 3) + "Z";
                }else{
                    newDate = date;
                }
                // Receivers must read this exact extra key to get the adjusted date.
                intentFireBase.putExtra("DARE_RADAR", newDate);
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intentFireBase);

                Intent notification = new Intent(this, MainActivity.class);
                sendNotification(remoteMessage.getData().get("message"),
                        remoteMessage.getData().get("title"),
                        notification,14);
                break;

            case 15:
                // Type 15 mirrors type 14 with code 115 and no DeviceId extra; its Date goes
                // through the same dot-splitting and trimming rules.
                Intent intentFireBaseDamage = new Intent("PRIMARY_RECEIVER_NAME");
                intentFireBaseDamage.putExtra("TYPE_MESSAGE", 115);
                intentFireBaseDamage.putExtra("TRADEMARK", remoteMessage.getData().get("Trademark"));
                intentFireBaseDamage.putExtra("ADDRESS", remoteMessage.getData().get("Address"));
                intentFireBaseDamage.putExtra("NUMBER", remoteMessage.getData().get("Number"));
                String dateDamage = remoteMessage.getData().get("Date");
                String [] beforeAndAfterPointDamage = dateDamage.split("\\." );
                String newDateDamage;
                if(beforeAndAfterPointDamage[1].length() > 4){
                    newDateDamage = beforeAndAfterPointDamage[0] + "." + beforeAndAfterPointDamage[1].substring(0, 3) + "Z";
                }else{
                    newDateDamage = dateDamage;
                }
                intentFireBaseDamage.putExtra("DARE_RADAR", newDateDamage);
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(intentFireBaseDamage);

                Intent notificationDamage = new Intent(this, MainActivity.class);
                sendNotification(remoteMessage.getData().get("message"),
                        remoteMessage.getData().get("title"),
                        notificationDamage,15);
                break;
            default:
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // Forwards each refreshed registration token to in-app receivers as code 101 under
        // TOKEN_NAME; nothing in this method sends it elsewhere.
        Intent intentFireBase = new Intent("PRIMARY_RECEIVER_NAME");
        intentFireBase.putExtra("TYPE_MESSAGE",101);
        intentFireBase.putExtra("TOKEN_NAME",s);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intentFireBase);
    }

    /**
     * Broadcasts code 104 and attaches the text as TEXT_MESSAGE only when it is non-empty; a null
     * text throws on isEmpty.
     */
    private void sendMessageReceive(String text){
        Intent intentFireBase = new Intent("PRIMARY_RECEIVER_NAME");
        intentFireBase.putExtra("TYPE_MESSAGE",104);
        if(!text.isEmpty()){
            intentFireBase.putExtra("TEXT_MESSAGE",text);
        }
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intentFireBase);
    }

    /**
     * An empty code means the two-argument form attaches no PRIMARY_CODE extra.
     */
    private void sendReceive(int score){
        sendReceive(score, "");
    }
    /**
     * Every in-app event shares the action PRIMARY_RECEIVER_NAME, and receivers tell events apart
     * by the TYPE_MESSAGE int, which is named score here.
     */
    private void sendReceive(int score, String code){
        Intent intentFireBase = new Intent("PRIMARY_RECEIVER_NAME");
        intentFireBase.putExtra("TYPE_MESSAGE",score);
        if(!code.isEmpty()){
            intentFireBase.putExtra("PRIMARY_CODE",code);
        }
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intentFireBase);
    }

    /**
     * Counts as foreground when the running process with this package's name, compared
     * case-insensitively, has foreground importance.
     */
    private boolean applicationInForeground(){
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list counts as background, so the caller takes its background branch or
        // drops the event.
        if(processes == null){
            return false;
        }
        for(ActivityManager.RunningAppProcessInfo info : processes){
            // The first process whose name matches the package decides; if its importance is
            // anything but foreground, false is returned at once.
            if(info.processName.equalsIgnoreCase(getPackageName())){
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private void sendNotification(String body, String title, Intent intent, int id){
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // cleared rather than stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The type number serves as the request code, so different types get distinct
        // PendingIntents, and FLAG_ONE_SHOT lets each one fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Every notification uses this single channel id, which matches the channel created below
        // on Android O and later.
        String channelId = "CHANNEL_ID";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setPriority(0)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists is allowed, so running this for
            // every notification does not add duplicate channels.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "cars7_app",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The notification id is always 0, so each new notification replaces the one currently
        // shown; the id parameter only affects the PendingIntent.
        notificationManager.notify(0 , notificationBuilder.build());
    }
}
