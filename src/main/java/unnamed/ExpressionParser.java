/*
 * Builds a SpannableString in which bracketed tokens are replaced by scaled inline pictures. A
 * static map links each gift title, wrapped in square brackets, plus one extra token, to an image
 * file name. buildSpannable finds bracketed words, loads each one's image from assets, scales it
 * and attaches it as a centered image span over the token.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionParser {

    /**
     * Sized for every gift plus the one extra entry added below; if two gifts share a title, the
     * later one overwrites the earlier.
     */
    public static HashMap<String, String> expressionFiles
            = new HashMap<String, String>(GiftDefinition.gifts.length + 1);

    static {
        for (GiftDefinition gift : GiftDefinition.gifts) {
            expressionFiles.put("[" + gift.title + "]", gift.picPath);
        }
        expressionFiles.put("[" + "金币" + "]", "gold.png");
    }

    public static SpannableString buildSpannable(Context activity, String text, int expressionSize) {
        SpannableString spannable = new SpannableString(text);

        // Matches a bracket pair around CJK ideographs or word characters; a token whose bitmap
        // fails to load stays as plain text.
        Pattern p = Pattern.compile("\\[([一-龥\\w])+\\]");
        Matcher m = p.matcher(spannable);
        while (m.find()) {
            String matchText = m.group();
            int start = m.start();
            String filePath = "images/hongbaorain/" + expressionFiles.get(matchText);
            Bitmap bitmap = DisplayUtil.loadBitmapFromAssets(filePath);
            if (bitmap != null) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, expressionSize, expressionSize, true);

                FaceHelper.CenteredImageSpan imageSpan = new FaceHelper.CenteredImageSpan(activity, scaledBitmap);
                // The span covers the whole token including its brackets, so those characters are
                // drawn as the picture.
                spannable.setSpan(imageSpan, start, start + matchText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        return spannable;
    }
}
