/*
 * Measures children with their margins, turns the visible ones into FlexItems, and lets
 * FlexLayoutUtil break them into lines and position them. onMeasure and onLayout each rebuild the
 * lines through collectLines, sharing the one config, whose primary size every call overwrites.
 * Measuring takes the widest line and the bottom of the last line, plus padding. Layout also
 * applies content alignment to the final box. Children carry MarginLayoutParams, and foreign
 * params are converted.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout: children go left to right with their margins and wrap to a new row at the
 * available width; laid out through the Flex* row engine.
 */
public class FormLayout extends ViewGroup {
	final FlexContainerConfig config = new FlexContainerConfig();

	public FormLayout(Context context) {
		super(context);
	}

	public static class FormLayoutParams extends ViewGroup.MarginLayoutParams {
		public FormLayoutParams(int width, int height) {
			super(width, height);
		}
	}

	public void setGravity(int gravity) {
		config.setContentGravity(gravity);
		requestLayout();
	}

	/**
	 * The wrap width is written into config before the items are built, so each caller must pass
	 * the inner width it wants.
	 */
	List<FlexLine> collectLines(int innerWidth) {
		config.setPrimarySize(innerWidth);
		List<FlexItem> items = new ArrayList<FlexItem>();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children get no item and so take no space in any line.
			if (child.getVisibility() == View.GONE)
				continue;
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			FlexItem item = new FlexItem(config, child);
			// Uses measured sizes, so children must be measured first; onMeasure does that before
			// calling here, and onLayout relies on the last measure pass.
			item.setWidth(child.getMeasuredWidth());
			item.setHeight(child.getMeasuredHeight());
			item.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
			items.add(item);
		}
		List<FlexLine> lines = new ArrayList<FlexLine>();
		FlexLayoutUtil.collectLines(items, lines, config);
		FlexLayoutUtil.positionLines(lines);
		return lines;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int paddingH = getPaddingLeft() + getPaddingRight();
		int paddingV = getPaddingTop() + getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE)
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
		}
		// With an unspecified width the limit is a very large bound, so rows wrap in practice only
		// at an AT_MOST or EXACTLY width.
		List<FlexLine> lines = collectLines(widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : widthSize - paddingH);
		int contentWidth = 0;
		for (FlexLine line : lines)
			contentWidth = Math.max(contentWidth, line.getMainSize());
		FlexLine last = lines.get(lines.size() - 1);
		// Content height is the bottom of the stacked lines: the last line's start offset plus its
		// cross size.
		int contentHeight = last.getStartOffset() + last.getCrossSize();
		setMeasuredDimension(
				FlexLayoutUtil.resolveMeasuredSize(widthMode, widthSize, contentWidth + paddingH),
				FlexLayoutUtil.resolveMeasuredSize(MeasureSpec.getMode(heightMeasureSpec),
						MeasureSpec.getSize(heightMeasureSpec), contentHeight + paddingV));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
		List<FlexLine> lines = collectLines(innerWidth);
		// Alignment across the box runs only at layout, when the final inner height is known.
		FlexLayoutUtil.applyAlignContent(lines, innerWidth, b - t - getPaddingTop() - getPaddingBottom(), config);
		for (FlexLine line : lines) {
			for (FlexItem item : line.getItems()) {
				View child = item.getView();
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				// For example, padding 8, line offset 0, item position 120 and left margin 4 give
				// left = 132. The child is sized by the item's stored measured width and height.
				int left = getPaddingLeft() + line.getMainOffset() + item.getMainPosition() + lp.leftMargin;
				int top = getPaddingTop() + line.getCrossOffset() + item.getCrossPosition() + lp.topMargin;
				child.layout(left, top, left + item.getWidth(), top + item.getHeight());
			}
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Only FormLayoutParams pass this check; other params go through generateLayoutParams,
		// which keeps width, height and any margins.
		return p instanceof FormLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new FormLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		FormLayoutParams lp = new FormLayoutParams(p.width, p.height);
		if (p instanceof MarginLayoutParams) {
			MarginLayoutParams m = (MarginLayoutParams) p;
			lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
		}
		return lp;
	}
}
