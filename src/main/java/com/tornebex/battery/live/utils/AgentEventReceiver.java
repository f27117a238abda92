/*
 * Turns a received broadcast into an agent event report: the event id and params are read from the
 * intent extras and passed to AgentEvent.INSTANCE.reportEvent.
 */
package com.tornebex.battery.live.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public final class AgentEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Missing keys fall back to id 0 and empty params; a null intent or null extras
                // reports nothing.
                int eventId = extras.getInt(AgentEvent.EXTRA_EVENT_ID, 0);
                String params = extras.getString(AgentEvent.EXTRA_EVENT_PARAMS, "");
                AgentEvent.INSTANCE.reportEvent(eventId, params);
            }
        }
    }
}
