/*
 * Declares a date contract whose operations take and return MasterCraftDate values or plain ints.
 * Every member is abstract, so all behaviour comes from the implementing classes. Many overloaded
 * names differ only by parameter types. Java chooses among them from the static types of the
 * arguments.
 */
package com.tcs.mastercraft.mctype;

public interface IApplicationDate {

	int GetYear();

	int GetMonth();

	int GetDay();

	int CheckDateRange(MasterCraftDate tempDate, MasterCraftDate tempDate1);

	MasterCraftDate GetYearBegin();

	MasterCraftDate GetPrevCalMonthEnd();

	MasterCraftDate AddDaysToDate(int days, int period);

	MasterCraftDate AddMonthsToDate(int months);

	MasterCraftDate DateBeforeDays(int days);

	int IsValidPeriod(int period);

	int GetDaysInPeriod(int tenor, int period);

	MasterCraftDate GetPeriodBegin(int period);

	int IsPeriodEnd(int period);

	MasterCraftDate GetMonthBegin();

	MasterCraftDate GetHolMonthBegin();
	
	MasterCraftDate GetMonthEnd();

	MasterCraftDate GetHolMonthEnd();

	MasterCraftDate GetWeekBegin();

	MasterCraftDate GetWeekEnd();

	int GetDaysInYear(int day, int month);

	/**
	 * The StringBuffer parameter is mutable, so an implementation can write results back into the
	 * caller's buffer. The other overload takes an int in this position instead.
	 */
	int GetDaysInYear(int dayString, StringBuffer monthString);

	int ValidateFutureDate();

	/**
	 * This SetDate returns an int. The three-int SetDate overload returns a MasterCraftDate, so
	 * callers get different results depending on which one they call.
	 */
	int SetDate(String sdate);

	int IsWeekend();

	int IsMonthEnd();

	int IsCalMonthEnd();

	int IsvalidPeriodBegin(int day, int month, int year);
	  
	int IsvalidPeriodBegin(int day, int month, MasterCraftDate year);


	MasterCraftDate GetNextIntrDate(int startDate, int endDate);

	String[] GetDatesBetweenPrd(MasterCraftDate startDt,	MasterCraftDate endDt, int periodofDate);

	String getStringDate(MasterCraftDate getStartDate);

	MasterCraftDate GetDateOfWeekDay(int getWeekDay,int GetWeekEnd);
	
	MasterCraftDate AddPeriodToDate(int applDate,int v);
	
	MasterCraftDate SubPeriodFromDate(int applDate,int v);

	int GetDateTimeStamp(MasterCraftDate temp);

	int dayMonthList(int day, int i);

	void display();

	/**
	 * Overloads the parameterless validate. Both return boolean, while IsValidDate returns an int.
	 */
	boolean validate(int i, int year, int j);

	StringBuffer DateToString(MasterCraftDate fromDate);

	MasterCraftDate SetDate(int year, int year1, int year2);

	/**
	 * Declared with and without an int argument. Each implementation decides what the argument
	 * means.
	 */
	int IsLeapYear();

	int IsLeapYear(int day);

	int GetDaysInMonth();

	int CompareDates(MasterCraftDate i);

	int DaysLeftInYear();

	MasterCraftDate NextMonthBegin();

	MasterCraftDate DateAfterDays(int days);
	
	MasterCraftDate DateAfterMonth(int day);

	MasterCraftDate DateBeforeMonth(MasterCraftDate fromDate,int toDate);

	MasterCraftDate DateAfterYear(int day);

	int IsValidDate();

	int DayOfWeek();

	MasterCraftDate NextYearBegin();

	MasterCraftDate GetPeriodEnd(int v);

	int DiffDate(MasterCraftDate applDate);

	int getQZDates(MasterCraftDate temp);

	String GetQuartzDate();

	boolean validate();

	MasterCraftTime GetGMTTime();

	/**
	 * Paired with getApplDate. Where the date is stored is left to the implementing class.
	 */
	void setApplDate(MasterCraftDate applDate);

	MasterCraftDate getApplDate();

	MasterCraftDate GetCalMonthEnd();

	int MonthsBetween(MasterCraftDate i);


}
