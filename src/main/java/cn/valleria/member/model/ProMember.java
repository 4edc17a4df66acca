/*
 * Serializable bean holding one member's profile: identity, coin balance, avatar links, location,
 * ids for several linked accounts, expiry and creation times, plus a token and a random number.
 * Fields move in and out through plain setters and getters with no checks, and toString renders
 * all of them into a single line.
 */
package cn.valleria.member.model;

import java.io.Serializable;
import java.util.Date;

public class ProMember implements Serializable{
    /**
     * memberId and sex are primitives and read 0 until set, while transferCount is an Integer and
     * reads null until set.
     */
    private int memberId;
    private String userId;
    /**
     * The coin balance is a long, so it can hold amounts beyond the int range.
     */
    private long coinAmount;
    private String nickname;
    private String headUrl;
    private String headHdUrl;
    private String signature;
    private int sex;
    private String country;
    private String province;
    private String city;
    private String wxId;
    private String taobaoId;
    private String qqId;
    private String weiboId;
    private String googleId;
    private String fbId;
    private String xmId;
    /**
     * Both dates are kept as the references passed to the setters and returned as-is by the
     * getters, so a caller's edit to one alters this member.
     */
    private Date expiredTime;
    private Date createTime;

    private String token;
    private String randomNo;

    /**
     * Boxed, so unlike the other numbers it can be null; unboxing a null from getTransferCount
     * into an int throws NullPointerException.
     */
    private Integer transferCount;

    public String getCity() {
        return city;
    }

    public long getCoinAmount() {
        return coinAmount;
    }

    public String getCountry() {
        return country;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public String getFbId() {
        return fbId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getHeadHdUrl() {
        return headHdUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getQqId() {
        return qqId;
    }

    public String getRandomNo() {
        return randomNo;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getTaobaoId() {
        return taobaoId;
    }

    public String getToken() {
        return token;
    }

    /**
     * May return null; callers that need a count should check before using it as a number.
     */
    public Integer getTransferCount() {
        return transferCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public String getWxId() {
        return wxId;
    }

    public String getXmId() {
        return xmId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * No bounds check: a negative or any other long is stored unchanged.
     */
    public void setCoinAmount(long coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setHeadHdUrl(String headHdUrl) {
        this.headHdUrl = headHdUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setRandomNo(String randomNo) {
        this.randomNo = randomNo;
    }

    /**
     * Any int is accepted; this class gives no meaning to particular values.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTaobaoId(String taobaoId) {
        this.taobaoId = taobaoId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransferCount(Integer transferCount) {
        this.transferCount = transferCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public void setXmId(String xmId) {
        this.xmId = xmId;
    }

    /**
     * Lists all 23 fields, but not in declaration order: transferCount is printed between
     * expiredTime and createTime.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes and nulls print as the word, so an unset nickname
        // shows as nickname='null'; dates use Date.toString and an unset transferCount shows
        // transferCount=null.
        return "ProMember{" +
                "memberId=" + memberId +
                ", userId='" + userId + '\'' +
                ", coinAmount=" + coinAmount +
                ", nickname='" + nickname + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", headHdUrl='" + headHdUrl + '\'' +
                ", signature='" + signature + '\'' +
                ", sex=" + sex +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", wxId='" + wxId + '\'' +
                ", taobaoId='" + taobaoId + '\'' +
                ", qqId='" + qqId + '\'' +
                ", weiboId='" + weiboId + '\'' +
                ", googleId='" + googleId + '\'' +
                ", fbId='" + fbId + '\'' +
                ", xmId='" + xmId + '\'' +
                ", expiredTime=" + expiredTime +
                ", transferCount=" + transferCount +
                ", createTime=" + createTime +
                ", token='" + token + '\'' +
                ", randomNo='" + randomNo + '\'' +
                '}';
    }
}
