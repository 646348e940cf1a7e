/*
 * Tests how results are saved, listed and deleted. Some tests act through the RESULT dialog and
 * the History list; others write through MytabOperate and read back through MytabCursor on a fresh
 * MyDatabaseHelper. Restarting the activity is what reloads the list from the database. Rows from
 * one test do not reach the next, since every test makes its own assertions from an empty table.
 */
package org.app.breath_rate_ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	private BreathRateActivity activity;

	@Before
	public void start() {
		// The saved date comes from this clock, and the asserts below expect it.
		SystemClock.setCurrentTimeMillis(1797393600000L); // 2026-12-16 04:00 GMT
		activity = Screens.start();
	}

	/**
	 * find returns the table by column: index 0 holds names, 1 times, 2 even, 3 dates and 4 ids,
	 * each indexed by row. Unused slots hold "user" among the names and null elsewhere, as the
	 * asserts below show.
	 */
	private String[][] table() {
		return new MytabCursor(new MyDatabaseHelper(activity).getReadableDatabase()).find();
	}

	/**
	 * Reads each History list item as a map and takes its "name" entry, in list order.
	 */
	private String[] listed() {
		ListView list = activity.findViewById(R.id.tab3_list_record);
		String[] names = new String[list.getAdapter().getCount()];
		for (int k = 0; k < names.length; k++) {
			names[k] = ((Map<?, ?>) list.getAdapter().getItem(k)).get("name").toString();
		}
		return names;
	}

	/**
	 * Opens the RESULT dialog, types the name, and presses the positive button to save.
	 */
	private void save(String name) {
		AlertDialog dialog = Screens.click(activity, R.id.tab1_resultBut);
		((EditText) dialog.findViewById(R.id.dialog_edit)).setText(name);
		Screens.press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void saveStoresTheResultAndDiscardDoesNot() {
		save("Ann");
		String[][] rows = table();
		// No measurement has run, so the saved result is a rate of 0 and an evenness of 0%.
		assertArrayEquals(new String[] {"Ann", "0", "0%", "2026-12-16"},
				new String[] {rows[0][0], rows[1][0], rows[2][0], rows[3][0]});
		assertArrayEquals(new String[] {"Ann"}, listed());

		// The negative button saves nothing: slot 1 still holds the "user" filler and the list is
		// unchanged.
		Screens.press(Screens.click(activity, R.id.tab1_resultBut), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("user", table()[0][1]);
		assertArrayEquals(new String[] {"Ann"}, listed());
	}

	@Test
	public void historyListsSavedRowsAtStartAndDeletesATappedOne() {
		save("Ann");
		save("Bob");
		// A new activity reads the saved rows back in insertion order.
		activity = Screens.start();
		assertArrayEquals(new String[] {"Ann", "Bob"}, listed());
		// The name field starts with the most recently saved name.
		assertEquals("Bob", ((EditText) Screens.click(activity, R.id.tab1_resultBut)
				.findViewById(R.id.dialog_edit)).getText().toString());

		ListView list = activity.findViewById(R.id.tab3_list_record);
		// Tapping item 0 only asks first; the negative answer must leave both rows.
		list.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete this item?",
				shadowOf(dialog).getMessage().toString());
		Screens.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertArrayEquals(new String[] {"Ann", "Bob"}, listed());

		list.performItemClick(null, 0, 0);
		Screens.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertArrayEquals(new String[] {"Bob"}, listed());
		// The delete reaches the table: Bob moves to slot 0 and slot 1 goes back to "user".
		assertArrayEquals(new String[] {"Bob", "user"}, new String[] {table()[0][0], table()[0][1]});
	}

	@Test
	public void historyListsMoreThanThirtyRows() {
		// 31 rows exceed thirty: all must be listed, and the last one, N31, must fill the name
		// field.
		for (int k = 1; k <= 31; k++) {
			new MytabOperate(new MyDatabaseHelper(activity).getWritableDatabase()).insert("N" + k, "15", "3%", "2026-12-16");
		}
		activity = Screens.start();
		assertEquals(31, listed().length);
		assertEquals("N31", listed()[30]);
		assertEquals("N31", ((EditText) Screens.click(activity, R.id.tab1_resultBut)
				.findViewById(R.id.dialog_edit)).getText().toString());
	}

	@Test
	public void updateChangesOnlyTheGivenRowAndFindFillsUnusedRows() {
		for (String name : new String[] {"Ann", "Bob", "Cy"}) {
			new MytabOperate(new MyDatabaseHelper(activity).getWritableDatabase()).insert(name, "15", "3%", "2026-12-16");
		}
		// Slot 1 of the id column is Bob's id, the second row inserted.
		int id = Integer.parseInt(table()[4][1]);
		// update rewrites all four fields of the row with this id and no other row.
		new MytabOperate(new MyDatabaseHelper(activity).getWritableDatabase()).update(id, "Bo", "12", "7%", "2026-12-17");
		String[][] rows = table();
		assertArrayEquals(new String[] {"Ann", "Bo", "Cy", "user"}, new String[] {rows[0][0], rows[0][1], rows[0][2], rows[0][3]});
		assertArrayEquals(new String[] {"15", "12", "15", null}, new String[] {rows[1][0], rows[1][1], rows[1][2], rows[1][3]});
		// Only three rows exist, so the fourth id slot stays null.
		assertNull(rows[4][3]);
	}
}
