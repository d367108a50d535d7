/*
 * Holds a fixed table of four game entries and opens a game either in HtmlAuthViewerActivity or as
 * a GameCenterPanel pushed onto the calling activity. The table is filled once, when the class
 * loads, from one of two URL sets chosen by MainApplication.releaseVersion. The non-release set is
 * built from MainService.GetServerUrl as it stands at that moment, so later changes to the server
 * address do not reach these entries.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.HtmlAuthViewerActivity;
import com.draberio.jianai360.app.MainApplication;
import com.draberio.jianai360.app.MainService;

public class GameLauncher {
    /**
     * Exactly four slots, indexed 0 to 3. In both branches entries 2 and 3 share the same page URL
     * and differ only in title and icon.
     */
    public static GameEntry[] games = new GameEntry[4];
    static {
        if(MainApplication.releaseVersion) {
            // The third argument is a raw integer resource id used as the entry's icon.
            games[0] = new GameEntry("砸金蛋", "http://m.gamecenter.example/Gamechat/zdgame.html", 2130837728);
            games[1] = new GameEntry("踢足球", "http://m.gamecenter.example/Gamechat/footballgame.html", 2130837727);
            games[2] = new GameEntry("十二生肖", "http://m.gamecenter.example/Gamechat/frame.html", 2130837726);
            games[3] = new GameEntry("交友广场", "http://m.gamecenter.example/Gamechat/frame.html", 2130837725);
        } else {
            games[0] = new GameEntry("砸金蛋", "http://" + MainService.GetServerUrl() + "/wap.php?s=/Gamechat/zdgame.html", 2130837728);
            games[1] = new GameEntry("踢足球", "http://" + MainService.GetServerUrl() + "/wap.php?s=/Gamechat/footballgame.html", 2130837727);
            games[2] = new GameEntry("十二生肖", "http://" + MainService.GetServerUrl() + "/wap.php?s=/Gamechat/frame.html", 2130837726);
            games[3] = new GameEntry("交友广场", "http://" + MainService.GetServerUrl() + "/wap.php?s=/Gamechat/frame.html", 2130837725);
        }
    }

    public static class GameEntry {
        public String title, url;
        public int iconResId;
        public GameEntry(String title, String url, int iconResId) {
            this.title = title;
            this.url = url;
            this.iconResId = iconResId;
        }
    }
    /**
     * Routing is by title string. "十二生肖" and "交友广场" open HtmlAuthViewerActivity with false, and
     * any other title, such as "砸金蛋", becomes a GameCenterPanel pushed on f. A null title throws.
     */
    public static void openGame(String title, String url, ActivityBase f) {
        if(title.equals("十二生肖") || title.equals("交友广场")) {
            HtmlAuthViewerActivity.start(f, title, url, false);
        }else f.pushPage(new GameCenterPanel(f, url));
    }
    /**
     * Unpacks an entry and routes it by its title, exactly as the string overload does.
     */
    public static void openGame(GameEntry e, ActivityBase f) {
        openGame(e.title, e.url, f);
    }
}
