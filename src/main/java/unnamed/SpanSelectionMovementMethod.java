/*
 * Link movement method that gives a ColorClickableSpan a pressed look. Touch down finds the span
 * under the finger, marks it pressed and selects its text, and dragging off that span clears both.
 * Up or cancel unpresses it and, only if a span is still active, lets LinkMovementMethod handle
 * the event so the click fires. onTouchEvent always returns true, consuming every touch.
 */
package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanSelectionMovementMethod extends LinkMovementMethod {
    /**
     * The span pressed by the current gesture, or null when there is none.
     */
    private ColorClickableSpan activeSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activeSpan = findSpan(widget, buffer, event);
            if (activeSpan != null) {
                activeSpan.setPressed(true);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(activeSpan),
                        buffer.getSpanEnd(activeSpan));
                widget.postInvalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ColorClickableSpan moved = findSpan(widget, buffer, event);
            // Dragging off the span cancels the press, so the later up event will not click it.
            if (activeSpan != null && moved != activeSpan) {
                activeSpan.setPressed(false);
                activeSpan = null;
                Selection.removeSelection(buffer);
                widget.postInvalidate();
            }
        } else {
            // Runs for up, cancel and every other action, and super sees the event only when the
            // press has survived.
            if (activeSpan != null) {
                activeSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            activeSpan = null;
            Selection.removeSelection(buffer);
            widget.postInvalidate();
        }
        return true;
    }

    private ColorClickableSpan findSpan(TextView widget, Spannable buffer,
                                        MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates by removing padding and adding scroll: x
        // 50 with 10 padding and 0 scroll gives 40.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        ColorClickableSpan[] link = buffer.getSpans(off, off,
                ColorClickableSpan.class);
        // Takes the first span covering the offset, or null when no span covers it.
        return link.length > 0 ? link[0] : null;
    }
}
