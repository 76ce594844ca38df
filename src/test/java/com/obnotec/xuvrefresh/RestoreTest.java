/*
 * Tests the restore button on the registration screen, which reads XUV500.db from the app's
 * external files directory. A backup that is present replaces the live data. A missing backup
 * leaves the data as it was. An unmounted card is reported in a dialog.
 */
package com.obnotec.xuvrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.TableLayout;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RestoreTest extends AppTestBase {

	private static File backup() {
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "XUV500.db");
	}

	/**
	 * The storage state is set before the activity starts, so the click sees the state each test
	 * chose.
	 */
	private static XUVAppRegistrationActivity restore(String storageState) {
		ShadowEnvironment.setExternalStorageState(storageState);
		XUVAppRegistrationActivity registration = start(XUVAppRegistrationActivity.class, new Intent());
		click(registration, R.id.btnBackupRestore);
		return registration;
	}

	@Test
	public void restoresTheBackupDatabase() throws Exception {
		home();
		File backup = backup();
		backup.getParentFile().mkdirs();
		// Copies the live database and adds one fuel entry to the copy, so a successful restore
		// shows up as that extra row.
		Files.copy(DB.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("insert into tmfuelentry (date, price, km, qty, isfilled) values ('20240105', '100', '1000', '10', 'no')");
		db.close();

		restore(Environment.MEDIA_MOUNTED);
		assertEquals("Database restored.", ShadowToast.getTextOfLatestToast());
		FuelEfficiencyActivity efficiency = start(FuelEfficiencyActivity.class, new Intent());
		assertEquals(1, ((TableLayout) efficiency.findViewById(R.id.tableLayout)).getChildCount());
		// The stored 20240105 appears as 05/01/2024 in the first cell.
		assertEquals("05/01/2024", FuelEntryTest.cell(efficiency, 0, 0));
	}

	@Test
	public void withNoBackupNothingChanges() {
		home();
		backup().delete();
		// A read-only card still counts as readable, so the restore reaches the missing-file case
		// rather than the unreadable one.
		restore(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No backup found"));
		assertEquals(1, rows("select Model from tblCustomerRegistration").size());
	}

	@Test
	public void unreadableStorageIsReported() {
		home();
		restore(Environment.MEDIA_UNMOUNTED);
		assertEquals("SD-Card not readable.", message(alert()));
	}
}
