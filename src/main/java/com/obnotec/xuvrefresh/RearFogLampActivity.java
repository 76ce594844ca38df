package com.obnotec.xuvrefresh;

import android.os.Bundle;

/**
 * Static rear fog lamp page, the twin of the front fog lamp page: same menu and result handling,
 * its own layout.
 */
public class RearFogLampActivity extends FrontFogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rearfoglamp);
	}
}
