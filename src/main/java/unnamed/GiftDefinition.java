/*
 * Reads the gift catalogue once, from the gift.json asset, into a static array indexed by gift id,
 * and answers lookups from it. The JSON object's keys are the ids, and each entry's numeric fields
 * arrive as strings that are parsed here. Any exception ends loading at that entry and is only
 * logged, so entries not yet reached stay null.
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;

import org.json.JSONObject;

public class GiftDefinition
{

  public static GiftDefinition[] gifts = null;

  static {
    String itemsContents = DisplayUtil.getActivity().readAssetText("gift.json");
    try
    {
      JSONObject obj = new JSONObject(itemsContents);
      // The array is sized by entry count, so the ids must run from 0 to count minus 1. Keys 0, 1
      // and 2 fit three slots; a key of 3 among three entries throws and ends loading.
      gifts = new GiftDefinition[obj.length()];
      Iterator<String> iter = obj.keys();
      while (iter.hasNext()) {
        String key = iter.next();
        JSONObject item = obj.getJSONObject(key);
        int id = Integer.parseInt(key);
        gifts[id] = new GiftDefinition();
        GiftDefinition g = gifts[id];
        g.type = Integer.parseInt(item.getString("type"));
        g.grade = Integer.parseInt(item.getString("grade"));
        g.title = item.getString("title");
        g.picPath = item.getString("pic");
        g.gold = Double.parseDouble(item.getString("gold"));
        g.quan = Double.parseDouble(item.getString("quan"));
        g.ratio = Double.parseDouble(item.getString("bili"));
        g.typeName = item.getString("typename");
        g.gifPath = item.getString("gif");
        // drop gif entries whose asset is missing
        if(g.gifPath.length() > 0 && !DisplayUtil.assetExists("images/gift_gif/" + g.gifPath))
          g.gifPath = "";
      }
    } catch (Exception ex)
    {
      Log.e("GiftLoad", ex.getMessage());
    }
  }

  public int type;
  public int grade;
  public String title;
  public String picPath;
  public String gifPath;
  public double gold;
  public double quan;
  public double ratio;
  public String typeName;


  public static String getTitle(int id){
    return gifts[id].title;
  }

  /**
   * The path comes from the id alone, with no catalogue check; id 5 gives images/gift90/5.png.
   */
  public static String getGift90ImagePath(int giftId) {
    return "images/gift90/" + giftId + ".png";
  }

  /**
   * Returns the full asset path, or an empty string when the gift has no gif or its file was
   * missing at load time.
   */
  public static String getGifPath(int giftId) {
    String path = gifts[giftId].gifPath;
    if(path.length() > 0)
      return "images/gift_gif/" + path;
    return "";
  }

  public static GiftDefinition getGift(int giftId) {
    return gifts[giftId];
  }

}
