/*
 * Registers a ContentProvider with Robolectric under ContactsContract.AUTHORITY, so contact
 * queries the app makes return the people given. Every query gets the same three-column cursor,
 * whatever its URI, projection, selection or sort order. Inserts, updates and deletes change
 * nothing.
 */
package com.syletia.train1848lite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.shadows.ShadowContentResolver;

/** The host's contacts: a provider for ContactsContract's authority that serves the given names and numbers. */
class Contacts extends ContentProvider
{
	/**
	 * Each entry holds a name at index 0 and a number at index 1. An entry with fewer than two
	 * items makes query throw.
	 */
	private final String[][] people;

	private Contacts(String[][] people)
	{
		this.people = people;
	}

	/** Gives the host these contacts, each {name, number}. */
	static void install(String[]... people)
	{
		// Each call registers a new instance holding exactly these people.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts(people));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// The requested projection is not applied; these three columns are always returned.
		MatrixCursor cursor = new MatrixCursor(new String[] {Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER});
		for(int i = 0; i < people.length; i++)
			cursor.addRow(new Object[] {i + 1, people[i][0], people[i][1]});
		return cursor;
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
