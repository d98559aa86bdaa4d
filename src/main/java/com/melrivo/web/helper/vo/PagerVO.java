package com.melrivo.web.helper.vo;

/**
 * Page, block and row figures a pager computes, with a getter each for JSON and mappers.
 */
public class PagerVO {
	protected int requestPage;
	protected int rowCntByPage;
	protected int rowAllCnt;
	protected int lastPage;
	protected int blockAllCnt;
	protected int currentBlock;
	protected int startPage;
	protected int endPage;
	protected int startRow;
	protected int endRow;
	protected int totalCnt;
	protected int perPage;
	protected int currPage;

	public int getRequestPage() {
		return requestPage;
	}
	public int getRowCntByPage() {
		return rowCntByPage;
	}
	public int getRowAllCnt() {
		return rowAllCnt;
	}
	public int getLastPage() {
		return lastPage;
	}
	public int getBlockAllCnt() {
		return blockAllCnt;
	}
	public int getCurrentBlock() {
		return currentBlock;
	}
	public int getStartPage() {
		return startPage;
	}
	public int getEndPage() {
		return endPage;
	}
	public int getStartRow() {
		return startRow;
	}
	public int getEndRow() {
		return endRow;
	}
	public int getTotalCnt() {
		return totalCnt;
	}
	public int getPerPage() {
		return perPage;
	}
	public int getCurrPage() {
		return currPage;
	}
}
