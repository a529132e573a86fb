// Stand-in for Play billing: takes the app's key; no in-app item is ever owned (unpaid).
package com.android.vending.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
	public IabHelper(Context context, String base64PublicKey) {
	}

	public List<String> queryOwnedItems() {
		return new ArrayList<>();
	}
}
