/*
 * Carries a product's listing fields together with whatever paging state PagerVO contributes, so
 * one object can be bound from a request, validated and used for a paged product lookup. Text
 * fields marked @NotEmpty must be non-null with a length above zero. The setters return void,
 * unlike the chained setters of ProductImageVO.
 */
package com.melrivo.nh.bizbooster.cmm.product.vo;

import com.melrivo.web.helper.vo.PagerVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * The same Swagger description is used by ProductVO, so the two models show the same label in
 * generated API docs.
 */
@ApiModel(description = "상품 VO - 사용자")
public class ProductPageVO extends PagerVO {

	/**
	 * Carries no constraint, so a request that leaves it out validates and leaves the key at 0.
	 */
	protected long productIdx;
	/** 상품 이름 **/
	@NotEmpty(message = "상품 이름이 필요합니다.")
	protected String productName;
	/** 브랜드 이름 **/
	@NotEmpty(message = "브랜드 이름이 필요")
	protected String productBrand;
	/** 카테고리 **/
	@NotEmpty(message = "카테고리 아이디가 필요")
	protected String categoryId;
	/** 서브 제목 **/
	@NotEmpty(message = "서브 제목이 필요 합니다.")
	protected String subTitle;
	/** 설명 **/
	@NotEmpty(message = "설명 필요")
	protected String description;
	/** 가격 **/
	@NotNull(message = "가격이 필요")
	protected int price;
	/** sku **/
	@NotEmpty(message = "sku가 필요")
	protected String sku;
	/** tag **/
	@NotEmpty(message = "tag가 필요")
	protected String tag;
	/** 세일 이전 가격**/
	@ApiModelProperty(notes = "세일 이전 가격")
	protected int beforePrice;
	/** 할인율**/
	@ApiModelProperty(notes = "할인율")
	protected String saleRate;
	/** 상품 출시**/
	@ApiModelProperty(notes = "상품 출시")
	protected String publishingYn;
	
	
	public long getProductIdx() {
		return productIdx;
	}
	public void setProductIdx(long productIdx) {
		this.productIdx = productIdx;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductBrand() {
		return productBrand;
	}
	public void setProductBrand(String productBrand) {
		this.productBrand = productBrand;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public String getSku() {
		return sku;
	}
	public void setSku(String sku) {
		this.sku = sku;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	/**
	 * The before-sale price, sale rate and publishing flag have no constraints and stay 0 or null
	 * when unset.
	 */
	public int getBeforePrice() {
		return beforePrice;
	}
	public void setBeforePrice(int beforePrice) {
		this.beforePrice = beforePrice;
	}
	public String getSaleRate() {
		return saleRate;
	}
	public void setSaleRate(String saleRate) {
		this.saleRate = saleRate;
	}
	public String getPublishingYn() {
		return publishingYn;
	}
	public void setPublishingYn(String publishingYn) {
		this.publishingYn = publishingYn;
	}
	
	
}
