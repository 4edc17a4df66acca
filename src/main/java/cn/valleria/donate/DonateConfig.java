/*
 * Serializable bean carrying donation settings, filled through its setters and read back through
 * matching getters with no checks or defaults; imageViewResId reads 0 until set.
 */
package cn.valleria.donate;

import java.io.Serializable;
import java.util.List;

public class DonateConfig implements Serializable {


    /**
     * 请配置你的内购产品编号（苹果）
     */
    private String productNo;

    /**
     * 请配置 微信支付捐助金额，单位：分
     */
    private List<Integer> moneys;

    /**
     * 捐助对话框中的图片资源
     */
    private int imageViewResId;


    public int getImageViewResId() {
        return imageViewResId;
    }

    public List<Integer> getMoneys() {
        return moneys;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setImageViewResId(int imageViewResId) {
        this.imageViewResId = imageViewResId;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show up through getMoneys.
     */
    public void setMoneys(List<Integer> moneys) {
        this.moneys = moneys;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
