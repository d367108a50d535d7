/*
 * Lets the user place a bitmap behind a fixed square crop box centered in the view, dragging with
 * one finger and pinch-zooming with two, then cuts out the box region. The box, the scale limits
 * and the starting placement are set on the first draw that has a size. Each gesture start copies
 * imageMatrix into savedMatrix, and each move rebuilds imageMatrix from that copy, so offsets and
 * scales are measured from the gesture start instead of piling up. Translation and scaling both
 * clamp the matrix so the image keeps covering the box, and getCroppedBitmap renders with the same
 * matrix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.draberio.jianai360.activity.ActivityBase;

public class CropImageView extends ImageView{

	int cropLeft, cropRight, cropTop, cropBottom;
	float minScale, maxScale;
	float downX=0, downY=0;
	PointF midPoint=new PointF();
	float startDistance=1f;
	Matrix imageMatrix=new Matrix(), savedMatrix=new Matrix();
	Bitmap bitmap;
	/**
	 * touchMode is 0 when idle, 1 while dragging and 2 while pinching.
	 */
	int touchMode=0, cropSize;
	boolean initialized=false;
	
	public CropImageView(ActivityBase activity, int cropSize, Bitmap bitmap){
		super(activity);
		this.bitmap=bitmap;
		this.imageMatrix=new Matrix();
		// cropSize arrives in dp and is kept in pixels.
		this.cropSize=DisplayUtil.dpToPx(cropSize);
	}

	/**
	 * Runs only once, on the first draw with a nonzero size, because the view has no width or
	 * height before layout. The box shrinks to the view width or height if needed. Example: view 1080x1920
	 * and cropSize 900 give left 90, right 990, top 510, bottom 1410.
	 */
	void initCropBounds(){
		
		if(!initialized && getWidth()>0 && getHeight()>0){
			if(getWidth()<this.cropSize) this.cropSize=getWidth();
			if(getHeight()<this.cropSize) this.cropSize=getHeight();
			this.cropLeft=(getWidth()-this.cropSize)/2;
			this.cropRight=cropLeft+this.cropSize;
			this.cropTop=(getHeight()-this.cropSize)/2;
			this.cropBottom=cropTop+this.cropSize;
			
			initialized=true;
			float scaleX=getWidth()*1f/bitmap.getWidth();
			float scaleY=getHeight()*1f/bitmap.getHeight();
			// The smallest scale at which the bitmap still covers the box: cropSize 900 with a
			// 600x400 bitmap gives max(1.5, 2.25) = 2.25.
			this.minScale=Math.max(this.cropSize*1f/bitmap.getWidth(), this.cropSize*1f/bitmap.getHeight());
			this.maxScale=Math.max(minScale*5, 1f);
			
			// Fits the whole bitmap in the view, but never goes below minScale.
			float initScale=Math.max(this.minScale, Math.min(scaleX, scaleY));
			
			imageMatrix.postScale(initScale, initScale);
			imageMatrix.postTranslate((getWidth()-bitmap.getWidth()*initScale)/2, (getHeight()-bitmap.getHeight()*initScale)/2);
		}
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		initCropBounds();
		
		canvas.save();
		canvas.drawBitmap(this.bitmap, this.imageMatrix, null);
		
		canvas.restore();
	}

	public boolean onTouchEvent(MotionEvent event){
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			this.touchMode=1;
			this.downX=event.getX();
			this.downY=event.getY();
			
			this.savedMatrix.set(this.imageMatrix);
			break;
			
		// Lifting any finger ends the gesture; the remaining finger moves nothing until a new
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			this.touchMode=0;
			break;
			
		case MotionEvent.ACTION_POINTER_DOWN:
			// Further pointers are ignored while pinching so the start distance and midpoint stay
			// fixed.
			if(2!=this.touchMode){
				this.touchMode=2;
				this.startDistance=spacing(event);
				
				this.savedMatrix.set(this.imageMatrix);
				calcMidPoint(this.midPoint, event);
			}
			break;
				
		case MotionEvent.ACTION_MOVE:
			if(this.touchMode==2){
				// The ratio to the starting finger distance: fingers 200 px apart that spread to
				// 300 px give 1.5.
				float scale=spacing(event)/this.startDistance;
				this.imageMatrix.set(this.savedMatrix);
				scaleMatrix(this.imageMatrix, this.midPoint, scale);
				
				invalidate();
			}
			else if(this.touchMode==1){
				this.imageMatrix.set(this.savedMatrix);
				translateMatrix(imageMatrix, (int)(event.getX()-downX), (int)(event.getY()-downY));
				
				invalidate();
			}
			break;
			
			

        default:
                break;
		}
		
		return true;
	}

	// Clamps the translation so the image keeps covering the crop box
	private void translateMatrix(Matrix matrix, int translateX, int translateY){
		float[] values=new float[9];
		matrix.getValues(values);
		
		
		// The edges are the corners (0,0) and (width,height) mapped through the matrix.
		float boxLeft=values[0]*0+values[1]*0+values[2]
				, boxTop=values[3]*0+values[4]*0+values[5]
				, boxRight=values[0]*bitmap.getWidth()+values[1]*bitmap.getHeight()+values[2]
				, boxBottom=values[3]*bitmap.getWidth()+values[4]*bitmap.getHeight()+values[5];
		
		// Example: cropLeft 90, boxLeft 50 and translateX 100 would put the edge at 150, so
		// translateX drops by 60 to 40 and the edge lands on 90.
		if(translateX+boxLeft>this.cropLeft){
			translateX-=translateX+boxLeft-this.cropLeft;
		}
		else if(translateX+boxRight<this.cropRight){
			translateX-=translateX+boxRight-this.cropRight;
		}

		if(translateY+boxTop>this.cropTop){
			translateY-=translateY+boxTop-this.cropTop;
		}
		else if(translateY+boxBottom<this.cropBottom){
			translateY-=translateY+boxBottom-this.cropBottom;
		}
		
		matrix.postTranslate(translateX, translateY);
	}
	
	// Scales within [minScale, maxScale], then shifts the image back over the crop box
	private void scaleMatrix(Matrix matrix, PointF point, float scale){
		float[] values=new float[9];
		matrix.getValues(values);
		
		// Only the X scale is tested, since X and Y are scaled equally throughout.
		if (values[Matrix.MSCALE_X] * scale < this.minScale) {
			values[Matrix.MSCALE_X] = minScale;
			values[Matrix.MSCALE_Y] = minScale;
			matrix.setValues(values);
		}
		else if(values[Matrix.MSCALE_X] * scale > this.maxScale){
			// Example: a current scale of 2, a requested 3 and a maxScale of 5 would give 6, so
			// the factor becomes 2.5.
			scale = maxScale/values[Matrix.MSCALE_X];
			matrix.postScale(scale, scale, point.x, point.y);
		}
		else {
			matrix.postScale(scale, scale, point.x, point.y);
		}
		
		matrix.getValues(values);
		
		
		float boxLeft=values[0]*0+values[1]*0+values[2]
				, boxTop=values[3]*0+values[4]*0+values[5]
				, boxRight=values[0]*bitmap.getWidth()+values[1]*bitmap.getHeight()+values[2]
				, boxBottom=values[3]*bitmap.getWidth()+values[4]*bitmap.getHeight()+values[5];
		
		// Scaling about the finger midpoint can pull an edge inside the box, and dx and dy push it
		// back.
		float dx=0, dy=0;
		if(boxLeft>this.cropLeft){
			dx=this.cropLeft-boxLeft;
		}
		else if(boxRight<this.cropRight){
			dx=this.cropRight-boxRight;
		}

		if(boxTop>this.cropTop){
			dy=this.cropTop-boxTop;
		}
		else if(boxBottom<this.cropBottom){
			dy=this.cropBottom-boxBottom;
		}
		
		matrix.postTranslate(dx, dy);
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	
	public Bitmap getCroppedBitmap(){
		// Renders the whole view at the current matrix, then copies the box region; before the
		// first draw the box fields are still zero.
		Bitmap mm=Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas2=new Canvas(mm);
		canvas2.drawBitmap(this.bitmap, this.imageMatrix, null);
		
		canvas2.save(Canvas.ALL_SAVE_FLAG);
		canvas2.restore();
		
		return Bitmap.createBitmap(mm, this.cropLeft, this.cropTop, this.cropSize, this.cropSize);
	}
}
