/*
 * Shows a paged gift picker: gifts are split into pages of eight, and each page is a four-column
 * GridView that the pager adapter builds on demand, with a row of dots below that tracks the
 * current page. The grid adapter builds each cell and binds it to a GiftItem, which is kept as the
 * cell's tag. A click reads that tag, moves the highlight to the clicked cell, records the id in
 * selectedId and notifies the listener. Click handling and binding share selectedId and
 * selectedView, so the chosen gift is highlighted again when a page is rebuilt. With no gifts, a
 * text message replaces the pager and a single dot is shown.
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
import android.widget.TextView;

import com.draberio.jianai360.Entity.GiftItem;
import com.draberio.jianai360.activity.ActivityBase;

public class GiftListView extends LinearLayout {
    /**
     * Colour of the pager background and of the divider added under it.
     */
    static final int PANEL_COLOR = Color.parseColor("#2b3235");

	public interface OnGiftSelectListener {
		void onGiftSelected(GiftItem item);
	}
	
	OnGiftSelectListener selectListener = null;
	/**
	 * Id of the chosen gift. It starts as the constructor argument, each click updates it, and
	 * getView compares bound items against it.
	 */
	int selectedId = 0;
	ActivityBase activity;
	GiftItem[] items;
	GiftPagerAdapter pagerAdapter = new GiftPagerAdapter();
	int cellWidth;
	int cellHeight;
	/**
	 * The cell now highlighted; its tag is what getSelectedItem returns.
	 */
	GiftItemView selectedView = null;
	
	/**
	 * Returns null until a cell is clicked or a cell whose item matches selectedId has been bound.
	 */
	public GiftItem getSelectedItem() {
		return selectedView != null ? (GiftItem)selectedView.getTag() : null;
	}
	
    class GiftItemView extends LinearLayout
	{
		TextView countText = null;
		AssetImageView icon;
		TextView nameText;
		
		/**
		 * When rp is true the cell gets a larger gap under the icon and no count line, so
		 * countText stays null; bind and clear both check for that.
		 */
		public GiftItemView(boolean rp) {
			super(activity);
			
			this.setOrientation(VERTICAL);
			this.setGravity(Gravity.CENTER_HORIZONTAL);
			
			icon = new AssetImageView(activity);
			LayoutParams params = new LayoutParams(DisplayUtil.dpToPx(35f), DisplayUtil.dpToPx(35f));

			this.setBackgroundColor(Color.parseColor("#394145"));
			params.topMargin = DisplayUtil.dpToPx(10f);
			params.bottomMargin = DisplayUtil.dpToPx(rp ? 3f : 1f);
			this.addView(icon, params);
			
			nameText = TextStyles.createTextView(activity, 30);
			params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			addView(nameText, params);

			if (!rp) {
				countText = TextStyles.createTextView(activity, 74);
				addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
			}
		}

		public void setHighlighted(boolean selected) {
			if (selected)
				this.setBackground(DisplayUtil.createRoundedStrokeDrawable(Color.parseColor("#394145"), 0f,
							Color.parseColor("#10caa5"), 1f));
			else
				this.setBackgroundColor(Color.parseColor("#394145"));
		}
		
		
		/**
		 * The count line reads "X3" when num is 3; when num is 0 it shows the unit gold price with
		 * one decimal instead. Tagging the cell with the item is what lets the click listener and
		 * getSelectedItem find it.
		 */
		public void bind(GiftItem item) {
			this.icon.setVisibility(View.VISIBLE);
			GiftDefinition gi = GiftDefinition.getGift(item.id);
			this.icon.setImageAsset(GiftDefinition.getGift90ImagePath(item.id));
			this.nameText.setText(gi.title);
			if (this.countText != null) {
				// 数量大于0时显示数量，否则显示金币单价
				this.countText.setText( item.num > 0 ? "X"+item.num : DisplayUtil.formatOneDecimal(gi.gold)+"金币/个");
			}
			
			this.setTag(item);
		}
		
		/**
		 * Used for filler cells past the last gift. GONE removes the icon's space as well as
		 * hiding it. The tag is reset by getView, not here.
		 */
		public void clear() {
			this.nameText.setText("");
			if (this.countText != null)
				this.countText.setText("");
			this.icon.setVisibility(View.GONE);
		}
	}
	
	class PageChangeListener2 implements GuidePager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		
		@Override
		public void onPageSelected(int page) {
			// Keeps the dot row in step with the page the pager shows.
			dots.setSelectedPage(page);
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	
	/**
	 * One dot per page: the selected dot is white and the others grey. setSelectedPage repaints
	 * every dot, not just the two that change.
	 */
	class PageDotsView extends LinearLayout {
		View[] dots;
		int selectedIndex = 0;
		
		public PageDotsView(ActivityBase activity, int numPages) {
			super(activity);
			
			this.setOrientation(HORIZONTAL);
			this.setGravity(Gravity.CENTER);
			
			dots = new View[numPages];
			for (int i = 0; i < numPages; ++i) {
				dots[i] = new View(activity);
				LayoutParams params = new LayoutParams(DisplayUtil.dpToPx(6f), DisplayUtil.dpToPx(6f)); 
				if (i != numPages - 1)
					params.rightMargin = DisplayUtil.dpToPx(8f);
				dots[i].setBackground(DisplayUtil.createRoundedDrawable(Color.parseColor(i == selectedIndex ? "#ffffff" : "#9ca0a2"), 4f));
				this.addView(dots[i], params);
			}
		}
		
		public void setSelectedPage(int page) {
			selectedIndex = page;
			for (int i = 0; i < dots.length; ++i) {
				dots[i].setBackground(DisplayUtil.createRoundedDrawable(Color.parseColor(i == selectedIndex ? "#ffffff" : "#9ca0a2"), 4f));
			}
		}
	}
	
	PageDotsView dots;
	
	GuidePager pager;
	
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Filler cells carry a null tag, so clicks on them change nothing.
			Object item = view.getTag();
			if (item != null) {
				if (selectedView != null)
					selectedView.setHighlighted(false);
				selectedView = (GiftItemView)view; 
				selectedView.setHighlighted(true);
				selectedId = ((GiftItem)item).id;
				if (selectListener != null)
					selectListener.onGiftSelected((GiftItem)item);
			}
		}
	};
	
	public class GiftGridAdapter extends BaseAdapter {
		private int startIndex;
		private int itemCount;
		
		public GiftGridAdapter(int start, int count) {
			this.startIndex = start;
			this.itemCount = count;
		}
		
		@Override
		public int getCount() {
			// 补齐整页的空格子
			return (itemCount + 7) / 8 * 8;
		}

		@Override
		public Object getItem(int position) {
			return items[this.startIndex + position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GiftItemView cell;
			
			if (convertView != null && convertView instanceof ImageView)
				cell = (GiftItemView) convertView;
			else {
				// The layout is picked from the first gift on this page, so every cell on a page
				// shares it; if that gift's type name is "红包", all cells on the page lack a count
				// line.
				cell = new GiftItemView(GiftDefinition.getGift(items[startIndex].id).typeName.equals("红包"));
				cell.setLayoutParams(new AbsListView.LayoutParams(cellWidth,
						cellHeight));
			}
			
			// Positions from itemCount up to the padded count are fillers. Example: with 11 gifts,
			// page 1 has start 8 and count 3, so positions 3 to 7 are cleared.
			if (position < itemCount) {
				cell.bind(items[startIndex + position]);
				// Restores the highlight for the currently chosen gift whenever its cell is
				// bound. The cell also becomes selectedView, so getSelectedItem returns it before
				// any click.
				if (items[startIndex+position].id == selectedId) {
					cell.setHighlighted(true);
					selectedView = cell;
				}
			} else {
				cell.clear();
				cell.setTag(null);
			}
			return cell;
		}
	}

	class GiftPagerAdapter extends PagerAdapterBase {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			// Rounds up to whole pages: 8 gifts give 1 page, 11 give 2.
			return (items.length + 7) / 8;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			GridView grid = new GridView(getContext());
			grid.setNumColumns(4);
			grid.setColumnWidth(cellWidth);
			grid.setHorizontalSpacing(DisplayUtil.dpToPx(0.5f));
			grid.setVerticalSpacing(DisplayUtil.dpToPx(0.5f));

			// 每页 8 个礼物
			int start = position * 8;
			int count = 8;
			// Only the last page can be short. With 11 gifts, page 1 starts at 8, and 8 + 8
			// exceeds 11, so count becomes 3.
			if (start + count > items.length)
				count = items.length - start;

			grid.setAdapter(new GiftGridAdapter(start, count));

			container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// All grids share one listener, so a click on any page clears the highlight left on
			// another page.
			grid.setOnItemClickListener(itemClickListener);
			return grid;
		}

	}

	public GiftListView(ActivityBase activity, GiftItem[] items, int selectedId) {
		super(activity);
		
		
		this.selectedId=selectedId;
		this.activity = activity;
		this.items = items;
		setBackgroundColor(Color.parseColor("#394145"));
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(177f));
		// In the empty case the pager stays null, cellWidth and cellHeight stay 0, and a one-dot
		// row is still added so the layout keeps its height.
		if (items == null || items.length <= 0) {
			TextView text = TextStyles.createStyledTextView(activity, 6,
				"暂无库存", 17);
			dots = new PageDotsView(activity, 1);
			this.addView(text, params);
		} else {
			// A quarter of the screen width per cell, less half a dp, leaves room for the 0.5 dp
			// horizontal spacing set in instantiateItem.
			cellWidth = activity.getScreenSize().x / 4 - DisplayUtil.dpToPx(0.5f);
			cellHeight = DisplayUtil.dpToPx(88f);
			pager = new GuidePager(activity);
			pager.setAdapter(pagerAdapter);
			pager.setBackgroundColor(PANEL_COLOR);
			pager.setOnPageChangeListener(new PageChangeListener2());
			this.addView(pager, params);
			
			// Uses the same page count as GiftPagerAdapter.getCount, so there is one dot for each
			// page.
			dots = new PageDotsView(activity, (items.length + 7) / 8);
		}
		
		activity.addSimpleDivider(this, PANEL_COLOR, 0.5f);
		
		// Marks the first dot, matching the page the pager starts on.
		dots.setSelectedPage(0);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(15f));
		this.addView(dots, params);
	}
	
	/**
	 * The listener is read only when a click happens, so it can be set at any time after
	 * construction.
	 */
	public void setSelectListener(OnGiftSelectListener listener) {
		this.selectListener = listener;
	}
	
}
