/*
 * Compares two ads by the days each has left, counted from the date the injected provider reports,
 * through an integer comparator.
 */
package com.callator.mobile.model.comparators;

import com.callator.mobile.model.Ad;
import com.callator.mobile.obfclss.CurrentDateProvider;
import com.callator.mobile.obfclss.IntegerComparator;

import java.util.Calendar;
import java.util.Comparator;

class AdDaysLeftComparator implements Comparator<Ad> {

	private IntegerComparator intComparator = new IntegerComparator();

	private CurrentDateProvider dateProvider;
	
	public AdDaysLeftComparator(CurrentDateProvider dateProvider) {
		// A null provider fails at construction rather than at compare time.
		if (dateProvider == null) {
			throw new IllegalArgumentException("Current date provider must not be null");
		}
		this.dateProvider = dateProvider;
	}

	@Override
	public int compare(Ad lhsAd, Ad rhsAd) {
		// The date is read once per comparison, so both ads are measured against the same moment.
		Calendar aMomentAgo = dateProvider.getCurrentDate();
		return intComparator.compare(Integer.valueOf(lhsAd.getAdDaysLeft(aMomentAgo)), Integer.valueOf(rhsAd.getAdDaysLeft(aMomentAgo)));
	}
}
