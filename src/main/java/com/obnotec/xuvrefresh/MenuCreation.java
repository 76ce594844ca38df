package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

public class MenuCreation extends Activity{

	Menu menu;
	Context context;
	
	/**
	 * Keeps the given menu and the screen it belongs to, but createMenu inflates into its own
	 * argument instead.
	 */
	MenuCreation(Menu menu, Context context){
		this.menu=menu;
		this.context=context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Inflates R.menu.xuvmenu, not the newxuvmenu the other pages use. The inflater comes from the
	 * given screen, since this helper is never started and has no window of its own.
	 */
	public MenuInflater createMenu(Menu menu){
		

		MenuInflater inflater = new MenuInflater(context);
		inflater.inflate(R.menu.xuvmenu, menu);
		return inflater;
		
	}
}
