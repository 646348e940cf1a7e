/*
 * start gives an activity already through create, start and resume. click returns whichever
 * AlertDialog Robolectric saw last. press drains the main looper, so a button's effects can be
 * asserted straight after it.
 */
package org.app.breath_rate_ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app on a silent microphone and works its buttons and dialogs, for the tests. */
final class Screens {
	static BreathRateActivity start() {
		// The silent source is set before the activity is built, so any AudioRecord it opens reads
		// zeros.
		Microphone.hear(t -> 0);
		return Robolectric.buildActivity(BreathRateActivity.class).setup().get();
	}

	static AlertDialog click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// If the click opens no dialog, this returns whichever dialog was shown before, or null.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs the work the button posted, such as a save, a delete or a list refresh, before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
