/*
 * Tests the measurement end to end and by parts. Two tests feed the fake microphone a loudness
 * curve, press Start and run the main looper, then read the RESULT dialog. Another test sets the
 * activity's static samples directly, calls transform, and then calls the counting methods in that
 * order, since they read what transform leaves. The last test sets the computed fields directly
 * and checks the rate and evenness bands shown in the dialog.
 */
package org.app.breath_rate_ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
	private BreathRateActivity activity;

	@Before
	public void start() {
		activity = Screens.start();
	}

	/** The RESULT dialog's rate text, rate word and rating, even text, even word and rating. */
	private String[] result() {
		AlertDialog dialog = Screens.click(activity, R.id.tab1_resultBut);
		String[] shown = new String[6];
		int[] ids = {R.id.tx1_num, R.id.tx1_assess, R.id.ratingBar1, R.id.tx2_even, R.id.tx2_assess, R.id.ratingBar2};
		for (int k = 0; k < 6; k++) {
			View view = dialog.findViewById(ids[k]);
			// Rating bars are read as a whole number of stars and text views as their text, so all
			// six values compare as strings.
			shown[k] = view instanceof RatingBar ? "" + (int) ((RatingBar) view).getRating() : ((TextView) view).getText().toString();
		}
		return shown;
	}

	/**
	 * The rate is also shown as two digit images. Each must be visible and must come from the
	 * num<digit>_img resource, matched by ConstantState.
	 */
	private void assertDigit(int digit, AlertDialog dialog, int view) {
		ImageView image = dialog.findViewById(view);
		assertEquals(View.VISIBLE, image.getVisibility());
		int[] images = {R.drawable.num0_img, R.drawable.num1_img, R.drawable.num2_img, R.drawable.num3_img, R.drawable.num4_img,
				R.drawable.num5_img, R.drawable.num6_img, R.drawable.num7_img, R.drawable.num8_img, R.drawable.num9_img};
		assertSame(activity.getDrawable(images[digit]).getConstantState(), image.getDrawable().getConstantState());
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void measuresTheRateAndEvennessOfBreathing() {
		// A loud breath of 1.75 s every 3.5 s: about 17 a minute.
		Microphone.hear(t -> t % 3500 < 1750 ? 4000 : 400);
		// Start hides the button row and shows the measuring plate until the run ends.
		activity.findViewById(R.id.tab1_startBut).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.tab1_ll_but).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tab1_ll_plate).getVisibility());
		// idle runs the main looper's pending tasks. By the time it returns the measurement has
		// ended, as the next asserts check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tab1_ll_but).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.SurfaceView01).getVisibility());

		String[] shown = result();
		// The period is 3.5 s, so 60 / 3.5 ≈ 17.1 breaths a minute. The band 15–19 allows for
		// where the sampling falls.
		int times = Integer.parseInt(shown[0].replace(" times/minute", ""));
		assertTrue(shown[0], times >= 15 && times <= 19);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The tens digit goes to digit2 and the units to digit1; for example, 17 shows as 1 and 7.
		assertDigit(times / 10, dialog, R.id.tab1_digit2);
		assertDigit(times % 10, dialog, R.id.tab1_digit1);
		// A strictly regular breath must give an evenness under 5%, which the bands rate Perfect.
		assertTrue(shown[3], Integer.parseInt(shown[3].replace("%", "")) < 5);
		assertArrayEquals(new String[] {"Perfect", "5", "Perfect", "5"}, new String[] {shown[1], shown[2], shown[4], shown[5]});
	}

	@Test
	@Config(qualifiers = "420dpi")
	public void drawsTheLiveCurveAtAFractionalDensity() {
		Microphone.hear(t -> 4000);
		activity.findViewById(R.id.tab1_startBut).performClick();
		// runOneTask runs a single posted task each time, so only the first 24 steps of the live
		// curve are drawn, without waiting for the run to end.
		for (int k = 0; k < 24; k++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(263, activity.y_axis2.length);
		assertEquals(80, activity.y_axis2[262]);
	}

	@Test
	public void countsBreathsAndTheirRateAndEvenness() {
		BreathRateActivity.density_N = 0.0625f; // 20 samples, a second apart
		BreathRateActivity.time = new long[20];
		BreathRateActivity.trans = new int[20];
		for (int p = 0; p < 20; p++) {
			BreathRateActivity.time[p] = p * 1000;
		}
		// Rises end at 2, 6 and 12, falls at 4, 9 and 14: three breaths, 4 s and 6 s apart.
		BreathRateActivity.point_m = new int[] {5, 5, 45, 45, 5, 5, 45, 45, 45, 5, 5, 5, 45, 45, 5, 5, 5, 5, 5, 5};
		// transform sets the static min, max and trans from point_m and time; countNum, countTime
		// and evenLevel read those, so it must run before them.
		activity.transform();
		assertEquals(5, BreathRateActivity.min);
		assertEquals(45, BreathRateActivity.max);
		assertEquals(3, BreathRateActivity.countNum());
		// The intervals of 4 s and 6 s average 5 s, so the rate is 60 / 5 = 12 a minute. 0.4
		// matches the summed deviation from that mean over the mean: (1 + 1) / 5.
		assertEquals(12, BreathRateActivity.countTime(3));
		assertEquals(0.4f, BreathRateActivity.evenLevel(3), 1e-6f);

		// One rise then fall is one breath, which gives no rate or evenness.
		BreathRateActivity.point_m = new int[] {0, 0, 0, 40, 40, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		activity.transform();
		assertEquals(1, BreathRateActivity.countNum());
		assertEquals(0, BreathRateActivity.countTime(1));
		assertEquals(0f, BreathRateActivity.evenLevel(1), 0f);

		// A fall without a rise counts nothing.
		BreathRateActivity.point_m = new int[] {40, 40, 40, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		activity.transform();
		assertEquals(0, BreathRateActivity.countNum());
	}

	@Test
	public void ratesTheRateAndTheEvennessByTheirBands() {
		// With 3 breaths, 0.02 is split over two intervals, giving 0.01, which shows as 1%, the
		// Perfect evenness used for every rate case.
		activity.num = 3;
		activity.evenFraction = 0.02f;
		// The cases mark each band's edges: Perfect 15–20, Good 13–14 and 21–24, Not Good 11–12
		// and 25–34, Low 8–10 and 35–39, and Bad at 7 or less and at 40 or more.
		Object[][] rates = {{0, "Bad", 1}, {7, "Bad", 1}, {8, "Low", 2}, {10, "Low", 2}, {11, "Not Good", 3},
				{12, "Not Good", 3}, {13, "Good", 4}, {14, "Good", 4}, {15, "Perfect", 5}, {20, "Perfect", 5},
				{21, "Good", 4}, {24, "Good", 4}, {25, "Not Good", 3}, {34, "Not Good", 3}, {35, "Low", 2},
				{39, "Low", 2}, {40, "Bad", 1}};
		for (Object[] rate : rates) {
			// result opens the dialog anew for each case, so it shows the fields as they are set
			// here.
			activity.timesNum = (Integer) rate[0];
			assertArrayEquals(new String[] {rate[0] + " times/minute", (String) rate[1], "" + rate[2], "1%", "Perfect", "5"},
					result());
		}
		// The summed deviation is shared among the num-1 intervals: with 3 breaths, half of it.
		activity.timesNum = 15;
		// Halved and made a percentage, 0.098 gives 4.9 and 0.398 gives 19.9, shown as 4% and 19%,
		// so the percentage is cut down, not rounded. The bands change at 5, 10, 15 and 20
		// percent.
		Object[][] evens = {{0.098f, "4%", "Perfect", 5}, {0.1f, "5%", "Good", 4}, {0.2f, "10%", "Not Good", 3},
				{0.3f, "15%", "Low", 2}, {0.398f, "19%", "Low", 2}, {0.4f, "20%", "Bad", 1}};
		for (Object[] even : evens) {
			activity.evenFraction = (Float) even[0];
			assertArrayEquals(new String[] {"15 times/minute", "Perfect", "5", (String) even[1], (String) even[2], "" + even[3]},
					result());
		}
	}
}
