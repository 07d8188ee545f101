/*
 * Vibrates the device for half a second, and optionally plays the default notification sound, only
 * the first time a given key is passed in; keys go into a static list that nothing in this class
 * ever removes from, so later calls with the same key do nothing.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlertNotifier {
	private static final List<String> vibratedKeys = Collections.synchronizedList(new ArrayList<String>());

	public static void notifyOnce(Context context, String key, boolean playSound) {
		// Locking on the interned key makes the contains-then-add check atomic per key value; a
		// null key throws here.
		synchronized (key.intern()) {
			if (!vibratedKeys.contains(key)) {
				vibratedKeys.add(key);
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(500); // 震动 0.5秒
				if (playSound) {
					final Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
					r.play();
				}
			}
		}
	}
}
