/*
 * Integer codes 1, 2 and 3 marking a record as a blessing, couplet or toast page.
 */
package cn.valleria.bless.model.entity;

public class RecordPageType {

    public static final int PAGE_TYPE_BLESSING = 1;
    public static final int PAGE_TYPE_COUPLET = 2;
    public static final int PAGE_TYPE_TOAST = 3;
}
