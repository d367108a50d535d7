/*
 * Loads the grade table from the grade.json asset once, in the static initializer. Lookups then
 * use a grade index, which is an entry's position in that table. The icon paths are built from the
 * index alone, without consulting the table.
 */
package unnamed;

import android.util.Log;

import org.json.JSONArray;

public class GradeLevel
{
  public int level;
  public String name;

  static GradeLevel[] grades = null;
  static
  {
    // Each entry must be a two-element array of [name, level]. getString(0) and getInt(1) read
    // them in that order.
    String itemsContents = DisplayUtil.getActivity().readAssetText("grade.json");
    try
    {
      JSONArray objs = new JSONArray(itemsContents);
      grades = new GradeLevel[objs.length()];
      for(int i = 0 ; i < objs.length() ; ++i){
        JSONArray item = objs.getJSONArray(i);
        grades[i] = new GradeLevel();
        GradeLevel g = grades[i];
        g.name = item.getString(0);
        g.level = item.getInt(1);
      }
    } catch (Exception ex)
    {
      Log.e("GradeLoad", ex.getMessage());
    }
  }

  /**
   * Any index at or past the last entry counts as top. For example, with 5 grades, both 4 and 9
   * are top.
   */
  public static boolean isTopGrade(int grade){
    return grade >= grades.length-1;
  }

  public static boolean isFirstGrade(int grade){
    return grade == 0;
  }

  public static int getLevel(int grade){
    return grades[grade].level;
  }

  public static String getLevelIconPath(int grade) {
    return "images/grade_level/" + grade + ".png";
  }

  public static String getName(int grade) {
    return grades[grade].name;
  }

  public static String getShadowIconPath(int grade) {
    return "images/grade_level_shadow/" + grade + ".png";
  }

}
