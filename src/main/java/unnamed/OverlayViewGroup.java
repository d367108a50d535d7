/*
 * Lays out overlay child views over a map, each anchored either to the screen or to a geographic
 * coordinate. onLayout routes map-mode children to layoutOnMap. That method special-cases
 * anchored, scale-bar and fixed views, and otherwise converts the coordinate to a screen point
 * through the projection. All other children are placed in screen coordinates. Both paths size
 * each child with measureChild and position it with placeChild, which shifts the anchor point by
 * gravity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.maps2d.model.LatLng;

class OverlayViewGroup extends ViewGroup {

    private MapContext mapContext;

    public OverlayViewGroup(Context context, MapContext mapContext) {
        super(context);
        this.mapContext = mapContext;
        // A ViewGroup skips its own drawing by default, and clearing that flag lets this group's
        // draw callbacks run.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (null != child) {
                OverlayLayoutParams lp;
                if (child.getLayoutParams() instanceof OverlayLayoutParams) {
                    lp = (OverlayLayoutParams) child.getLayoutParams();
                    if (lp.anchorMode == 0) {
                        layoutOnMap(child, lp);
                    } else {
                        layoutChild(child, lp);
                    }
                } else {
                    // Children with other layout params are wrapped as screen mode, with zero
                    // offsets and top-left gravity, so they land at the group's top-left corner.
                    lp = new OverlayLayoutParams(child.getLayoutParams());
                    layoutChild(child, lp);
                }
            }
        }
    }

    public void relayout() {
        // onLayout never reads its bounds arguments, so these zeros change nothing.
        onLayout(false, 0, 0, 0, 0);
    }

    private void layoutChild(View child, OverlayLayoutParams lp) {
        int[] wh = new int[2];
        // 测量控件尺寸
        measureChild(child, lp.width, lp.height, wh);
        // 放置控件在指定位置。
        placeChild(child, wh[0], wh[1], lp.offsetX, lp.offsetY, lp.gravity);
    }

    private void layoutOnMap(View child, OverlayLayoutParams lp) {
        int[] wh = new int[2];
        // 测量控件尺寸
        measureChild(child, lp.width, lp.height, wh);
        if (child instanceof AnchoredView) {
            AnchoredView overlay = (AnchoredView) child;
            layoutAligned(overlay, wh, lp.gravity);
        } else if (child instanceof ScaleBarView) {
            // A scale bar's anchor is the right edge minus its width, one child height down,
            // before gravity adjusts it.
            placeChild(child, wh[0], wh[1], getWidth() - wh[0], wh[1], lp.gravity);
        } else if (child instanceof FixedOverlayView) {
            placeChild(child, wh[0], wh[1], 0, 0, lp.gravity);
        } else if (null != lp.geoPosition) {
            // Degrees become integer micro-degrees: a latitude of 34.341568 gives 34341568.
            int x = (int) (lp.geoPosition.latitude * 1000000.0d);
            int y = (int) (lp.geoPosition.longitude * 1000000.0d);
            // 地图引擎中位置的表达方式
            GeoPoint geoPoint = new GeoPoint(x, y);

            Point onMapScreenPos = null;
            try {
                // 从地图引擎中的【逻辑位置】转成【世界屏幕位置】
                onMapScreenPos = this.mapContext.getProjection().toScreenLocation(geoPoint, null);
            } catch (RemoteException e) {
                ErrorLogger.log(e, "MapOverlayViewGroup", "layoutMap");
            }
            // When the projection throws or returns null, the child is not laid out in this pass.
            if (null != onMapScreenPos) {
                onMapScreenPos.x += lp.offsetX;
                onMapScreenPos.y += lp.offsetY;
                // 把控件尺寸和【世界屏幕位置】叠加得到最终位置
                placeChild(child, wh[0], wh[1], onMapScreenPos.x, onMapScreenPos.y, lp.gravity);
            }
        }
    }

    private void layoutAligned(AnchoredView overlay, int[] wh, int gravity) {
        int mode = overlay.getMode();
        if (mode == 1) {
            // Mode 1 anchors at the right edge and at half of height plus child height, so a
            // height of 800 with a 100px child gives y = 450. Modes other than 0 and 1 place
            // nothing.
            placeChild(overlay, wh[0], wh[1], getWidth() - wh[0], (getHeight() + wh[1]) / 2, gravity);
        } else if (mode == 0) {
            placeChild(overlay, wh[0], wh[1], getWidth() - wh[0], getHeight(), gravity);
        }
    }

    private void measureChild(View child, int width, int height, int[] out) {
        if (child instanceof ListView) {
            View container = (View) child.getParent();
            if (container != null) {
                out[0] = container.getWidth();
                out[1] = container.getHeight();
            }
        }
        if (width <= 0 || height <= 0) {
            // A zero spec is MeasureSpec.UNSPECIFIED, which lets the child report its natural
            // size. The values -2 and -1 below are WRAP_CONTENT and MATCH_PARENT.
            child.measure(0, 0);
        }
        if (width == -2) {
            // 内容
            out[0] = child.getMeasuredWidth();
        } else if (width == -1) {
            // 填充父容器
            out[0] = getMeasuredWidth();
        } else {
            out[0] = width;
        }
        if (height == -2) {
            // 内容
            out[1] = child.getMeasuredHeight();
        } else if (height == -1) {
            // 填充父容器
            out[1] = getMeasuredHeight();
        } else {
            out[1] = height;
        }
    }

    private void placeChild(View child, int width, int height, int x, int y, int gravity) {
        // 参考 android.view.Gravity
        int horizontalGravity = gravity & 7;
        int verticalGravity = gravity & 112;
        if (horizontalGravity == 5) {
            x -= width;
        } else if (horizontalGravity == 1) {
            x -= width / 2;
        }
        if (verticalGravity == 80) {
            y -= height;
        } else if (verticalGravity == 16) {
            y -= height / 2;
        }
        child.layout(x, y, x + width, y + height);
    }

    public static class OverlayLayoutParams extends LayoutParams {
        // 锚点模式
        // 0 - Map       ：以【地图】为坐标系
        // 1 - Screen    ：以【屏幕】为坐标系
        public int anchorMode = 1;
        public LatLng geoPosition = null;
        public int offsetX = 0;
        public int offsetY = 0;
        /**
         * 51 is TOP|LEFT (48|3), so by default the offsets give the child's top-left corner.
         */
        public int gravity = 51;

        // 构造Map模式的参数，需要提供地理坐标
        public OverlayLayoutParams(int w, int h, LatLng geoPosition, int x, int y, int g) {
            super(w, h);
            this.anchorMode = 0;
            this.geoPosition = geoPosition;
            this.offsetX = x;
            this.offsetY = y;
            this.gravity = g;
        }

        // 构造Screen模式的参数，不需要提供任何位置信息，因为不需要坐标转换
        public OverlayLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
