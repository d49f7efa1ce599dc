package com.syletia.train1848lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the billing service (not rebuilt): started for result with the int extra PRODUCT,
 * it answers unpaid (RESULT_CANCELED) and finishes. Nothing in the game makes it answer paid; only
 * a test's own call to answerPaid() does.
 */
public class Dungeons extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}

	/** For tests only: answers that the product was paid for. */
	void answerPaid()
	{
		setResult(RESULT_OK, new Intent().putExtra("ADD_PRODUCT", getIntent().getIntExtra("PRODUCT", 0)));
		finish();
	}
}
