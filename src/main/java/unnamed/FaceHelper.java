/*
 * Maps face names to image files listed in the face.json asset and turns bracketed tokens in text
 * into inline images. A static initializer fills the ordered faces array and the name-to-file map
 * once, when the class is first used, so DisplayUtil's activity must already be available by then.
 * buildFaceText scans text for tokens, looks each one up through loadFaceByName, scales the bitmap
 * to the requested size and attaches a CenteredImageSpan over the token.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceHelper {
	public static FaceEntry[] faces;
	public static Map<String, String> faceFiles;
	static {
		// Each array element is an object whose first key is the face name and whose value is the
		// file name; an object with no keys leaves its faces slot null, and any exception ends
		// loading with nothing reported.
		String txt = DisplayUtil.getActivity().readAssetText("face.json");
		JSONArray array;
		try {
			array = new JSONArray(txt);
			faces = new FaceEntry[array.length()];
			faceFiles = new HashMap<String, String>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				Iterator<String> iter = item.keys();
				if (iter.hasNext()) {
					String key = iter.next();
					String val = item.getString(key);
					faces[i] = new FaceEntry(key, val);
					faceFiles.put(key, val);
				}
			}
		} catch (Exception ex) {
		}
	}

	public static class CenteredImageSpan extends ImageSpan {
		public CenteredImageSpan(Context context, Bitmap bitmap) {
			super(context, bitmap);
		}

		@Override
		public int getSize(Paint paint, CharSequence text, int start, int end,
				Paint.FontMetricsInt fm) {
			Drawable d = getDrawable();
			Rect rect = d.getBounds();
			if (fm != null) {
				Paint.FontMetrics fmPaint = paint.getFontMetrics();
				int fontHeight = (int) (fmPaint.bottom - fmPaint.top);
				int drHeight = rect.bottom - rect.top;

				// Shift the line metrics so the image sits centered on the text
				int top = drHeight / 2 - fontHeight / 4;
				int bottom = drHeight / 2 + fontHeight / 4;

				// Example: a 40px drawable over 32px of font height gives top 12 and bottom 28, so
				// ascent becomes -28 and descent 12; the returned width is the drawable's right
				// edge.
				fm.ascent = -bottom;
				fm.top = fm.ascent;
				fm.descent = top;
				fm.bottom = top;
			}
			return rect.right;
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end,
				float x, int top, int y, int bottom, Paint paint) {
			super.draw(canvas, text, start, end, x, top, y, bottom, paint);
		}
	}

	public static Bitmap loadFaceFile(String fileName) {
		return DisplayUtil.loadBitmapFromAssets(String.format("faces/%s", fileName));
	}

	public static Bitmap loadFaceByIndex(int index) {
		return loadFaceFile(faces[index].file);
	}

	public static Bitmap loadFaceByName(String name) {
		String file = faceFiles.get(name);
		if (file != null) {
			return loadFaceFile(file);
		}
		return null;
	}

	public static SpannableString buildFaceText(Context ctx, String text,
			int size) {
		SpannableString spanStr = new SpannableString(text);
		// The whole match, brackets included, is the lookup key, so names in face.json must carry
		// the brackets too; tokens with no entry stay as plain text.
		String regex = "\\[([\u4e00-\u9fa5\\w])+\\]";

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(spanStr);
		while (matcher.find()) {
			String key = matcher.group();
			int start = matcher.start();
			int end = start + key.length();
			Bitmap bitmap = loadFaceByName(key);
			if (bitmap != null) {
				bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
				ImageSpan span = new CenteredImageSpan(ctx, bitmap);
				spanStr.setSpan(span, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return spanStr;
	}

	public static class FaceEntry {
		public String name;
		public String file;

		public FaceEntry(String name, String file) {
			this.name = name;
			this.file = file;
		}
	};
}
