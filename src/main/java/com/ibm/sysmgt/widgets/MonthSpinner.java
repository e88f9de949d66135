/*
 * Feeds the default locale's month names, without null or empty entries, to a TextSpinner as its
 * value list.
 */
package com.ibm.sysmgt.widgets;

import java.text.DateFormatSymbols;

public class MonthSpinner extends TextSpinner {

	public MonthSpinner() {
		String months[] = new DateFormatSymbols().getMonths();
		months = trimList(months);
		setValueList(months);
	}

	/**
	 * Counts the kept names first so the array is sized exactly, then copies them in order.
	 */
	private String[] trimList(String months[]) {
		int num = months.length;
		int real_num = 0;
		for (int i=0; i<num; i++) {
			if (months[i]==null || months[i].equals("")) continue;
			real_num++;
		}
		String trimmed_value_list[] = new String[real_num];
		int index=0;
		for (int i=0; i<num; i++) {
			if (months[i]==null || months[i].equals("")) continue;
			trimmed_value_list[index++] = months[i];
		}
		return trimmed_value_list;
	}
	
}
