/*
 * Lists personal reminders from the app's SQLite table and hands a tapped one to the edit screen.
 * onCreate opens the database file, creates tblpersonalreminder if needed, queries every row in
 * date and time order, and binds the cursor to MyListAdapter only when there are rows. A tap reads
 * that row back from the adapter's cursor and sends its five columns as strings to
 * PersonalReminderUpdate. The button opens PersonalReminder to add a reminder and closes the list.
 */
package com.obnotec.xuvrefresh;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class Listofpersonalreminder extends ListActivity {

	private static int requestCode = 0;
	/**
	 * Joined with DB_NAME to give the absolute file that onCreate opens read-write.
	 */
	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	private static String DB_NAME = "XUV500.db";
	private SQLiteDatabase myDatabase;
	Button btnSubmit;
	private Cursor cursor1 = null;
	
	String strDate = null;
	String strTime = null;
	String strSubject = null;
	String strNote = null;
	
	TextView txtDate;
	TextView txtSubject;
	List < Map > dataEvent = null;
    List<Map> data = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalreminderlist);
		
		try {
			String myPath = DB_PATH + DB_NAME;
			// An error while opening is caught and ignored; the table creation below is wrapped in
			// the same way.
			myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}catch (Exception e) {
		}
		
		try {
			// "if not exists" makes this a no-op after the first run, so saved reminders are kept.
			String strRegQry = "create table if not exists " + "tblpersonalreminder (_id integer primary key autoincrement "+" ,datevar Text,timevar Text,Subject Text,Note Text)";
			myDatabase.execSQL(strRegQry);
		}catch (Exception e) {
		}
		
		// _id is selected because CursorAdapter needs that column. Sorting on datevar and then
		// timevar gives time order only because datevar is yyyyMMdd, so plain string order
		// compares the year first, then the month, then the day.
		String sql = "Select _id,datevar,timevar,Subject,Note from tblpersonalreminder order by datevar,timevar";
		cursor1 = myDatabase.rawQuery(sql, null);
		// With zero rows the cursor is closed and no adapter is set, so the list stays empty.
		if(cursor1 != null && cursor1.getCount()>0){    
			cursor1.moveToFirst();
			// Hands the cursor to the activity, which then manages it along with its own
			// lifecycle.
			startManagingCursor(cursor1);
			setListAdapter(new MyListAdapter(this,cursor1));
		 } 
		else if(cursor1 != null){
			cursor1.close();
		}
		
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent =new Intent(Listofpersonalreminder.this,PersonalReminder.class);
				startActivity(intent);
				// The list closes, so the next time it starts, onCreate queries the table again
				// and shows any reminder added since.
				finish();

			}
		});
		myDatabase.close();
	}
	    
	    @Override
        protected void onListItemClick(ListView parent, View v, int position, long id) {
               super.onListItemClick(parent, v, position, id);

               // The adapter's cursor is cursor1. Moving it to the tapped position makes the reads
               // below return that row.
               final CursorAdapter adapter = (CursorAdapter) parent.getAdapter();
               final Cursor c = adapter.getCursor();
               c.moveToPosition(position);
               
               // Indices 0 to 4 follow the select order: _id, datevar, timevar, Subject, Note.
               String p_id = c.getString(0);
               String date = c.getString(1);
               String time = c.getString(2);
               String Subject = c.getString(3);
               String Note = c.getString(4);
   			   
               Intent intent = new Intent(this,PersonalReminderUpdate.class);
               
               Bundle b = new Bundle();
               // Each value is passed as a string, the id included, and the date keeps its raw
               // yyyyMMdd form.
               b.putString("Id", p_id);
               b.putString("Date", date);
               b.putString("Time", time);
               b.putString("Subject", Subject);
               b.putString("Note", Note);

               intent.putExtras(b);
               
               // The list is not finished here, so Back from the edit screen returns to it.
               startActivity(intent);
        }
	    
	    @Override
        public boolean onCreateOptionsMenu(Menu menu) {
               MenuInflater inflater = getMenuInflater();
               inflater.inflate(R.menu.newxuvmenu, menu);
               return true;
        }
	    @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch(item.getItemId()){
				case R.id.item3:
					Intent intent4 = new Intent(this, SettingActivity.class);
					startActivityForResult(intent4, requestCode);
					finish();
				break;
				case R.id.item5:
					Intent intent3 = new Intent(this, XUVOptions.class);
					startActivityForResult(intent3, requestCode);
					finish();
				break;

			}
			return true;
		}
	    
	/**
	 * Inflates listviewofpersonalreminder for each row and fills its date, subject and time views
	 * from the cursor's current row.
	 */
	private class MyListAdapter extends ResourceCursorAdapter { 
	    
	    public MyListAdapter(Context context, Cursor cursor) { 
	        super(context, R.layout.listviewofpersonalreminder, cursor); 
	        
	    } 
	    @Override         
	    public void bindView(View view, Context context, Cursor cursor) { 
	       
	    	// datevar is stored as yyyyMMdd; shown as dd/MM/yyyy
	    	TextView date = (TextView)(view.findViewById(R.id.txtDate));
	    	// Characters 0–3 hold the year, 4–5 the month and 6–7 the day. A datevar shorter than
	    	// eight characters makes substring throw.
	    	String monthFromDate = cursor.getString(cursor.getColumnIndex("datevar")).substring(4,6);
	    	String yearFromDate = cursor.getString(cursor.getColumnIndex("datevar")).substring(0,4);
	    	String dateFromDate = cursor.getString(cursor.getColumnIndex("datevar")).substring(6,8);
	    	date.setText(dateFromDate+ "/" + monthFromDate + "/" + yearFromDate);
	        
	        TextView subject = (TextView)(view.findViewById(R.id.txtSubject)); 
	        subject.setText(cursor.getString(cursor.getColumnIndex("Subject")));
	        
	        TextView time = (TextView)(view.findViewById(R.id.txtTime)); 
	        // timevar is shown exactly as stored, without reformatting.
	        time.setText(cursor.getString(cursor.getColumnIndex("timevar")));
	    }

	} 

}
