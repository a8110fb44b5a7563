package com.tcs.mastercraft.mcutil;

import java.io.Serializable;

/**
 * Meta data that goes with the SQL queries submitted through a client
 * context: the number of pages to export.
 */
public class QueryMetaData implements Serializable {

	private static final long serialVersionUID = -2718040291552964107L;

	private int noOfPgsToExport;

	public QueryMetaData() {
		this.noOfPgsToExport = 0;
	}

	public QueryMetaData(QueryMetaData iQueryMetaData) {
		deepcopy(iQueryMetaData);
	}

	public void setNoOfPgsToExport(int iNoOfPgsToExport) {
		this.noOfPgsToExport = iNoOfPgsToExport;
	}

	public void deepcopy(QueryMetaData iQueryMetaData) {
		this.noOfPgsToExport = iQueryMetaData.noOfPgsToExport;
	}

	@Override
	public String toString() {
		StringBuilder sf = new StringBuilder("\nClass QueryMetaData : ");
		sf.append("\nnoOfPgsToExport = ")
				.append(noOfPgsToExport)
				.append(" (int) ");
		return sf.toString();
	}
}
