/*
 * Checks the home screen under Robolectric: the four tabs' labels, icons and selected background,
 * the History shortcut, the Trend dialog's market link, and the back key's log-out question. Each
 * test starts a fresh activity on a silent microphone through Screens. Dialogs are read as the
 * latest one Robolectric saw, so each click must come before its dialog is inspected.
 */
package org.app.breath_rate_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BreathRateActivityTest {
	private BreathRateActivity activity;
	private TabHost tabs;

	@Before
	public void start() {
		activity = Screens.start();
		tabs = activity.findViewById(R.id.tabhost);
	}

	@Test
	public void tabsShowTheirIconsAndTheSelectedOneTabBack() {
		TabWidget widget = tabs.getTabWidget();
		String[] labels = {"Home", "Direct", "History", "Help"};
		int[] icons = {R.drawable.home, R.drawable.direct, R.drawable.history, R.drawable.help};
		// The tab order Home, Direct, History, Help fixes the indexes that other tests use, such
		// as 2 for History.
		for (int k = 0; k < 4; k++) {
			View tab = widget.getChildTabViewAt(k);
			assertEquals(labels[k], ((TextView) tab.findViewById(android.R.id.title)).getText());
			// Drawables loaded from one resource share a ConstantState, so assertSame checks which
			// image resource is shown, not whether the drawable objects are the same.
			assertSame(activity.getDrawable(icons[k]).getConstantState(),
					((ImageView) tab.findViewById(android.R.id.icon)).getDrawable().getConstantState());
		}
		// Tab 0 is the one selected when the activity starts.
		assertTabBackOn(widget, 0);
		// Clicking the indicator view selects the tab through the real TabHost, and the
		// backgrounds must then follow the new selection.
		widget.getChildTabViewAt(3).performClick();
		assertEquals(3, tabs.getCurrentTab());
		assertTabBackOn(widget, 3);
	}

	/**
	 * Only the selected tab has the tab_back drawable; every other tab must have a transparent
	 * ColorDrawable, and any other background type fails the cast.
	 */
	private void assertTabBackOn(TabWidget widget, int selected) {
		for (int k = 0; k < 4; k++) {
			if (k == selected) {
				assertSame(activity.getDrawable(R.drawable.tab_back).getConstantState(),
						widget.getChildTabViewAt(k).getBackground().getConstantState());
			} else {
				assertEquals(Color.TRANSPARENT, ((ColorDrawable) widget.getChildTabViewAt(k).getBackground()).getColor());
			}
		}
	}

	@Test
	public void historyButtonSwitchesToTheHistoryTab() {
		activity.findViewById(R.id.tab1_historyBut).performClick();
		assertEquals(2, tabs.getCurrentTab());
		// isShown is true only when the list and all its ancestors are visible, so this proves the
		// History tab's content is actually on screen.
		assertTrue(activity.findViewById(R.id.tab3_list_record).isShown());
	}

	@Test
	public void trendOffersTheProVersionInTheMarket() {
		Screens.press(Screens.click(activity, R.id.tab1_trendBut), AlertDialog.BUTTON_NEGATIVE);
		// getNextStartedActivity also removes what it returns, so the later call sees only the
		// intent started by the positive press.
		assertNull(shadowOf(activity).getNextStartedActivity());

		AlertDialog dialog = Screens.click(activity, R.id.tab1_trendBut);
		assertTrue(shadowOf(dialog).getMessage().toString().contains("pro version"));
		Screens.press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=org.app.breath_rate", market.getDataString());
	}

	@Test
	public void backAsksBeforeLogOutAndNoKeepsTheApp() {
		// Sends a full back press, down then up, as a key on a device does.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to log out?", shadowOf(dialog).getMessage().toString());
		// The negative answer must only close the dialog: the activity must not start finishing.
		Screens.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
