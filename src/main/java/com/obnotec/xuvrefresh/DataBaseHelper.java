/*
 * Copies a prebuilt SQLite database from the app's assets into its databases directory when no
 * copy opens there yet, then opens it read-only or read-write and runs the app's fuel, service and
 * registration queries on it. createDataBase uses checkDataBase to probe for the file and
 * copyDataBase to write it. openDataBase sets the shared myDataBase handle, and every query method
 * uses that handle, so it must be called before them. Most query methods catch every exception and
 * return null, 0, a null cursor or a partly filled list instead of throwing.
 */
package com.obnotec.xuvrefresh;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

	//The Android's default system path of your application database.
	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	/**
	 * The same name serves as the asset file name, as the file name under DB_PATH, and as the name
	 * passed to SQLiteOpenHelper.
	 */
	private static String DB_NAME ="XUV500.db" ;

	/**
	 * Stays null until openDataBase gets a recognised mode; close() checks it for null.
	 */
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataBaseHelper(Context context)
	{

		// Version 1 with empty onCreate and onUpgrade, so the helper builds no schema itself and
		// all tables come from the copied asset.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}	

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException
	{

		boolean dbExist = checkDataBase();
		if(dbExist)
		{
			//do nothing - database already exist
		}
		else
		{
			// Lets the helper create an empty database file and its directory, so the copy below
			// has somewhere to write before it overwrites that file.
			this.getReadableDatabase();

			// A failed copy reaches the caller as its IOException.
			copyDataBase();
		}
	}

	// copy DB to phone


	private void copyDataBase() throws IOException 
	{

		//Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		OutputStream myOutput = null;
		try
		{
			//Open the empty db as the output stream
			myOutput = new FileOutputStream(outFileName);

			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read() returns -1 at end of stream, so the loop stops there, and each pass writes
			// only the bytes actually read.
			while ((length = myInput.read(buffer))>0)
			{
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
		}
		finally
		{
			//Close the streams, also when the copy fails
			if (myOutput != null)
				myOutput.close();
			myInput.close();
		}

	}

	private boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;
		try
		{
			String myPath = DB_PATH + DB_NAME;
			// Opening read-only does not create a missing file; a missing or unreadable file
			// throws SQLiteException and leaves checkDB null.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
		}
		catch(SQLiteException e)
		{
			//database does't exit 
		}
		if(checkDB != null)
		{
			// The handle is only a probe, so it is closed at once and just its success is
			// returned.
			checkDB.close(); 
		}

		return checkDB != null ? true : false;
	}


	/**
	 * open database
	 * @throws SQLException
	 */
	public void openDataBase(String strDatabaseType) throws SQLException
	{
		//Open the database
		String myPath = DB_PATH + DB_NAME;
		// Both checks ignore case; any other mode string leaves myDataBase as it was, which is
		// null on a first call.
		if(strDatabaseType.equalsIgnoreCase("Readonly"))
		{
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}
		if(strDatabaseType.equalsIgnoreCase("ReadWrite"))
		{
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}
	}

	@Override
	public synchronized void close() 
	{
		// Closes the handle opened by openDataBase before the helper closes its own handle.
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}


	public int delete(String tableName, String whereClause,String[] whereArgs)
	{
		int iSuccess = 0;
		try
		{
			// Returns the number of rows removed, or 0 when none matched or the call threw (for
			// example with no open database).
			iSuccess= myDataBase.delete(tableName, whereClause,whereArgs);
		}
		catch(Exception ex)
		{
		}
		return iSuccess;
	}


	/**
	 * A null id inserts a new row; a non-null id updates the row with that id. Returns a status
	 * message, or null if an exception was caught.
	 */
	public String insertFuelEntry(String strDate,String strPrice,String strKm,String strQty,String strIsFilled,String id)
	{

		String strMsg = null;
		String whereClause = "id=?";
		String[] whereArgs = new String[]{id};
		try
		{
			int iStatus;
			if(id!=null)
			{
				// update the record
				ContentValues cvalues = new ContentValues();
				cvalues.put("date",strDate);
				cvalues.put("price",strPrice);
				cvalues.put("km",strKm);
				cvalues.put("qty",strQty);
				cvalues.put("isfilled",strIsFilled);
				iStatus=myDataBase.update("tmfuelentry", cvalues, whereClause, whereArgs);
				// update() returns the count of changed rows, so 0 means no row had that id.
				if(iStatus!=0)
					strMsg="Updated Successfully";
				else
					strMsg= "Error";
			}
			else
			{
				// insert the record
				ContentValues cvalues = new ContentValues();
				cvalues.put("date", strDate);
				cvalues.put("price", strPrice);
				cvalues.put("km", strKm);
				cvalues.put("qty", strQty);
				cvalues.put("isfilled", strIsFilled);
				// insert() returns -1 when the row could not be added.
				if ((myDataBase.insert("tmfuelentry", null, cvalues)) != -1)
					strMsg = "Inserted Successfully";
				else
					strMsg = "Errpr";
			}
		}
		catch(Exception ex)
		{
		}
		return strMsg;
	}
	/**
	 * Returns every fuel row, or only the row with the given id, as an open cursor the caller must
	 * close; null if the query threw.
	 */
	public Cursor getFuelEfficiency(String id)
	{
		Cursor cursor=null;
		try
		{
			String strQry = "select date,price,km,qty,isfilled,id from tmfuelentry ";
			String[] args = null;
			if (id != null) {
				strQry += " where id=? ";
				args = new String[]{id};
			}
			strQry += " order by date, km ";
			cursor = myDataBase.rawQuery(strQry, args);
		}
		catch(Exception ex)
		{
		}
		return cursor;
	}
	public String checkVehRegistration()
	{

		Cursor cursor= null;
		String strRegQry;
		String strRegCheckQry;
		String strReg=null;
		try
		{
			// Creates the table when missing, so the select below cannot fail on a fresh database;
			// the result is "yes" for at least one row, "no" for none, null on an exception.
			strRegQry="create table if not exists TMVehRegMaster(Make Text,Model Text,RegNo Text)";
			strRegCheckQry="select Make from TMVehRegMaster";
			myDataBase.execSQL(strRegQry);
			cursor= myDataBase.rawQuery(strRegCheckQry,null);
			if(cursor!=null && cursor.moveToNext())
				strReg="yes";
			else
				strReg="no";
			if(cursor!=null)
				cursor.close();

		}
		catch(Exception ex)
		{
		}
		return strReg;
	}
	public String registerVehicle(String strMake,String strModel,String strRegNo,String strMobileNo)
	{

		String strMsg=null;
		try
		{
			// insert the record
			ContentValues cvalues = new ContentValues();
			// Make and model are trimmed and upper-cased, reg and mobile numbers only trimmed; a
			// null argument throws, is caught, and null is returned.
			cvalues.put("Make", strMake.trim().toUpperCase());
			cvalues.put("Model", strModel.trim().toUpperCase());
			cvalues.put("RegNo", strRegNo.trim());
			cvalues.put("ManagerMobileNo", strMobileNo.trim());
			if ((myDataBase.insert("TMVehRegMaster", null, cvalues)) != -1)
				strMsg = "success";
			else
				strMsg = "fail";
		}
		catch(Exception ex)
		{
		}
		return strMsg;
	}

	/**
	 * Element 0 is the highest-id entry dated before strDate, or all of the latest entry when
	 * strDate is null, or a zero placeholder when none exists; with a date, element 1 is the
	 * lowest-id entry dated after it, if any. Example: ids 1, 2, 3 dated "2013/05/01",
	 * "2013/05/05", "2013/05/20" and strDate "2013/05/10" give [id 2, id 3].
	 */
	public ArrayList<Fuel> getPreviousFuelDetails(String strDate)
	{
		ArrayList<Fuel> arl=new ArrayList<Fuel>();
		try
		{

			String strQry="";
			String[] args=null;
			Cursor cursor;
			if(strDate!=null)
			{
				strQry="select km,date,id,qty from tmfuelentry where date < ? order by id desc";
				args=new String[]{strDate};
			}
			else
				strQry="select km,date,id,qty from tmfuelentry order by id desc";
			cursor = myDataBase.rawQuery(strQry,args);
			// Only the first row of the descending order is read.
			if(cursor.moveToNext())
			{
				Fuel f=new Fuel();
				f.setKm(cursor.getString(0));
				f.setDate(cursor.getString(1));
				f.setId(cursor.getInt(2));
				f.setQty(cursor.getString(3));
				arl.add(f);
			}
			else
			{
				// The placeholder makes sure callers always find an element 0.
				Fuel f=new Fuel();
				f.setKm("0");
				f.setDate("0");
				f.setId(0);
				f.setQty("0");
				arl.add(f);

			}
			if(strDate!=null)
			{
				strQry="select km,date,id,qty from tmfuelentry where date > ? order by id ";
				Cursor cursor1=myDataBase.rawQuery(strQry,new String[]{strDate});
				if(cursor1.moveToNext())
				{
					Fuel f=new Fuel();
					f.setKm(cursor1.getString(0));
					f.setDate(cursor1.getString(1));
					f.setId(cursor1.getInt(2));
					f.setQty(cursor1.getString(3));
					arl.add(f);
				}
				cursor1.close();
			}
			cursor.close();
		}
		catch(Exception ex)
		{
		}
		return arl;
	}
	/**
	 * Same shape as getPreviousFuelDetails: element 0 is the latest record before strDate, or a
	 * zero placeholder, and element 1 is the earliest record after it, if any.
	 */
	public ArrayList<ServiceRecord> getPreviousServiceDetails(String strDate)
	{
		ArrayList<ServiceRecord> arl=new ArrayList<ServiceRecord>();
		try
		{

			String strQry="";
			String[] args=null;
			Cursor cursor;
			if(strDate!=null)
			{
				strQry="select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords where date < ? order by ID desc";
				args=new String[]{strDate};
			}
			else
				strQry="select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords order by id desc";
			cursor = myDataBase.rawQuery(strQry,args);
			if(cursor.moveToNext())
			{
				ServiceRecord f=new ServiceRecord();
				// The ID is read as text and parsed; a non-numeric value throws
				// NumberFormatException, which is caught and leaves the list as filled so far.
				f.setId(Integer.parseInt(cursor.getString(0)));
				f.setKms(cursor.getString(1));
				f.setDate(cursor.getString(2));
				f.setTypeofservice(cursor.getString(3));
				f.setCost(cursor.getString(4));
				f.setNotes(cursor.getString(5));
				arl.add(f);
			}
			else
			{
				ServiceRecord f=new ServiceRecord();
				f.setId(0);
				f.setKms("0");
				f.setDate("0");
				f.setTypeofservice("0");
				f.setCost("0");
				f.setNotes("0");
				arl.add(f);

			}
			if(strDate!=null)
			{
				strQry="Select ID,CurrentKms,Date,TypeOfService,CostOfService,Notes from tblServiceRecords where date > ? order by id";
				Cursor cursor1=myDataBase.rawQuery(strQry,new String[]{strDate});
				if(cursor1.moveToNext())
				{
					ServiceRecord f=new ServiceRecord();
					f.setId(Integer.parseInt(cursor1.getString(0)));
					f.setKms(cursor1.getString(1));
					f.setDate(cursor1.getString(2));
					f.setTypeofservice(cursor1.getString(3));
					f.setCost(cursor1.getString(4));
					f.setNotes(cursor1.getString(5));
					arl.add(f);
				}
				cursor1.close();
			}
			cursor.close();
		}
		catch(Exception ex)
		{
		}
		return arl;
	}

	public Cursor select(String strSelectQry)
	{
		Cursor cursor=null;
		try
		{
			// Runs the caller's SQL as given, with no bound arguments; the caller must close the
			// returned cursor, which is null on failure.
			cursor = myDataBase.rawQuery(strSelectQry, null);

		}
		catch (Exception e)
		{
		}
		return cursor;
	}
	public String nextService(String strServiceDate,int iKm)
	{

		int n;
		String strMsg=null;
		String whereClause="Model=?";
		String[] whereArgs=new String[]{"XUV500"};
		try
		{
			ContentValues cvalues= new ContentValues();
			cvalues.put("NextServiceDate", strServiceDate);
			cvalues.put("NextServiceKM", iKm);
			// Sets the next service date and km on every row whose Model is "XUV500"; n is the
			// number of rows changed.
			n=myDataBase.update("tblCustomerRegistration", cvalues, whereClause, whereArgs);
			if(n>0)
				strMsg="update successful";
			else
				strMsg="fail";

		}
		catch(Exception ex)
		{
		}


		return strMsg;
	}


}
