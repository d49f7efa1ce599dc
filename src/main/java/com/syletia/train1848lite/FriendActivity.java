/*
 * Lists the phone's contacts that have numbers, sorted by display name, in a multi-choice list,
 * and records up to four checked entries. The item-click listener keeps checkedCount and the
 * parallel names/numbers arrays in step, filling them in the order boxes are checked. OK shows a
 * dialog that lists the chosen names, and confirming it returns COUNT, NAMES and NUMBERS as the
 * activity result. Cancel finishes without setting a result.
 */
package com.syletia.train1848lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class FriendActivity extends Activity {
	
	ListView listView;
	Button okButton, cancelButton;
	SimpleCursorAdapter simCurAdapter;
	/**
	 * Rule kept by the listener: slots 0 to checkedCount-1 hold the chosen entries and the
	 * remaining slots are null.
	 */
	int checkedCount = 0;
	String[] names = new String[4];
	String[] numbers = new String[4];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.friend);
		
		Cursor cursor = getContacts();

		listView = findViewById(R.id.friendList);
		// Each row binds the contact's display name to text1 and its number to text2; the
		// projection must include _ID for the cursor adapter.
		simCurAdapter = new SimpleCursorAdapter(this, R.layout.friend_check_list_item, cursor,
				new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
							  ,ContactsContract.CommonDataKinds.Phone.NUMBER}, 
				new int[] {android.R.id.text1, android.R.id.text2});
		
		listView.setAdapter(simCurAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(listClickListener);
		
		okButton = findViewById(R.id.buttonOK);
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String friend = "";
				// Only non-null slots are listed, so the message shows exactly the checked names,
				// one per line.
				if(checkedCount > 0)
				{
					for(int i=0; i<4; i++)
					{
						if(names[i] != null)
						{
							friend += names[i];
							friend += "\n";
						}
					}
				}
				else
				{
					friend += "친구가 없습니다.";
				}
				friend += "\n";
				friend += "친구등록 완료합니까?";
				AlertDialog.Builder adb = new AlertDialog.Builder(FriendActivity.this);
				adb.setTitle("친구 등록");
				adb.setMessage(friend);
				adb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The arrays always have length 4 with null for unused slots;
						// MiniTrainActivity reads all four indices.
						Intent intent = new Intent();
						intent.putExtra("COUNT", checkedCount);
						intent.putExtra("NAMES", names);
						intent.putExtra("NUMBERS", numbers);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
				adb.setNegativeButton(android.R.string.no, null);
				adb.show();
			}
		});
		
		
		cancelButton = findViewById(R.id.buttonCancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	private Cursor getContacts() {
        Uri people = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER                
        };

        // COLLATE LOCALIZED sorts names by the device locale's rules rather than by raw character
        // codes.
        String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
        // managedQuery ties the cursor's lifecycle to this activity, so the adapter's cursor is
        // not closed here.
        return managedQuery(people, projection, null, null, sortOrder);
	}


	AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Cursor phoneCursor;
			AlertDialog.Builder adb;
			Log.d("FriendActivity", "ID : " + id + "   pos : " + position);
			// The list has already toggled the row's checked state when this runs, so true means
			// the user has just checked it.
			if(listView.isItemChecked(position))
			{
				checkedCount++;
				phoneCursor = (Cursor) simCurAdapter.getItem(position);
				String displayName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				Log.d("listView", "ID " + displayName);
				// A fifth check is undone: the count briefly goes to 5, the row is unchecked, the
				// count returns to 4 and the arrays stay unchanged.
				if(checkedCount > 4)
				{
					listView.setItemChecked(position, false);
					checkedCount--;
					adb = new AlertDialog.Builder(FriendActivity.this);
					adb.setTitle("ITEM");
					adb.setMessage("4명까지만 선택가능");
					adb.setPositiveButton("OK", null);
					adb.show();
				}
				else
				{
					// The new entry is appended at the first free slot, e.g. the third check fills
					// index 2.
					names[checkedCount-1] = displayName;
					numbers[checkedCount-1] = phoneNumber;
				}
			}
			else
			{
				// The counter guard keeps the arrays untouched if an uncheck arrives while nothing
				// is recorded.
				if(checkedCount > 0)
				{
					phoneCursor = (Cursor) simCurAdapter.getItem(position);
					String displayName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					// remove the unchecked friend and close the gap
					int removed = checkedCount-1;
					// The row is matched by both name and number because one contact can appear
					// with several numbers; with no match, the last slot is removed.
					for(int i=0; i<checkedCount; i++)
					{
						if(TextUtils.equals(names[i], displayName) && TextUtils.equals(numbers[i], phoneNumber))
						{
							removed = i;
							break;
						}
					}
					// Shifts later entries left to close the gap: removing B from [A, B, C] leaves
					// [A, C, null] with a count of 2.
					for(int i=removed; i<checkedCount-1; i++)
					{
						names[i] = names[i+1];
						numbers[i] = numbers[i+1];
					}
					names[checkedCount-1] = null;
					numbers[checkedCount-1] = null;
					checkedCount--;
				}
			}
		}
	};
}
