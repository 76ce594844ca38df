/*
 * Shows the RPM cluster view with a coolant gauge and lamp icons, each opening its detail activity
 * through the inner ClickEvent. The optional "CUSVAR" extra decides whether the ESP, ESP-off and
 * TPMS icons are hidden or made clickable. A child's result code is forwarded to this activity's
 * caller, and 2222 finishes it.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class ClusterRPMActivity extends Activity {

	private static int requestCode = 0;
	private ImageView esp = null, espoff = null, tpms = null, coolant = null, abs = null;
	/**
	 * Unlike the older cluster screen, the variant is compared case-sensitively here, so "old w6"
	 * does not match "OLD W6".
	 */
	private String cus_var = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.clusterrpm);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitle(R.string.cluster);

		// Without the extra, cus_var stays "" and reaches the final else branch, so all three
		// icons get listeners.
		if (getIntent().getStringExtra("CUSVAR") != null)
			cus_var = getIntent().getExtras().getString("CUSVAR");

		esp = (ImageView) findViewById(R.id.imageView3);
		espoff = (ImageView) findViewById(R.id.imageView2);
		tpms = (ImageView) findViewById(R.id.imageView1);
		coolant = (ImageView) findViewById(R.id.coolantTempGuage);
		abs = (ImageView) findViewById(R.id.imageView4);

		coolant.setOnClickListener(new ClickEvent("coolant"));

		// The ABS icon is made visible and clickable for every variant, whatever the layout sets.
		abs.setVisibility(View.VISIBLE);
		abs.setOnClickListener(new ClickEvent("abs"));

		// For OLD W6, NEW W6 and NEW W4 the three icons become GONE, which frees their space, and
		// get no listener; NEW W10, W10 AWD and any other name keep them with listeners.
		if(cus_var.equals("OLD W6")) {
			esp.setVisibility(View.GONE);
			espoff.setVisibility(View.GONE);
			tpms.setVisibility(View.GONE);
		} else if (cus_var.equals("NEW W6") || cus_var.equals("NEW W4")) {
			esp.setVisibility(View.GONE);
			espoff.setVisibility(View.GONE);
			tpms.setVisibility(View.GONE);
		} else if (cus_var.equals("NEW W10") || cus_var.equals("W10 AWD")) {
			esp.setOnClickListener(new ClickEvent("esp"));
			espoff.setOnClickListener(new ClickEvent("espoff"));
			tpms.setOnClickListener(new ClickEvent("tpms"));
		} else {
			esp.setOnClickListener(new ClickEvent("esp"));
			espoff.setOnClickListener(new ClickEvent("espoff"));
			tpms.setOnClickListener(new ClickEvent("tpms"));
		}
	}

	public class ClickEvent implements View.OnClickListener {
		String act = null;

		ClickEvent(String act) {
			this.act = act;
		}

		public void onClick(View v) {

			Intent intent = null;

			// An icon opens a screen only if its key appears in this chain.
			if (this.act.equalsIgnoreCase("esp")) {
				intent = new Intent(ClusterRPMActivity.this, ESPActivity.class);
			} else if (this.act.equalsIgnoreCase("espoff")) {
				intent = new Intent(ClusterRPMActivity.this,
						ESPOffActivity.class);
			} else if (this.act.equalsIgnoreCase("tpms")) {
				intent = new Intent(ClusterRPMActivity.this, TPMSActivity.class);
			} else if (this.act.equalsIgnoreCase("coolant")) {
				intent = new Intent(ClusterRPMActivity.this,
						CoolantTempGuageActivity.class);
			}else if (this.act.equalsIgnoreCase("abs")) {
				intent = new Intent(ClusterRPMActivity.this, ABSActivity.class);
			}
			
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.newxuvmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.item5:
			Intent intent3 = new Intent(ClusterRPMActivity.this, XUVOptions.class);
			startActivityForResult(intent3, requestCode);
			this.finish();
			break;
		case R.id.item3:
			Intent intent4 = new Intent(ClusterRPMActivity.this,
					SettingActivity.class);
			startActivityForResult(intent4, requestCode);
			this.finish();
			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// Forwarding the code lets 2222 close each screen in turn back up the stack.
		setResult(resultCode);

		if (resultCode != 0) {
			if (resultCode == 2222) {
				this.finish();
			}
		}
	}

}
