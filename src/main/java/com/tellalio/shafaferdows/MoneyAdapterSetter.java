/*
 * Each run builds a new CurrencyAdapter over whatever the money activity's rates holds at that
 * moment and sets it on the activity's list view.
 */
package com.tellalio.shafaferdows;

import com.tellalio.shafaferdows.adapters.CurrencyAdapter;

final class MoneyAdapterSetter implements Runnable {

	final MoneyActivity activity;

	MoneyAdapterSetter(MoneyActivity moneyActivity) {
		activity = moneyActivity;
	}
	@Override
	public final void run() {
		CurrencyAdapter adapter = new CurrencyAdapter(activity, activity.rates);
		activity.listView.setAdapter(adapter);
	}

}
