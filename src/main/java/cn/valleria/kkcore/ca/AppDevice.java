/*
 * Serializable bean describing one registered device and the app build running on it, filled field
 * by field through setters and read back through getters. Nothing is validated or derived: strings
 * stay null and the two int fields stay 0 until set, and serverTime is documented as filled by the
 * server.
 */
package cn.valleria.kkcore.ca;

import java.io.Serializable;
import java.util.Date;

public class AppDevice implements Serializable {

	/**
	 * 注册用户所在的APP包名(对于IOS是App Bundle Id)
	 */
	private String appBundleId;

	/**
	 * 注册用户所在的APP标识(对于IOS是App Store Id)
	 */
	private String appVersionCode;

	/**
	 * 注册用户使用的App版本号
	 */
	private String appVersionName;

	/**
	 * 注册用户使用的App的渠道标识
	 */
	private String channelId;

	/**
	 * 注册用户的deviceId
	 */
	private String deviceId;

	/**
	 * 注册用户手机是否越狱
	 */
	private int jailbreakFlag;

	/**
	 * 注册用户手机生产商（例如Apple）
	 */
	private String manufacturer;

	/**
	 * 注册用户手机运营商
	 */
	private String operatorName;

	/**
	 * 注册用户手机所用操作系统名称
	 */
	private String osName;

	/**
	 * 注册用户手机所用操作系统具体的版本号
	 */
	private String osVersion;

	/**
	 * 注册用户手机型号
	 */
	private String phoneModel;

	/**
	 * 注册用户手机操作系统，可选值：Android/IOS/Win
	 */
	private String platform;

	/**
	 * 该字段由服务器填充， 表明本条数据的同步时间
	 */
	private Date serverTime;

	/**
	 * 服务器生成，用户标识
	 */
	private String userId;

	/**
	 * 注册用户手机所用操作系统的API版本号
	 */
	private int apiVersionCode;


	/**
	 * Returns 0 when never set, which reads the same as an explicit zero.
	 */
	public int getApiVersionCode() {
		return apiVersionCode;
	}

	public String getAppBundleId() {
		return appBundleId;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * The flag is a plain int with no range check, so any value set here comes back unchanged.
	 */
	public int getJailbreakFlag() {
		return jailbreakFlag;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public String getOsName() {
		return osName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public String getPlatform() {
		return platform;
	}

	/**
	 * Hands out the stored Date object itself; changing it through the caller changes this
	 * record's time too.
	 */
	public Date getServerTime() {
		return serverTime;
	}

	public String getUserId() {
		return userId;
	}


	public void setApiVersionCode(int apiVersionCode) {
		this.apiVersionCode = apiVersionCode;
	}

	public void setAppBundleId(String appBundleId) {
		this.appBundleId = appBundleId;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * The id is stored as given; nothing here checks for duplicates, null or emptiness.
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setJailbreakFlag(int jailbreakFlag) {
		this.jailbreakFlag = jailbreakFlag;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	/**
	 * Accepts any string, including null or values outside the documented Android/IOS/Win choices.
	 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * Stores the given Date reference without copying, so the caller still shares it after this
	 * call.
	 */
	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
