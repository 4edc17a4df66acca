/*
 * String keys naming ad networks, used to register and look up AgentCreator instances.
 */
package cn.valleria.kkcore.ad;

public class KKAdConstants {
    public static final String AD_AGENT_KEY_BAIDU = "baidu";
    public static final String AD_AGENT_KEY_GDT = "gdt";
    public static final String AD_AGENT_KEY_XM = "xm";
    public static final String AD_AGENT_KEY_ADMOB = "admob";
}
