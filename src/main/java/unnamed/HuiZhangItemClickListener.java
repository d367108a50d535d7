/*
 * Opens a HuiZhangTipView for a tapped badge cell. It reads the badge from the view's tag, finds
 * the cell's on-screen bounds and turns the cell's top into a position relative to the activity
 * header. The tip is then pushed as a page on the current activity.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.draberio.jianai360.Entity.HuiZhangItem;
import com.draberio.jianai360.activity.ActivityCommon;

class HuiZhangItemClickListener implements View.OnClickListener {
    final HuiZhangGridLayout huiZhangView;

    HuiZhangItemClickListener(HuiZhangGridLayout huiZhangGridLayout) {
        huiZhangView = huiZhangGridLayout;
    }

    @Override
    public void onClick(View view) {
        HuiZhangItem huiZhangItem = (HuiZhangItem) view.getTag();
        Rect rect = new Rect();
        // Global rects are in screen coordinates, so both rects are read the same way before one
        // is subtracted from the other.
        view.getGlobalVisibleRect(rect);
        Rect headerRect = new Rect();
        ((ActivityCommon) huiZhangView.getContext()).headerLayout.getGlobalVisibleRect(headerRect);
        // The tip's bottom goes 8 dp above the badge, measured from the header top. With a badge
        // top of 900, a header top of 75 and 8 dp of 24 px, anchorBottom is 801.
        HuiZhangGridLayout.HuiZhangTipView huiZhangTipView = huiZhangView.new HuiZhangTipView(DisplayUtil.getActivity(), rect.centerX(), (rect.top - DisplayUtil.dpToPx(8.0f)) - headerRect.top, huiZhangItem);
        DisplayUtil.getActivity().pushPage(huiZhangTipView);
    }
}
