/*
 * Holds a serializable search filter made of selected dates, fixed-size boolean flag arrays for
 * activity types, ages and days of week, and a list of venue ids. Toggle methods flip one flag and
 * clear a conflicting one when it turns on: INDOOR and OUTDOOR exclude each other, as do DROP_OFF
 * and FOR_GROWNUPS, and an age excludes FOR_GROWNUPS. Count and emptiness checks scan every
 * collection, and the param methods turn dates and days into request strings. Ages can also travel
 * as one int bitmask through the int constructor and packAgeFlags.
 */
package com.renlebex.util;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Filter implements Serializable {

	@SuppressWarnings("unchecked")
	private List<SimpleDate> mDates = new ArrayList();

	/**
	 * Each index is an ActivityType constant, so the array has 14 entries.
	 */
	private boolean[] activityTypesFlags  = {false, false, false, false,false, false,  //SERIES, DATE_NIGHT, CAMP, DROP_IN, DAY_PASS, PAID
									         false, false, false, false,			  //FREE, INDOOR, OUTDOOR, DROP_OFF
											 false, false, false, false};	  		  //DISCOUNT, FOR_GROWNUPS, SOLD_OUT, WAITLISTED

	/**
	 * There are 17 entries, so packing uses bits 0 to 16 of an int.
	 */
	private boolean[] ageFlags = 		   {false, false, false, false, false,
		                                    false, false, false, false,
				                            false, false, false, false,
				                            false, false, false,
	                                        false};


	/**
	 * Index order starts at Saturday, matching DayOfWeek and the names emitted by
	 * getDaysOfWeekParam.
	 */
	private boolean[] dayOfWeekFlags = {false, false, false, false, false, false, false}; //SAT, SUN, MON, TUE, WED, THU, FRI

	private List<Long> venueIds = new ArrayList();


	public Filter(){}


	public Filter(int packedAges){
		unpackAgeFlags(packedAges);
	}

	/**
	 * A null source leaves every default in place. The arrays are cloned so toggling the copy does
	 * not change the source, while the dates list is a new list holding the same SimpleDate
	 * objects.
	 */
	public Filter(Filter rhs) {

		if (rhs == null) {
			return;
		}

		mDates = new ArrayList(rhs.getDates());
		ageFlags = rhs.ageFlags.clone();
		activityTypesFlags = rhs.activityTypesFlags.clone();
		dayOfWeekFlags = rhs.dayOfWeekFlags.clone();
		venueIds.addAll(rhs.getVenueIds());
	}

	public static class ActivityType {
		public static final int SERIES    = 0;
		public static final int DATE_NIGHT  = 1;
		public static final int CAMP      = 2;
		public static final int DROP_IN = 3;
		public static final int DAY_PASS     = 4;
		public static final int PAID      = 5;
		public static final int FREE     = 6;
		public static final int INDOOR = 7;
		public static final int OUTDOOR = 8;
		public static final int DROP_OFF = 9;
		public static final int DISCOUNT = 10;
		public static final int FOR_GROWNUPS = 11;
		public static final int SOLD_OUT = 12;
		public static final int WAITLISTED = 13;

		@Retention(RetentionPolicy.SOURCE)
		public @interface ActivityTypeInt {}
	}

	public void toggleActivityTypeFlag(@ActivityType.ActivityTypeInt int position){
		// XOR with true flips the flag on or off.
		activityTypesFlags[position] ^= true;

		// The opposite flag is cleared only when this one turns on; turning a flag off clears
		// nothing.
		if (position == ActivityType.INDOOR && activityTypesFlags[position]) {
			activityTypesFlags[ActivityType.OUTDOOR] = false;
		} else if (position == ActivityType.OUTDOOR && activityTypesFlags[position]) {
			activityTypesFlags[ActivityType.INDOOR] = false;
		} else if (position == ActivityType.DROP_OFF && activityTypesFlags[position]) {
			activityTypesFlags[ActivityType.FOR_GROWNUPS] = false;
		} else if (position == ActivityType.FOR_GROWNUPS && activityTypesFlags[position]) {
			activityTypesFlags[ActivityType.DROP_OFF] = false;
			// Clearing all ages mirrors toggleAgeFlag, which clears FOR_GROWNUPS whenever an age
			// turns on.
			ageFlags = new boolean[]{false, false, false, false, false,
					false, false, false, false,
					false, false, false, false,
					false, false, false,
					false};
		}
	}

	public void toggleAgeFlag(int position){
		ageFlags[position] ^= true;

		if (ageFlags[position]) {
			activityTypesFlags[ActivityType.FOR_GROWNUPS] = false;
		}
	}

	public boolean getAgeFlag(int position){
		return ageFlags[position];
	}

	public static class DayOfWeek {
		public static final int SAT = 0;
		public static final int SUN = 1;
		public static final int MON = 2;
		public static final int TUE = 3;
		public static final int WED = 4;
		public static final int THU = 5;
		public static final int FRI = 6;

		@Retention(RetentionPolicy.SOURCE)
		public @interface DayOfWeekInt {}
	}

	public void toggleDayOfWeekFlag(int dayIndex){
		dayOfWeekFlags[dayIndex] ^= true;
	}

	public boolean getDayOfWeekFlag(int dayIndex){
		return dayOfWeekFlags[dayIndex];
	}


	public boolean getActivityTypeFlag(int index){
		return activityTypesFlags[index];
	}

	public boolean isNotEmpty(){

		return !isEmpty();
	}

	public boolean isEmpty(){

		if (BaseUtils.notEmpty(mDates)) {
			return false;
		}

		for (boolean flag : activityTypesFlags){
			if (flag){
				return false;
			}
		}

		for (boolean flag : ageFlags){
			if (flag){
				return false;
			}
		}

		for (boolean flag : dayOfWeekFlags){
			if (flag){
				return false;
			}
		}


		if(venueIds.size() > 0)
			return false;

		return true;
	}

	/**
	 * Each selection counts as one, so two dates, INDOOR and one age give 4.
	 */
	public int getActiveCount(){

		if (isEmpty()) {
			return 0;
		}
		int activeCount = 0;

		activeCount += getActiveDatesCount();

		activeCount += getActiveActivityTypesCount();

		activeCount += getActiveAgesCount();

		activeCount += getActiveDayOfWeekCount();

		activeCount += getActiveVenuesCount();

		return activeCount;
	}

	public int getActiveDatesCount() {
		return mDates.size();
	}


	public int getActiveAgesCount(){
		int activeCount = 0;
		for ( boolean age : ageFlags ){
			if (age){
				activeCount++;
			}
		}
		return activeCount;
	}


	public int getActiveActivityTypesCount(){
		int activeCount = 0;
		for ( boolean type : activityTypesFlags ){
			if (type){
				activeCount++;
			}
		}
		return activeCount;
	}


	public int getActiveDayOfWeekCount(){
		int activeCount = 0;
		for ( boolean day : dayOfWeekFlags ){
			if (day){
				activeCount++;
			}
		}
		return activeCount;

	}

	public int getActiveVenuesCount() {
		return venueIds.size();

	}

	@SuppressWarnings("unchecked")
	public List<SimpleDate> getDates(){
		// Returns the live list, so changes made through it change this filter.
		return mDates;
	}

	public void setDates(List<SimpleDate> dates) {
		this.mDates = dates;
	}

	/**
	 * Returns null rather than an empty list when there are no dates.
	 */
	public List<String> getDatesParamValue() {
		if (BaseUtils.empty(mDates)) {
			return null;
		}

		List<String> dates = new ArrayList<>();

		for (SimpleDate date: mDates){
			// Month is read as zero-based, so getMonth() 0 with day 5 gives "01" and "05",
			// formatted as a quoted year-01-05.
			String day = (date.getDay() < 10) ? ("0" + date.getDay()) : ("" + date.getDay());
			String month = ((date.getMonth() + 1) < 10) ? ("0" + (date.getMonth() + 1)) : ("" + (date.getMonth() + 1));
			dates.add(String.format(Locale.US, "\"%1$d-%2$s-%3$s\"", date.getYear(), month, day));
		}

		return dates;
	}

	/**
	 * Names follow flag order from Saturday; with no day set the list is empty, not null.
	 */
	public List<String> getDaysOfWeekParam(){
		List<String> daysOfWeek = new ArrayList<>();
		for (int i = 0; i < dayOfWeekFlags.length; i++){
			if (dayOfWeekFlags[i]) {
				if (i == DayOfWeek.SAT) {
					daysOfWeek.add("Saturday");
				}else if (i == DayOfWeek.SUN) {
					daysOfWeek.add("Sunday");
				}else if (i == DayOfWeek.MON) {
					daysOfWeek.add("Monday");
				}else if (i == DayOfWeek.TUE) {
					daysOfWeek.add("Tuesday");
				}else if (i == DayOfWeek.WED) {
					daysOfWeek.add("Wednesday");
				}else if (i == DayOfWeek.THU) {
					daysOfWeek.add("Thursday");
				}else if (i == DayOfWeek.FRI) {
					daysOfWeek.add("Friday");
				}
			}

		}
		return daysOfWeek;
	}


	/**
	 * Only sets flags and never clears them, so flags already true stay true.
	 */
	private void unpackAgeFlags(int packed){
		for (int i = 0; i < ageFlags.length; i++){
			 // Shift binds tighter than &, so bit i of packed is tested. Bits above 16 are
			 // ignored.
			 if ((1 << i & packed) > 0 ){
				ageFlags[i] = true;
			}
		}
	}

	public int packAgeFlags(){
		int packed = 0;
		for (int i = 0; i < ageFlags.length; i++){
			if (ageFlags[i]){
				// Math.pow returns a double and += casts it back to int, which equals setting bit
				// i. Flags 0 and 3 give 1 + 8 = 9, and unpacking 9 sets them again.
				packed += Math.pow(2,i);
			}
		}
		return packed;
	}

	/**
	 * Returns -1 when no age is selected.
	 */
	public int getFirstSelectedAgePosition(){
		for (int i = 0; i < ageFlags.length; i++){
			if (ageFlags[i]){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns -1 when no day is selected, otherwise a DayOfWeek index.
	 */
	public int getFirstSelectedDayOfWeekPosition(){
		for (int i = 0; i < dayOfWeekFlags.length; i++){
			if (dayOfWeekFlags[i]){
				return i;
			}
		}
		return -1;
	}

	/**
	 * The live list is returned, so adding ids to it changes this filter and its counts.
	 */
	public List<Long> getVenueIds() {
		return venueIds;
	}

	public List<String> getMonths() {
		return AgeFilter.getMonths(ageFlags);
	}
}
