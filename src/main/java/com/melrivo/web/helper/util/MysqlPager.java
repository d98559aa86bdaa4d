/*
 * Computes page-navigation values for a list query, using zero-based row offsets like a LIMIT
 * offset. The PageToalCnt constructors fetch the total once and delegate, with 20 rows per page
 * and 10 pages per block as the defaults.
 */
package com.melrivo.web.helper.util;

import com.melrivo.web.helper.vo.PagerVO;

/**
 * Pager with zero-based row offsets
 */
public class MysqlPager extends PagerVO{

	public MysqlPager(int requestPage,PageToalCnt info) {
		this(requestPage, 20, info.getTotalCnt(), 10);
    }
    
    public MysqlPager(int requestPage,int rowCntByPage,int pageBlock,PageToalCnt info) {
        this(requestPage,rowCntByPage,info.getTotalCnt(),pageBlock);
    }    

	public MysqlPager(int requestPage,int rowCntByPage,int rowAllCnt,int pageBlock) {
		this.requestPage  = requestPage == 0 ? 1 : requestPage;
		this.rowCntByPage = rowCntByPage;
		this.rowAllCnt    = rowAllCnt;
        // Example: page 3, 20 rows, 95 total and block 10 give lastPage 5 and currentBlock 1.
        // Pages 1 to 10 are clamped to 5, and the rows run from startRow 40 to endRow 60.
        this.lastPage     = (int)Math.ceil((double)rowAllCnt/ (double)rowCntByPage);
		this.blockAllCnt  = (int)Math.ceil((double)lastPage/(double)pageBlock);
        this.currentBlock = (int)Math.floor((double)(this.requestPage-1)/(double)pageBlock) + 1;
        this.startPage = (currentBlock - 1 ) * pageBlock + 1;
        this.endPage   = startPage + pageBlock - 1;
        
        this.startRow = (this.requestPage-1)*this.rowCntByPage;  
        this.endRow    = startRow + this.rowCntByPage;
        
        this.endPage = ( (lastPage < endPage) ? lastPage : endPage);

        // Runs after the clamp, so an empty result with lastPage and endPage at 0 still shows one
        // page.
        this.lastPage =  lastPage == 0 ? 1 : lastPage;
        this.endPage    = endPage  == 0 ? 1 : endPage;
	}
	
	
	public MysqlPager(int totalCnt,int perPage,int currPage) {
		this.totalCnt = totalCnt;
		this.perPage = perPage;
		// Integer ceiling: 95 rows at 20 per page gives 4 plus 1 = 5.
		this.lastPage = totalCnt / perPage;
		if(totalCnt % perPage != 0) this.lastPage += 1;
		this.currPage = currPage;
	}
	
}
