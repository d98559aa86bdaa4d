package com.melrivo.web.helper.util;

/**
 * Supplies the total row count for a pager.
 */
@FunctionalInterface
public interface PageToalCnt {

	/**
	 * Called once when a pager is built, to supply the total row count.
	 */
	int getTotalCnt();
	
}
