/*
 * Holds a fixed table of 100 text styles, filled once when the class loads; each has a size in sp,
 * a color and an optional line-spacing multiplier. applyStyle copies one entry onto a TextView,
 * and the createTextView and createStyledTextView helpers build a new view and style it through
 * applyStyle. A style without a multiplier leaves the view's line spacing untouched.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class TextStyles {
    /**
     * A mutable holder; a lineSpacingMultiplier of 0, the field default, means applyStyle keeps
     * the view's own spacing.
     */
    public static class TextStyle {
        public float textSize;
        public int color;
        public float lineSpacingMultiplier;
    }

    /**
     * Indices 0 to 98 are set below, while index 99 keeps the loop's red 20sp default. Any index
     * outside 0..99 throws ArrayIndexOutOfBoundsException when applied.
     */
    public static TextStyle[] styles = new TextStyle[100];

    static {
        // Every style starts as red 20sp; the entries below override it
        for(int i = 0; i < styles.length; ++i) {
            styles[i] = new TextStyle();
            styles[i].color = Color.RED;
            styles[i].textSize = 20f;
        }

        // Styles 0 and 1 are identical: 18sp with opaque white, written as a raw ARGB int rather
        // than parsed from a string.
        styles[0].textSize = 18f;
        styles[0].color = 0xFFFFFFFF;

        styles[1].textSize = 18f;
        styles[1].color = 0xFFFFFFFF;

        styles[2].textSize = 16f;
        styles[2].color = 0xFFFFFFFF;

        styles[3].textSize = 16f;
        // From here on colors are parsed from #RRGGBB strings, which Color.parseColor makes fully
        // opaque.
        styles[3].color = Color.parseColor("#999999");

        styles[4].textSize = 16f;
        styles[4].color = Color.parseColor("#333333");

        styles[5].textSize = 12f;
        styles[5].color = Color.parseColor("#999999");
        // Scales the line height by 16/12, about 1.33, for this 12sp text; size and color are
        // applied as for every other style.
        styles[5].lineSpacingMultiplier = 16f/12f;

        styles[6].textSize = 14f;
        styles[6].color = Color.parseColor("#999999");

        styles[7].textSize = 14f;
        styles[7].color = Color.parseColor("#FFFFFF");

        styles[8].textSize = 10f;
        styles[8].color = Color.parseColor("#999999");

        styles[9].textSize = 16f;
        styles[9].color = Color.parseColor("#666666");
        // Gives 18/16 = 1.125 times the default line height for 16sp text.
        styles[9].lineSpacingMultiplier = 18f/16f;

        styles[10].textSize = 12f;
        styles[10].color = Color.parseColor("#333333");

        styles[11].textSize = 12f;
        styles[11].color = Color.parseColor("#4a2c16");

        styles[12].textSize = 14f;
        styles[12].color = Color.parseColor("#666666");

        styles[13].textSize = 14f;
        styles[13].color = Color.parseColor("#FF9000");

        styles[14].textSize = 14f;
        styles[14].color = Color.parseColor("#EA4E38");

        styles[15].textSize = 12f;
        // The same color as style 14, written in lower case; parseColor accepts either, so the two
        // differ only in size, 12sp against 14sp.
        styles[15].color = Color.parseColor("#ea4e38");

        styles[16].textSize = 14f;
        styles[16].color = Color.parseColor("#cccccc");

        styles[17].textSize = 14f;
        styles[17].color = Color.parseColor("#999999");
        // 21/14 = 1.5; styles 18 and 82 reuse this spacing with darker grays.
        styles[17].lineSpacingMultiplier = 21f/14f;

        styles[18].textSize = 14f;
        styles[18].color = Color.parseColor("#666666");
        styles[18].lineSpacingMultiplier = 21f/14f;

        styles[19].textSize = 14f;
        styles[19].color = Color.parseColor("#FFC618");

        styles[20].textSize = 14f;
        styles[20].color = Color.parseColor("#FF8518");

        styles[21].textSize = 14f;
        styles[21].color = Color.parseColor("#ff5418");

        styles[22].textSize = 12f;
        styles[22].color = Color.parseColor("#666666");

        styles[23].textSize = 14f;
        styles[23].color = Color.parseColor("#666666");
        // 24/14, about 1.71, is the widest spacing in the table.
        styles[23].lineSpacingMultiplier = 24f/14f;

        styles[24].textSize = 16f;
        styles[24].color = Color.parseColor("#10caa5");

        styles[25].textSize = 14f;
        styles[25].color = Color.parseColor("#333333");

        styles[26].textSize = 14f;
        styles[26].color = Color.parseColor("#FD6262");

        styles[27].textSize = 12f;
        styles[27].color = Color.parseColor("#ff3333");

        styles[28].textSize = 16f;
        styles[28].color = Color.parseColor("#333333");
        // Same size and 18/16 spacing as style 9, but in #333333 instead of #666666.
        styles[28].lineSpacingMultiplier = 18f/16f;

        styles[29].textSize = 16f;
        styles[29].color = Color.parseColor("#5b8fb5");

        styles[30].textSize = 12f;
        styles[30].color = Color.parseColor("#ffffff");

        styles[31].textSize = 14f;
        styles[31].color = Color.parseColor("#10caa5");

        styles[32].textSize = 12f;
        styles[32].color = Color.parseColor("#579edb");

        styles[33].textSize = 12f;
        styles[33].color = Color.parseColor("#999999");

        styles[34].textSize = 12f;
        styles[34].color = Color.parseColor("#10caa5");

        styles[35].textSize = 12f;
        styles[35].color = Color.parseColor("#e18011");

        styles[36].textSize = 14f;
        styles[36].color = Color.parseColor("#F0D43E");

        styles[37].textSize = 16f;
        styles[37].color = Color.parseColor("#333333");
        // 21/16 = 1.3125; styles 93, 94 and 95 reuse this ratio, and 94 repeats this entry
        // exactly.
        styles[37].lineSpacingMultiplier = 21f/16f;

        styles[38].textSize = 16f;
        styles[38].color = Color.parseColor("#69edd3");

        styles[39].textSize = 14f;
        styles[39].color = Color.parseColor("#666666");
        styles[39].lineSpacingMultiplier = 18f/14f;

        styles[40].textSize = 16f;
        styles[40].color = Color.parseColor("#666666");

        styles[41].textSize = 12f;
        styles[41].color = Color.parseColor("#666666");
        // 18/12 gives the same 1.5 multiplier as the 21/14 styles, here at 12sp.
        styles[41].lineSpacingMultiplier = 18f/12f;

        styles[42].textSize = 14f;
        styles[42].color = Color.parseColor("#6e7e90");

        styles[43].textSize = 14f;
        styles[43].color = Color.parseColor("#60e0b9");

        styles[44].textSize = 14f;
        styles[44].color = Color.parseColor("#b1de73");

        styles[45].textSize = 14f;
        styles[45].color = Color.parseColor("#7176dd");

        styles[46].textSize = 12f;
        styles[46].color = Color.parseColor("#ffffff");
        // Same size and 16/12 spacing as style 5, in white; style 60 repeats it in #666666.
        styles[46].lineSpacingMultiplier = 16f/12f;

        styles[47].textSize = 12f;
        styles[47].color = Color.parseColor("#5b8fb5");

        styles[48].textSize = 14f;
        styles[48].color = Color.parseColor("#333333");
        styles[48].lineSpacingMultiplier = 18f/14f;

        // 36sp is the largest size apart from style 97. Styles 49 to 51 share one color at 36, 12
        // and 16sp, and 52 to 54 repeat that pattern in #f84d4d.
        styles[49].textSize = 36f;
        styles[49].color = Color.parseColor("#72c153");

        styles[50].textSize = 12f;
        styles[50].color = Color.parseColor("#72c153");

        styles[51].textSize = 16f;
        styles[51].color = Color.parseColor("#72c153");

        styles[52].textSize = 36f;
        styles[52].color = Color.parseColor("#f84d4d");

        styles[53].textSize = 12f;
        styles[53].color = Color.parseColor("#f84d4d");

        styles[54].textSize = 16f;
        styles[54].color = Color.parseColor("#f84d4d");

        // Style 55 continues the 36sp series in #999999, without 12sp and 16sp companions.
        styles[55].textSize = 36f;
        styles[55].color = Color.parseColor("#999999");

        styles[56].textSize = 16f;
        styles[56].color = Color.parseColor("#ea4e38");

        styles[57].textSize = 12f;
        styles[57].color = Color.parseColor("#cccccc");

        styles[58].textSize = 16f;
        styles[58].color = Color.parseColor("#e18011");

        styles[59].textSize = 16f;
        styles[59].color = Color.parseColor("#ff3333");

        styles[60].textSize = 12f;
        styles[60].color = Color.parseColor("#666666");
        styles[60].lineSpacingMultiplier = 16f/12f;

        styles[61].textSize = 14f;
        styles[61].color = Color.parseColor("#f4681c");

        styles[62].textSize = 14f;
        styles[62].color = Color.parseColor("#e84c36");

        styles[63].textSize = 14f;
        styles[63].color = Color.parseColor("#ff921c");

        styles[64].textSize = 14f;
        styles[64].color = Color.parseColor("#ff3333");

        styles[65].textSize = 18f;
        styles[65].color = Color.parseColor("#333333");

        styles[66].textSize = 12f;
        styles[66].color = Color.parseColor("#ff8135");

        styles[67].textSize = 12f;
        styles[67].color = Color.parseColor("#333333");
        // 15/12 = 1.25 times the default line height for 12sp text.
        styles[67].lineSpacingMultiplier = 15f/12f;

        styles[68].textSize = 16f;
        styles[68].color = Color.parseColor("#ff0d0d");

        styles[69].textSize = 14f;
        styles[69].color = Color.parseColor("#ff3333");
        // 18/14, about 1.29, as in styles 39 and 48.
        styles[69].lineSpacingMultiplier = 18f/14f;

        styles[70].textSize = 14f;
        styles[70].color = Color.parseColor("#ffa256");

        styles[71].textSize = 10f;
        styles[71].color = Color.parseColor("#333333");

        styles[72].textSize = 14f;
        styles[72].color = Color.parseColor("#d5c55d");

        styles[73].textSize = 14f;
        styles[73].color = Color.parseColor("#5b8fb5");

        styles[74].textSize = 10f;
        styles[74].color = Color.parseColor("#cccccc");

        styles[75].textSize = 10f;
        styles[75].color = Color.parseColor("#666666");

        styles[76].textSize = 12f;
        styles[76].color = Color.parseColor("#005746");

        styles[77].textSize = 16f;
        styles[77].color = Color.parseColor("#ff5418");

        styles[78].textSize = 16f;
        styles[78].color = Color.parseColor("#e84c36");

        styles[79].textSize = 16f;
        styles[79].color = Color.parseColor("#ffc618");

        styles[80].textSize = 16f;
        styles[80].color = Color.parseColor("#ff8518");

        styles[81].textSize = 16f;
        styles[81].color = Color.parseColor("#ff5418");

        styles[82].textSize = 14f;
        styles[82].color = Color.parseColor("#333333");
        styles[82].lineSpacingMultiplier = 21f/14f;

        styles[83].textSize = 12f;
        styles[83].color = Color.parseColor("#ff6068");

        styles[84].textSize = 24f;
        styles[84].color = Color.parseColor("#ffca63");

        styles[85].textSize = 14f;
        styles[85].color = Color.parseColor("#272636");

        styles[86].textSize = 12f;
        styles[86].color = Color.parseColor("#e84c36");

        styles[87].textSize = 10f;
        styles[87].color = Color.parseColor("#ffffff");

        styles[88].textSize = 10f;
        styles[88].color = Color.parseColor("#ff3333");

        styles[89].textSize = 14f;
        styles[89].color = Color.parseColor("#eb4f38");

        styles[90].textSize = 14f;
        styles[90].color = Color.parseColor("#79b3fc");

        styles[91].textSize = 16f;
        styles[91].color = Color.parseColor("#eda69b");

        styles[92].textSize = 12f;
        styles[92].color = Color.parseColor("#eb4f38");

        styles[93].textSize = 16f;
        styles[93].color = Color.parseColor("#ffffff");
        // 21/16 again; styles 93 to 95 differ only in color.
        styles[93].lineSpacingMultiplier = 21f/16f;

        styles[94].textSize = 16f;
        styles[94].color = Color.parseColor("#333333");
        styles[94].lineSpacingMultiplier = 21f/16f;

        styles[95].textSize = 16f;
        styles[95].color = Color.parseColor("#10caa5");
        styles[95].lineSpacingMultiplier = 21f/16f;

        styles[96].textSize = 14f;
        styles[96].color = Color.parseColor("#410507");

        // 50sp, the largest size in the table, in the same #ea4b38 that style 98 uses at 18sp.
        styles[97].textSize = 50f;
        styles[97].color = Color.parseColor("#ea4b38");

        styles[98].textSize = 18f;
        styles[98].color = Color.parseColor("#ea4b38");
    }

    public static void applyTextSizeAndColor(TextView textView, float textSize, int color) {
        // setTextSize(float) reads the value as sp, so the table's sizes scale with the user's
        // font-size setting.
        textView.setTextSize(textSize);
        textView.setTextColor(color);
    }
    public static void setHintColor(TextView textView, int color) {
        textView.setHintTextColor(color);
    }

    public static void applyStyle(TextView textView, int styleId) {
        applyTextSizeAndColor(textView, styles[styleId].textSize, styles[styleId].color);
        // Skipped when the multiplier is 0, so a reused view keeps spacing from an earlier spaced
        // style.
        if (styles[styleId].lineSpacingMultiplier > 0) {
            // With 0 as the extra amount, the multiplier is the only change to line spacing.
            textView.setLineSpacing(0f, styles[styleId].lineSpacingMultiplier);
        }
    }

    public static void applyStyleWithHint(TextView textView, int styleId, int hintStyleId) {
        applyTextSizeAndColor(textView, styles[styleId].textSize, styles[styleId].color);
        // Only the hint style's color is used; its size and spacing are ignored, and the main
        // style's spacing is not applied here either.
        setHintColor(textView, styles[hintStyleId].color);
    }

    public static TextView createTextView(Context context, int styleId) {
        // Passes an empty string, not null, so the view starts with empty text.
        return createTextView(context, styleId, "");
    }
    public static TextView createTextView(Context context, int styleId, String text) {
        // Text is left-aligned and vertically centered; createStyledTextView takes a caller's own
        // gravity instead.
        return createStyledTextView(context, styleId, text, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Bypasses the style table, leaving gravity, padding and spacing at TextView defaults.
     */
    public static TextView createTextViewWithSize(Context context, float size, int color, String text) {
        TextView textView = new TextView(context);
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.setText(text);
        return textView;
    }
    public static TextView createStyledTextView(Context context, int styleId, String text, int gravity) {
        TextView textView = new TextView(context);
        TextStyles.applyStyle(textView, styleId);
        textView.setText(text);
        textView.setGravity(gravity);
        // Zeroing the padding after styling clears any padding the view had, so its size covers
        // only the text.
        textView.setPadding(0, 0, 0, 0);
        return textView;
    }
}
