/*
 * Launches the app as the launcher would, without the shared test base. It resolves the launcher
 * activity from the package manager, idles past the splash delay and starts whatever activity the
 * splash asked for. It then prints the visible view tree and any dialog still showing, and saves a
 * PNG of the window.
 */
package com.obnotec.xuvrefresh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric as its host would: the launcher intent, the splash's three
 * seconds, then the home screen, whose texts and views are printed and drawn to
 * target/home-screen.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		new File("/data/data/com.obnotec.xuvrefresh/databases/").mkdirs();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obnotec.xuvrefresh");
		// The activity class is loaded by name from the resolved intent, so the run follows the
		// manifest rather than naming the splash class.
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		// Three seconds of main-looper time lets the splash's delayed start fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		// Idles again so that anything the home screen posts during setup, such as a dialog, has
		// run before printing.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Screen: " + home.getClass().getSimpleName() + " \"" + home.getTitle() + "\"");
		print(home.getWindow().getDecorView(), "  ");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog: " + shadowOf(dialog).getMessage());

		View decor = home.getWindow().getDecorView();
		// Native graphics mode makes the draw produce real pixels. The bitmap takes the decor
		// view's size as laid out by setup.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/home-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	/**
	 * Prints one line per visible view, indented two more spaces per level; a hidden view is
	 * skipped along with its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String line = view.getClass().getSimpleName();
		// Only ids above 0x7f000000 have their entry name looked up; other ids are left off the
		// line.
		if (view.getId() != View.NO_ID && view.getId() > 0x7f000000)
			line += " " + view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			line += " \"" + ((TextView) view).getText() + "\"";
		// Content descriptions are printed in brackets, which identifies views that show no text.
		if (view.getContentDescription() != null)
			line += " [" + view.getContentDescription() + "]";
		System.out.println(indent + line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
