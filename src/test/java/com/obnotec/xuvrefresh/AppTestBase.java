package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app opens its database at the fixed device path, which under Robolectric is the host's:
 * each test starts with that folder present and no database file in it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static final File DB = new File("/data/data/com.obnotec.xuvrefresh/databases/XUV500.db");

	@Before
	public void freshDatabase() {
		DB.getParentFile().mkdirs();
		DB.delete();
		new File(DB.getPath() + "-journal").delete();
	}

	/** The home screen as the app reaches it after the splash has copied the database. */
	static XUVOptions home() {
		DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		try {
			helper.createDataBase();
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			helper.close();
		}
		return Robolectric.setupActivity(XUVOptions.class);
	}

	static SQLiteDatabase db() {
		return SQLiteDatabase.openDatabase(DB.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	static void sql(String statement, Object... args) {
		SQLiteDatabase db = db();
		db.execSQL(statement, args);
		db.close();
	}

	/** The rows of a query, each as its columns' strings. */
	static List<List<String>> rows(String query, String... args) {
		SQLiteDatabase db = db();
		Cursor c = db.rawQuery(query, args);
		List<List<String>> rows = new ArrayList<>();
		while (c.moveToNext()) {
			List<String> row = new ArrayList<>();
			for (int i = 0; i < c.getColumnCount(); i++)
				row.add(c.getString(i));
			rows.add(row);
		}
		c.close();
		db.close();
		return rows;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts cls as if for a result from caller, for screens that read getCallingActivity(). */
	static <T extends Activity> T startFor(Class<T> cls, Intent intent, Class<?> caller) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		shadowOf(controller.get()).setCallingActivity(new ComponentName(controller.get(), caller));
		return controller.setup().get();
	}

	/** The next intent that a started, checked to be for cls unless that is null. */
	static Intent next(Activity a, Class<?> cls) {
		idle();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertTrue("nothing started", intent != null);
		if (cls != null)
			assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen that a has just started, with its intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity a, Class<T> cls) {
		return start(cls, next(a, cls));
	}

	static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		idle();
	}

	static void menu(Activity a, int id) {
		a.onOptionsItemSelected(new RoboMenuItem(id));
		idle();
	}

	static AlertDialog alert() {
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Today moved by the given number of days. */
	static Calendar day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return c;
	}

	static String yyyyMMdd(Calendar c) {
		return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	/** Taps the view that opens a date dialog and sets the given day in it. */
	static void pickDate(Activity a, int id, Calendar c) {
		click(a, id);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void pickTime(Activity a, int id, int hour, int minute) {
		click(a, id);
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The alarm due first, left scheduled. */
	static ScheduledAlarm alarm() {
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		return shadowOf(am).peekNextScheduledAlarm();
	}

	static String receiverOf(ScheduledAlarm alarm) {
		return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
	}

	/** Midnight at the start of the given day, in milliseconds. */
	static long midnight(Calendar day) {
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
