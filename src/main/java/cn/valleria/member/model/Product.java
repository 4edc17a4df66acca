/*
 * Serializable bean describing one purchasable product for an app bundle: number, title, subtitle,
 * detail, price and a sync time, set and read through plain accessors with no validation.
 */
package cn.valleria.member.model;

import java.io.Serializable;
import java.util.Date;

public class Product implements Serializable {

	private String appBundleId;

	private String productDetail;

	private String productNo;

	/**
	 * Price is an int with no unit defined here; it reads 0 until set.
	 */
	private int productPrice;

	private String productSubtitle;

	private String productTitle;

	private Date syncTime;

	public String getAppBundleId() {
		return appBundleId;
	}

	public String getProductDetail() {
		return productDetail;
	}

	public String getProductNo() {
		return productNo;
	}

	public int getProductPrice() {
		return productPrice;
	}

	public String getProductSubtitle() {
		return productSubtitle;
	}

	public String getProductTitle() {
		return productTitle;
	}

	/**
	 * Returns the stored Date object itself, so callers that modify it change this product's sync
	 * time.
	 */
	public Date getSyncTime() {
		return syncTime;
	}

	public void setAppBundleId(String appBundleId) {
		this.appBundleId = appBundleId;
	}

	public void setProductDetail(String productDetail) {
		this.productDetail = productDetail;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setProductPrice(int productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductSubtitle(String productSubtitle) {
		this.productSubtitle = productSubtitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public void setSyncTime(Date syncTime) {
		this.syncTime = syncTime;
	}
}
