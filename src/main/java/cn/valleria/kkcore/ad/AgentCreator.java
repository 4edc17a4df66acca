/*
 * Base for per-network factories of banner and splash agents; both default to returning null.
 */
package cn.valleria.kkcore.ad;

import cn.valleria.kkcore.ad.agent.BannerAgent;
import cn.valleria.kkcore.ad.agent.SplashAgent;

public abstract class AgentCreator {
    public BannerAgent createBannerAgent() {
        return null;
    }

    public SplashAgent createSplashAgent() {
        return null;
    }
}
