/*
 * Emoji picker made of five swipeable pages of 7-column grids, with a dot indicator below. Each
 * page shows a slice of FaceHelper.faces followed by a delete cell. All taps go through one shared
 * item listener, which tells the delete cell apart from emoji cells by the view tag set in
 * getView. PagerPageListener keeps the indicator dot on the current page.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class PagedGridView extends LinearLayout {
    ActivityBase activity;
    GuidePager pager;
    DotIndicator indicator;
    /**
     * Padding that centres the icon inside its cell.
     */
    int padX, padY;
    int cellWidth, cellHeight;
    int iconSize;

    public interface OnPickListener {
        void onItemSelected(String emoji);
        void onEmptyTap();
    }

    OnPickListener listener = null;
    public void setListener(OnPickListener listener) {
        this.listener = listener;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The delete cell's tag is null, so a null tag means delete; any other tag is the
            // FaceEntry of that cell.
            Object tag = view.getTag();
            if (null == tag) {
                if (listener != null) {
                    listener.onEmptyTap();
                }
                return;
            }

            if (listener != null) {
                FaceHelper.FaceEntry entry = (FaceHelper.FaceEntry)tag;
                listener.onItemSelected(entry.name);
            }
        }
    };

    public PagedGridView(final ActivityBase context) {
        super(context);
        activity = context;

        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        context.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

        // Cell width is one seventh of the screen width; e.g. 1080 px gives 154 px cells, and with
        // a 99 px icon padX = (154 - 99) / 2 = 27.
        int width = context.getScreenSize().x;
        cellWidth = width / 7;
        cellHeight = DisplayUtil.dpToPx(55);
        iconSize = DisplayUtil.dpToPx(33);

        padX = (cellWidth - iconSize) / 2;
        padY = (cellHeight - iconSize) / 2;

        pager = new GuidePager(context);

        PagerAdapterBase adapter = new PagerAdapterBase() {
            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            @Override
            public int getCount() {
                // Fixed at five pages, matching the five indicator dots created below.
                return 5;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GridView grid = new GridView(PagedGridView.this.getContext());
                grid.setNumColumns(7);
                grid.setColumnWidth(cellWidth);
                grid.setPadding(0, DisplayUtil.dpToPx(4), 0, 0);
                // Pages 0 to 3 each take 20 faces starting at position * 20, so page 2 covers
                // indices 40 to 59. The last page starts at 80 and takes faces.length - 80
                // entries, so the array needs at least 80 entries for that count to stay
                // non-negative.
                ImageGridAdapter imageAdapter = new ImageGridAdapter(
                        position * 20, position == (getCount() - 1) ?
                        FaceHelper.faces.length - 80 : 20);
                grid.setAdapter(imageAdapter);
                container.addView(grid, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                grid.setOnItemClickListener(itemClickListener);
                return grid;
            }
        };

        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PagerPageListener(this));

        int pagerHeight = DisplayUtil.dpToPx(169);
        addView(pager, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                pagerHeight
        ));

        // Five dots, starting on the first page.
        indicator = new DotIndicator(context, 5);
        indicator.select(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = DisplayUtil.dpToPx(15);
        params.bottomMargin = DisplayUtil.dpToPx(26);
        addView(indicator, params);
    }

    /**
     * Adapter for one page: count emoji cells starting at offset in FaceHelper.faces, then one
     * delete cell at position count.
     */
    public class ImageGridAdapter extends BaseAdapter {
        private int offset, count;

        public ImageGridAdapter(int offset, int count) {
            this.count = count;
            this.offset = offset;
        }

        @Override
        public int getCount() {
            // One extra position for the delete cell; e.g. a 20-face page has 21 cells, filling
            // three full rows of seven.
            return count + 1;
        }

        @Override
        public Object getItem(int position) {
            // Null for the delete cell.
            return position == count ? null : FaceHelper.faces[offset + position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView view;

            // A reused ImageView keeps the size and padding set when it was created; only the
            // image and tag are set on every call.
            if (convertView != null && convertView instanceof ImageView) {
                view = (ImageView)convertView;
            } else {
                view = new ImageView(PagedGridView.this.getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
                view.setPadding(padX, padY, padX, padY);
            }

            if (position == count) {
                view.setImageResource(R.drawable.p_icon_delete);
                // The tag is set to null on every bind because a recycled view may still carry the
                // tag of an emoji cell.
                view.setTag(null);
            } else {
                view.setImageBitmap(FaceHelper.loadFaceByIndex(offset + position));
                view.setTag(FaceHelper.faces[offset + position]);
            }

            return view;
        }
    }
}
