/*
 * Same page-navigation arithmetic as MysqlPager, but with one-based inclusive row numbers, and
 * lastPage and endPage are not forced to 1 when there are no rows.
 */
package com.melrivo.web.helper.util;

import com.melrivo.web.helper.vo.PagerVO;

/**
 * Pager with one-based row numbers
 */
public class Pager extends PagerVO{

	public Pager(int requestPage,PageToalCnt info) {
		this(requestPage, 20, info.getTotalCnt(), 10);
    }
    
    /**
     * The arguments are reordered: pageBlock comes third here but last in the delegated
     * constructor.
     */
    public Pager(int requestPage,int rowCntByPage,int pageBlock,PageToalCnt info) {
        this(requestPage,rowCntByPage,info.getTotalCnt(),pageBlock);
    }    
    
	public Pager(int requestPage,int rowCntByPage,int rowAllCnt,int pageBlock) {
		this.requestPage  = requestPage == 0 ? 1 : requestPage;
		this.rowCntByPage = rowCntByPage;
		this.rowAllCnt    = rowAllCnt;
        this.lastPage     = (int)Math.ceil((double)rowAllCnt/ (double)rowCntByPage);
		this.blockAllCnt  = (int)Math.ceil((double)lastPage/(double)pageBlock);
        this.currentBlock = (int)Math.floor((double)(this.requestPage-1)/(double)pageBlock) + 1;
        this.startPage = (currentBlock - 1 ) * pageBlock + 1;
        this.endPage   = startPage + pageBlock - 1;
        
        // Page 3 with 20 rows per page covers rows 41 to 60 inclusive.
        this.startRow = ((this.requestPage-1)*this.rowCntByPage)+1;  
        this.endRow    = startRow + this.rowCntByPage -1;
        
        // With 0 total rows, lastPage is 0, so endPage becomes 0 here and stays 0.
        this.endPage = ( (lastPage < endPage) ? lastPage : endPage);
	}
	
	
	public Pager(int totalCnt,int perPage,int currPage) {
		this.totalCnt = totalCnt;
		this.perPage = perPage;
		this.lastPage = totalCnt / perPage;
		if(totalCnt % perPage != 0) this.lastPage += 1;
		this.currPage = currPage;
	}
	
}
