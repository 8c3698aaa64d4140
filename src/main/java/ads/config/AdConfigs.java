/*
 * Builds a fixed table of eight ad scenes and hands it to AdManager.register once, when the class
 * is first initialized. Each AdBean pairs a scene with the provider "TopOn", a format (splash,
 * interstitial or native), an ad unit made of a display name and a placement id, and three numeric
 * settings.
 */
package ads.config;

import ads.AdManager;

import com.zw.common.ad.AdBean;
import com.zw.common.ad.AdSceneBean;
import com.zw.common.ad.AdUnitBean;

import java.util.LinkedHashMap;

public abstract class AdConfigs {
    /**
     * Only the cold-start scene is a public field; the other scenes are locals of the static
     * block, so outside code can reach this one alone.
     */
    public static final AdSceneBean appOpenColdScene = new AdSceneBean("app_open_cold", "app_open_cold");
    public static final LinkedHashMap<String, AdBean> scenes;
    public static final LinkedHashMap<String, AdUnitBean> units;

    static {
        AdSceneBean appOpenHotScene = new AdSceneBean("app_open_hot", "app_open_hot");
        AdSceneBean bookmarkClickScene = new AdSceneBean("bookmark_click", "bookmark_click");
        AdSceneBean downloadClickScene = new AdSceneBean("download_click", "download_click");
        AdSceneBean tabClickScene = new AdSceneBean("tab_click", "tab_click");
        AdSceneBean playerBackScene = new AdSceneBean("player_back", "player_back");
        AdSceneBean downloadListScene = new AdSceneBean("download_list", "download_list");
        AdSceneBean mediaListScene = new AdSceneBean("media_list", "media_list");
        // Both maps are created empty before register runs, so they are non-null by the time
        // AdManager is called.
        scenes = new LinkedHashMap<>();
        units = new LinkedHashMap<>();
        // The array order follows the scene declarations above, and that order is kept wherever
        // the registered beans are iterated in sequence.
        AdManager.register(new AdBean[]{
            new AdBean(appOpenColdScene, "TopOn", "splash", new AdUnitBean("冷启开屏", "YOUR_SPLASH_PLACEMENT_ID"), 0, 0L, 10000L),
            new AdBean(appOpenHotScene, "TopOn", "splash", new AdUnitBean("热启开屏", "YOUR_SPLASH_PLACEMENT_ID "), 0, 0L, 10000L),
            new AdBean(bookmarkClickScene, "TopOn", "interstitial", new AdUnitBean("点击插屏", "YOUR_INTERSTITIAL_PLACEMENT_ID"), 4, -1L, 10000L),
            new AdBean(downloadClickScene, "TopOn", "interstitial", new AdUnitBean("点击插屏", "YOUR_INTERSTITIAL_PLACEMENT_ID"), 0, -1L, 10000L),
            new AdBean(tabClickScene, "TopOn", "interstitial", new AdUnitBean("点击插屏", "YOUR_INTERSTITIAL_PLACEMENT_ID"), 9, -1L, 10000L),
            new AdBean(playerBackScene, "TopOn", "interstitial", new AdUnitBean("媒体库插屏", "YOUR_INTERSTITIAL_PLACEMENT_ID "), 3, 300000L, 10000L),
            new AdBean(downloadListScene, "TopOn", "native", new AdUnitBean("列表原生", "YOUR_NATIVE_PLACEMENT_ID"), 0, 0L, 10000L),
            new AdBean(mediaListScene, "TopOn", "native", new AdUnitBean("列表原生", "YOUR_NATIVE_PLACEMENT_ID"), 0, 0L, 10000L)
        });
    }
}
