/*
 * Receives incoming SMS broadcasts and rebuilds each message from the raw PDUs in the intent
 * extras. For every message whose sender address equals "Smart", compared without regard to case,
 * it re-broadcasts the message body. The forwarded intent uses ACTION_SENDTO, carries the text
 * under MESSAGE_BROADCAST and is limited to this app's package, so only receivers inside the app
 * get it.
 */
package com.ralnevo.smart.sim_card.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class MySMSBroadcastReceiver extends BroadcastReceiver {

    private final String SEND_SMART = "Smart";

    public static final String MESSAGE_BROADCAST = "MESSAGE_BROADCAST";

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // The format extra tells createFromPdu how to decode each PDU, as 3GPP or 3GPP2.
        String format = bundle.getString("format");

        DebugUtil.logInfo(new Exception(), "test onReceive format=" + format);

        SmsMessage[] smsMessages;

        // When there is no pdus extra there is nothing to parse, and the receiver does nothing.
        Object[] pdus = (Object[]) bundle.get("pdus");
        if (pdus != null) {
            smsMessages = new SmsMessage[pdus.length];
            for (int i = 0; i < smsMessages.length; i++) {
                smsMessages[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);

                String address_sender_msg = smsMessages[i].getOriginatingAddress();

                // Each PDU is checked and forwarded on its own, so a long message split over
                // several PDUs arrives as several broadcasts, one for each part.
                if(SEND_SMART.equalsIgnoreCase(address_sender_msg)) {
                    String body_msg = smsMessages[i].getMessageBody();

                    DebugUtil.logInfo(new Exception(), "test onReceive body_msg=" + body_msg);

                    sendBroadcast(context, body_msg);
                }
            }
        }
    }

    private void sendBroadcast(Context context, String message) {

        Intent broadcastIntent = new Intent(Intent.ACTION_SENDTO);
        broadcastIntent.putExtra(MESSAGE_BROADCAST, message);
        broadcastIntent.setPackage(context.getPackageName());
        context.sendBroadcast(broadcastIntent);
    }
}
