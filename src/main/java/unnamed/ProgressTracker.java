/*
 * Draws a progress bar for timed segments. Each startSegment adds a bar that widens with
 * wall-clock time, inserted left to right before a cursor view in a horizontal container, and
 * endSegment fixes its width and duration. A divider marks the offsetMs position. Each ended
 * segment carries its duration as a tag; totalElapsed sums these durations and is passed to the
 * ProgressListener, while discardSegment drops the last segment and subtracts its time. Width
 * refreshes and cursor blinking run as tasks posted to this view.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class ProgressTracker extends FrameLayout{
	LinearLayout segmentContainer;
	ActivityBase activity;
	int totalWidth, gapWidth;
	View segmentView, cursor, divider;
	/**
	 * startTime is reset to 0 when a segment ends or stop is called.
	 */
	long startTime=0, totalElapsed=0;
	int totalMs, offsetMs;
	ProgressListener listener;
	FrameLayout.LayoutParams cursorParams;
	boolean blinkCursor=false;
	static final int colorSegment=Color.parseColor("#b1de71");
	static final int colorPlaying=Color.parseColor("#628038");
	
	public static interface ProgressListener{
		public void onSegmentProgress(long progressMs);
	}
	
	public ProgressTracker(ActivityBase activity, int totalMs, int offsetMs, ProgressListener listener, int totalWidth){
		super(activity);
		this.activity=activity;
		this.offsetMs=offsetMs;
		this.totalMs=totalMs;
		this.totalWidth=totalWidth;
		this.listener=listener;
		this.setBackgroundColor(Color.parseColor("#454d4b"));

		divider=new View(activity);
		divider.setBackgroundColor(Color.parseColor("#cccccc"));
		FrameLayout.LayoutParams p=new FrameLayout.LayoutParams(DisplayUtil.dpToPx(2f), FrameLayout.LayoutParams.MATCH_PARENT);
		// Integer math: totalWidth 1000, offsetMs 3 and totalMs 10 give a margin of 300.
		p.leftMargin=totalWidth*offsetMs/totalMs;
		addView(divider, p);
		
		segmentContainer=new LinearLayout(activity);
		addView(segmentContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		segmentContainer.setGravity(Gravity.LEFT);
		
		cursor=new View(activity);
		cursor.setBackgroundResource(R.drawable.field_cursor);
		this.cursorParams=new FrameLayout.LayoutParams(DisplayUtil.dpToPx(4f), FrameLayout.LayoutParams.MATCH_PARENT);
		// The cursor stays the last child, so the segment count is the child count minus one.
		segmentContainer.addView(cursor, cursorParams);
	}
	
	// Inserts a new segment just before the cursor view
	View addSegment(){
		View view=new View(this.activity);
		view.setBackgroundColor(colorSegment);
		// The width starts at 0 and grows through updateSegment.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		// Adds a 2 dp gap only when at least one segment is already there.
		if(segmentContainer.getChildCount()>1){
			params.leftMargin=DisplayUtil.dpToPx(2f);
		}
		segmentContainer.addView(view, segmentContainer.getChildCount()-1, params);
		return view;
	}
	
	public void setBlinkCursor(boolean value){
		blinkCursor=value;
		updateCursor();
	}
	
	void updateCursor(){
		if(blinkCursor){
			// Posts the blink task after 500 ms instead of showing the cursor at once.
			this.postDelayed(new HintBlinkTask(this), 500);
		}
		else{
			this.cursor.setVisibility(View.VISIBLE);
		}
	}

	public void startSegment(){
		startTime=System.currentTimeMillis();
		segmentView=addSegment();
		scheduleUpdate();
		gapWidth=DisplayUtil.dpToPx(2f);
	}
	
	void scheduleUpdate(){
		this.postDelayed(new ElapsedTimeTask(this), 50);
	}
	
	void updateSegment(long elapsed, boolean notify){
		// Example: totalWidth 1000, totalMs 10 and elapsed 5000 give 1000*5000/10/1000 = 500, less
		// gapWidth; a negative result clamps to 0.
		int w=(int) Math.max(0, totalWidth*(elapsed)/totalMs/1000 - gapWidth);
		
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)segmentView.getLayoutParams();
		params.width=w;
		segmentView.setLayoutParams(params);
		
		// The listener hears running progress only once the bar has a visible width.
		if(params.width>0 && notify)
			listener.onSegmentProgress(totalElapsed+elapsed);
	}
	
	// Keeps the segment only if it is wider than 1px and longer than 500 ms
	public boolean endSegment(){
		long t=System.currentTimeMillis()-startTime;
		totalElapsed+=t;
		updateSegment(t, false);
		// discardSegment and logSegments read this duration tag back.
		segmentView.setTag(new Long(t));
		startTime=0;
		
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)segmentView.getLayoutParams();
		if(params.width>1 && t>500){
			listener.onSegmentProgress(totalElapsed);
			return true;
		}
		else{
			discardSegment();
			return false;
		}
	}
	
	// Stops the progress ticks; endSegment has then already closed the segment.
	public void stop(){
		startTime=0;
	}
	
	public void highlightSegment(){
		if(segmentView!=null)
			segmentView.setBackgroundColor(colorPlaying);
	}
	
	public void unhighlightSegment(){
		if(segmentView!=null)
			segmentView.setBackgroundColor(colorSegment);
	}
	
	public void discardSegment(){
		if(segmentView!=null){
			long elapsed=(Long)segmentView.getTag();
			totalElapsed-=elapsed;
			segmentContainer.removeView(segmentView);
			// After the removal, index count-2 skips the trailing cursor and picks the new last
			// segment.
			if(segmentContainer.getChildCount()>0)
				segmentView=segmentContainer.getChildAt(segmentContainer.getChildCount()-2);
			else
				segmentView=null;
			listener.onSegmentProgress(totalElapsed);
		}
	}
	
	public int getSegCount(){
		return segmentContainer.getChildCount()-1;
	}
	
	public long getTotalTime(){
		return totalElapsed;
	}
	
	public void logSegments(){
		long t=0;
		int w=0;
		for(int i=0;i<segmentContainer.getChildCount()-1;i++){
			View segView=segmentContainer.getChildAt(i);
			long elapsed=(Long)segView.getTag();
			t+=elapsed;
			LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)segView.getLayoutParams();
			// Adds the gap back to each width so the sum can be compared with the bar's measured
			// width.
			w+=params.width+gapWidth;
			Log.d("seg: "+gapWidth, elapsed+"     "+(params.width+gapWidth)+"    "+segView.getWidth());
		}
		Log.d("all seg: ", t+"     "+w+"    "+this.getWidth());
	}
}
