package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

public class MenuCreation extends Activity{

	Menu menu;
	
	/**
	 * Keeps the given menu, but createMenu inflates into its own argument instead.
	 */
	MenuCreation(Menu menu){
		this.menu=menu;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Inflates R.menu.xuvmenu, not the newxuvmenu the other pages use.
	 */
	public MenuInflater createMenu(Menu menu){
		

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.xuvmenu, menu);
		return inflater;
		
	}
}
