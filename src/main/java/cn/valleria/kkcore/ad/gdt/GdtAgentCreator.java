/*
 * Factory that supplies the GDT implementations of the banner and splash agents, creating a new
 * instance on each call.
 */
package cn.valleria.kkcore.ad.gdt;

import cn.valleria.kkcore.ad.AgentCreator;
import cn.valleria.kkcore.ad.agent.BannerAgent;
import cn.valleria.kkcore.ad.agent.SplashAgent;

public class GdtAgentCreator extends AgentCreator {

    @Override
    public BannerAgent createBannerAgent() {
        return new GDTBannerAgent();
    }

    @Override
    public SplashAgent createSplashAgent() {
        return new GDTSplashAgent();
    }

}
