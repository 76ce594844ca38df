package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.os.Bundle;

/**
 * About page, opened from the home menu. It shows the app's name.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
