/*
 * Plays a GIF decoded into an android.graphics.Movie, scaled to fit the measured bounds and
 * centred. onMeasure picks the scale and onLayout the centring offsets. Each onDraw advances
 * playback time from SystemClock, draws the frame and, while visible, schedules the next draw.
 * When a loop ends, the frame is drawn without a follow-up and the GifLoopListener is called
 * instead, so repetition depends on that listener. Visibility and screen callbacks update the
 * visible flag and request a redraw, which resumes playback once the view is shown again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import java.io.InputStream;

/**
 * 循环播放的GIF显示组件
 */
public class GifView extends View {

    /**
     * Uptime at which time 0 of the current loop falls; 0 means not started, and advanceFrame
     * fills it in on the first draw.
     */
    private long startTime = 0;
    private Movie movie = null;
    /**
     * Playback position within the loop in ms, passed to Movie.setTime.
     */
    private int currentTime = 0;
    private float scale;
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Offsets in view pixels that centre the scaled frame.
     */
    private float offsetX;
    private float offsetY;
    private boolean visible = true;
    private volatile boolean paused = false;

    /**
     * GifLoopListener
     */
    public interface GifLoopListener {
        public void onLoopComplete();
    }

    GifLoopListener listener;
    GifLoopListener defaultListener = new GifLoopForwarder(this);

    public GifView(Context context) {
        this(context, null);
        // Set after the delegated constructor, which stored null.
        listener = defaultListener;
    }

    public GifView(Context context, GifLoopListener listener) {
        super(context);
        if (Build.VERSION.SDK_INT >= 11)
        {
            // Movie.draw does not render on hardware-accelerated canvases, so the view draws on a
            // software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // A listener passed here is called at each loop end without a null check, so it has to be
        // non-null once a GIF plays.
        this.listener = listener;
    }

    /**
     * 设置显示的GIF资源
     */
    public void setGifResource(int resID) {
        InputStream is = getResources().openRawResource(resID);
        try {
            this.movie = Movie.decodeStream(is);
        } finally {
            FileUtils.closeQuietly(is);
        }
        requestLayout();
    }

    /**
     * 设置GIF动画资源
     */
    public void setGifResource(String assetFileName) {
        AssetManager assetManager = this.getResources().getAssets();
        try {
            InputStream is = assetManager.open(assetFileName);
            try {
                this.movie = Movie.decodeStream(is);
            } finally {
                FileUtils.closeQuietly(is);
            }
        } catch (Exception ex) {
        }
        requestLayout();
    }

    public void restart()
    {
        currentTime = 0;
        start();
    }

    public void start() {
        paused = false;
        // Backdating the start by currentTime makes playback continue from the current position
        // instead of jumping back to 0.
        startTime = SystemClock.uptimeMillis() - currentTime;
        invalidate();
    }

    public int getGifWidth()
    {
        return movie.width();
    }

    public int getGifHeight()
    {
        return movie.height();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth, measuredHeight;
        if (this.movie == null) {
            measuredWidth = getSuggestedMinimumWidth();
            measuredHeight = getSuggestedMinimumHeight();
        } else {
            int gifWidth = movie.width();
            int gifHeight = movie.height();
            int viewWidth = 0;
            int viewHeight = 0;
            float scaleX = 1.0f;
            float scaleY = 1.0f;
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                viewWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Ratio of GIF size to offered size on each axis; an unspecified axis keeps 1 and
                // so never drives the scale.
                scaleX = (float) gifWidth / (float) viewWidth;
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                viewHeight = MeasureSpec.getSize(heightMeasureSpec);
                scaleY = (float) gifHeight / (float) viewHeight;
            }
            // Dividing by the larger ratio fits both axes and keeps the aspect ratio. A 200x100
            // GIF offered 400x400 gives ratios 0.5 and 0.25, so scale 2 and a 400x200 frame.
            scale = 1.0f / Math.max(scaleX, scaleY);
            scaledWidth = (int) (gifWidth * scale);
            scaledHeight = (int) (gifHeight * scale);
            // Each axis takes the larger of the offered and scaled size; onLayout's offsets split
            // any leftover space evenly.
            measuredWidth = viewWidth > scaledWidth ? viewWidth : scaledWidth;
            measuredHeight = viewHeight > scaledHeight ? viewHeight : scaledHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        offsetX = (getWidth() - scaledWidth) / 2f;
        offsetY = (getHeight() - scaledHeight) / 2f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.movie != null) {
            if (!paused) {
                boolean loopCompleted = advanceFrame();
                // At loop end no redraw is scheduled, so playback stops on the last frame unless
                // the listener restarts it.
                if (loopCompleted) {
                    drawFrame(canvas);
                    listener.onLoopComplete();
                } else {
                    drawFrame(canvas);
                    scheduleRedraw();
                }
            } else {
                drawFrame(canvas);
            }
        }
    }

    @SuppressLint("NewApi")
    private void scheduleRedraw() {
        if (visible) {
            // On API 16 and above the redraw waits for the next animation frame; older versions
            // invalidate at once.
            if (Build.VERSION.SDK_INT >= 16) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private boolean advanceFrame() {
        boolean loopCompleted = false;
        long curTime = SystemClock.uptimeMillis();
        if (this.startTime == 0)
            this.startTime = curTime;
        int duration = this.movie.duration();
        // A zero duration is treated as 1000 ms so that loops still end.
        if (duration == 0)
            duration = 1000;
        // Example: duration 800, startTime 1000, now 1850. Since 850 ≥ 800, startTime moves to
        // 1800 and frame time 799 is shown as the loop ends. Time keeps running while the view is
        // hidden, so the first draw after it reappears usually ends a loop this way.
        if (curTime - this.startTime >= duration) {
            this.startTime += duration;
            currentTime = duration - 1;
            loopCompleted = true;
        } else {
            currentTime = (int) (curTime - this.startTime);
        }
        return loopCompleted;
    }

    private void drawFrame(Canvas canvas) {
        this.movie.setTime(currentTime);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        // 缩放到目标大小
        canvas.scale(scale, scale);
        // 居中
        this.movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == View.SCREEN_STATE_ON;
        scheduleRedraw();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        scheduleRedraw();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        scheduleRedraw();
    }
}
