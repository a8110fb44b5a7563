// Stand-in for the QzClientContext class of the application framework that hosts this library.
// ArchInfo.getArchInfo finds it among the client context's user-defined objects and calls
// getARCHINFO on it by reflection.
package com.tcs.bfsarch.QzContext;

import com.tcs.mastercraft.mctype.ArchInfo;

public class QzClientContext {

	private ArchInfo archInfo = new ArchInfo();

	public ArchInfo getARCHINFO() {
		return archInfo;
	}
}
