/*
 * Starts LetsLearnFruitsVegetables and finishes at once; the tests use it as the hop through which
 * the game restarts after an unexpected destroy.
 */
package com.mimelor.letslearnfruitsvegetables;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DummyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, LetsLearnFruitsVegetables.class));
		finish();
	}
}
