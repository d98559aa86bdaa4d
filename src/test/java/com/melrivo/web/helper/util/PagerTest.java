/*
 * Checks the page, block and row numbers Pager and MysqlPager derive, including Pager's one-based
 * rows against MysqlPager's zero-based row offset.
 */
package com.melrivo.web.helper.util;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class PagerTest {

	@Test
	void pagerCountsRowsFromOneAndMysqlPagerFromZero() throws Exception {
		// 450 rows at 20 per page give 23 pages; page 13 falls in block 2 (pages 11 to 20) and
		// covers rows 241 to 260.
		Pager pager = new Pager(13, 20, 10, () -> 450);
		assertThat(new int[] {pager.getLastPage(), pager.getBlockAllCnt(), pager.getCurrentBlock(), pager.getStartPage(),
				pager.getEndPage(), pager.getStartRow(), pager.getEndRow()}).containsExactly(23, 3, 2, 11, 20, 241, 260);
		assertThat(VoUtil.obj2Json(pager)).contains("\"startRow\":241");

		// 45 rows give 3 pages, and page 3 starts at offset 40, that is (3-1)*20.
		MysqlPager mysql = new MysqlPager(3, () -> 45);
		assertThat(new int[] {mysql.getLastPage(), mysql.getBlockAllCnt(), mysql.getStartPage(), mysql.getEndPage(),
				mysql.getStartRow(), mysql.getEndRow()}).containsExactly(3, 1, 1, 3, 40, 60);
	}

	@Test
	void pageZeroIsPageOneAndNoRowsGiveOnePageOnlyInMysqlPager() {
		Pager pager = new Pager(0, 20, 0, 10);
		assertThat(pager.getRequestPage()).isEqualTo(1);
		assertThat(pager.getLastPage()).isZero();
		MysqlPager mysql = new MysqlPager(0, 20, 0, 10);
		assertThat(mysql.getStartRow()).isZero();
		assertThat(mysql.getLastPage()).isEqualTo(1);
		assertThat(mysql.getEndPage()).isEqualTo(1);
	}

	@Test
	void countPagerRoundsTheLastPageUp() {
		// 41 rows round up to 3 pages, while 40 rows divide evenly into 2.
		assertThat(new Pager(41, 20, 2).getLastPage()).isEqualTo(3);
		assertThat(new MysqlPager(40, 20, 2).getLastPage()).isEqualTo(2);
	}
}
