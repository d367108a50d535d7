/*
 * An EditText that shows emoji as inline images and reports touches to one optional callback.
 * insertEmoji writes the emoji's name into the text and covers it with an image span.
 * deleteLastChar sends a key event rather than editing the text directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

public class EmojiEditText extends EditText {
    int emojiSize;
    TouchCallback touchListener = null;

    public interface TouchCallback {
        void onTouched();
    }

    public EmojiEditText(Context context) {
        super(context);
        // Starts from a SpannableStringBuilder, because insertEmoji casts getText() to that type.
        this.setText(new SpannableStringBuilder(""));
        // Emoji image size in pixels
        this.emojiSize = DisplayUtil.dpToPx(24f);
        // setBreakStrategy exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 23) {
            this.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
    }

    public void setOnTouchCallback(TouchCallback listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on every touch event (down, move and up), before the default handling, and does
        // not change the returned result.
        if (touchListener != null) {
            touchListener.onTouched();
        }
        return super.onTouchEvent(event);
    }

    /**
     * The emoji name stays in the text and the ImageSpan covers exactly its characters. For
     * example, a 4-character name at cursor 3 is spanned over 3 to 7, and the cursor moves to 7.
     */
    public void insertEmoji(String emoji) {
        Bitmap bitmap = FaceHelper.loadFaceByName(emoji);
        bitmap = Bitmap.createScaledBitmap(bitmap, emojiSize, emojiSize, true);
        ImageSpan span = new ImageSpan(this.getContext(), bitmap);
        int cursor = this.getSelectionStart();
        SpannableStringBuilder builder = (SpannableStringBuilder)this.getText();
        builder.insert(cursor, emoji);
        builder.setSpan(span, cursor, cursor + emoji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setText(builder);
        this.setSelection(cursor + emoji.length());
    }

    public void deleteLastChar() {
        // Acts like a backspace press, so what gets deleted follows the editor's own key handling.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        this.dispatchKeyEvent(event);
    }
}
