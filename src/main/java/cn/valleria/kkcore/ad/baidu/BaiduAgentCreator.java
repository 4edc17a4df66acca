/*
 * Factory that supplies the Baidu implementations of the banner and splash agents, creating a new
 * instance on each call.
 */
package cn.valleria.kkcore.ad.baidu;

import cn.valleria.kkcore.ad.AgentCreator;
import cn.valleria.kkcore.ad.agent.BannerAgent;
import cn.valleria.kkcore.ad.agent.SplashAgent;

public class BaiduAgentCreator extends AgentCreator {

    @Override
    public BannerAgent createBannerAgent() {
        return new BaiduBannerAgent();
    }

    @Override
    public SplashAgent createSplashAgent() {
        return new BaiduSplashAgent();
    }

}
