/*
 * Holder pairing a label string with a value string, plus the money activity it belongs to.
 */
package com.tellalio.shafaferdows;

public final class MoneyEntry {

	final MoneyActivity activity;
	public String label;
	public String value;

	public MoneyEntry(MoneyActivity moneyActivity, String l, String v) {
		activity = moneyActivity;
		label = l;
		value = v;
	}

}
