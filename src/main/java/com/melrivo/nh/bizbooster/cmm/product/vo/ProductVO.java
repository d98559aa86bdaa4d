/*
 * Holds the full editable state of one product: names, a four-level category path, text, pricing,
 * sale details, status, a representative image key and a list of thumbnail keys. Bean Validation
 * rejects a product that lacks a name, brand, subtitle or description, or whose first three
 * category keys or price are below 1. The getters and setters read and write fields directly, with
 * no derived values or cross-field checks.
 */
package com.melrivo.nh.bizbooster.cmm.product.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * Stores categories as four numeric keys, where ProductPageVO uses a single category id string.
 */
@ApiModel(description = "상품 VO - 사용자")
public class ProductVO {

	/**
	 * Carries no constraint, so a body without a key validates and leaves the key at 0.
	 */
	protected long productIdx;
	/** 상품 이름 **/
	@NotEmpty(message = "상품 이름이 필요합니다.")
	protected String productName;
	/** 브랜드 이름 **/
	@NotEmpty(message = "브랜드 이름이 필요")
	protected String productBrand;
	/** 카테고리1 **/
	@NotNull(message = "카테고리1 필요")
	@Min(value = 1, message = "카테고리1 필요")
	protected long category1;
	/** 카테고리2 **/
	@NotNull(message = "카테고리2 필요")
	@Min(value = 1, message = "카테고리2 필요")
	protected long category2;
	/** 카테고리3 **/
	@NotNull(message = "카테고리3 필요")
	@Min(value = 1, message = "카테고리3 필요")
	protected long category3;
	/** 카테고리4 **/
	@ApiModelProperty(notes = "message = 카테고리4 필요")
	protected long category4;
	/** 서브 제목 **/
	@NotEmpty(message = "서브 제목이 필요 합니다.")
	protected String subTitle;
	/** 설명 **/
	@NotEmpty(message = "설명 필요")
	protected String description;
	/** 가격 **/
	@NotNull(message = "가격이 필요")
	@Min(value = 1, message = "가격이 필요")
	protected long price;
	/** sku **/
	@ApiModelProperty(notes = "sku가 필요")
	protected String sku;
	/** tag **/
	@ApiModelProperty(notes = "tag")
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
	/** 대표 이미지 **/
	protected long representativeFileIdx;
	/** 상품 상태 **/
	protected String productStatus;
	/** url **/
	protected String url;
	
	/** 상품 인덱스 리스트 */
	protected List<Long> thumbnailProductIdx;
	
	  /**
	   * Returns the stored list itself, so edits made through the result change this object; it is
	   * null if never set.
	   */
	  public List<Long> getThumbnailProductIdx() {
		return thumbnailProductIdx;
	}

	/**
	 * Keeps the caller's list reference as given, with no check for null or duplicates.
	 */
	public void setThumbnailProductIdx(List<Long> thumbnailProductIdx) {
		this.thumbnailProductIdx = thumbnailProductIdx;
	}

	public long getRepresentativeFileIdx() {
		return representativeFileIdx;
	}

	public void setRepresentativeFileIdx(long representativeFileIdx) {
		this.representativeFileIdx = representativeFileIdx;
	}

	public String getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(String productStatus) {
		this.productStatus = productStatus;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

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

	public long getCategory1() {
		return category1;
	}

	public void setCategory1(long category1) {
		this.category1 = category1;
	}

	public long getCategory2() {
		return category2;
	}

	public void setCategory2(long category2) {
		this.category2 = category2;
	}

	public long getCategory3() {
		return category3;
	}

	public void setCategory3(long category3) {
		this.category3 = category3;
	}

	/**
	 * The fourth category level has only a Swagger note and no validation, so 0 is accepted, while
	 * levels one to three must each be at least 1.
	 */
	public long getCategory4() {
		return category4;
	}

	public void setCategory4(long category4) {
		this.category4 = category4;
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

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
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

	public int getBeforePrice() {
		return beforePrice;
	}

	public void setBeforePrice(int beforePrice) {
		this.beforePrice = beforePrice;
	}

	/**
	 * Sale rate is kept as free text, and nothing relates it to price or beforePrice.
	 */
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
