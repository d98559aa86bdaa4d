/*
 * Holds one product-to-file link as a product key and a file key, each of which must be at least
 * 1; the static factory and chained setters let a caller build it in one expression.
 */
package com.melrivo.nh.bizbooster.cmm.product.vo;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class ProductImageVO {
	@NotNull(message = "productIdx키가 필요합니다.")
	@Min(value = 1, message = "productIdx키가 필요합니다.")
	long productIdx;
	@NotNull(message = "FileIdx키가 필요합니다.")
	@Min(value = 1, message = "FileIdx키가 필요합니다.")
	long FileIdx;

	public static ProductImageVO n() {
		return new ProductImageVO();
	}

	public long getProductIdx() {
		return productIdx;
	}

	public ProductImageVO setProductIdx(long productIdx) {
		this.productIdx = productIdx;
		return this;
	}

	public long getFileIdx() {
		return FileIdx;
	}

	public ProductImageVO setFileIdx(long fileIdx) {
		FileIdx = fileIdx;
		return this;
	}
}
