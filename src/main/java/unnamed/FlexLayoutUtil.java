/*
 * Static steps of a flex-style layout that work on FlexItem and FlexLine lists in main and cross
 * terms. collectLines splits items into lines, breaking where an item asks for it or where
 * wrapping is on and the item would pass the container's main size. positionLines stacks lines
 * along the cross axis and places items end to end along each line. applyAlignContent shares the
 * leftover cross space among the lines, places each with the container gravity and calls
 * applyJustifyContent, which shares each line's leftover main space by grow weight and places
 * items with their own gravity.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import java.util.List;

public class FlexLayoutUtil
{
	public static void positionLines(final List<FlexLine> lines)
	{
		final int size = lines.size();
		int currentCrossOffset = 0;
		for (int i = 0; i < size; i++)
		{
			final FlexLine line = lines.get(i);
			// Lines stack from cross offset 0 with no gaps; each start is the sum of earlier cross
			// sizes, so sizes 30 and 40 give starts 0 and 30.
			line.setStartOffset(currentCrossOffset);

			final int crossSize = line.getCrossSize();
			currentCrossOffset += crossSize;
			int currentMainOffset = 0;
			final List<FlexItem> items = line.getItems();
			for (int j = 0, itemCount = items.size(); j < itemCount; j++)
			{
				final FlexItem item = items.get(j);
				// Main offsets restart at 0 on each line and include margins, so sizes 50 and 60
				// with 10 px of margin each give offsets 0 and 60.
				item.setMainOffset(currentMainOffset);
				currentMainOffset += (item.getMainSize() + item.getMainMargin());
			}
		}
	}

	public static void applyAlignContent(final List<FlexLine> lines,
			int parentWidth, int parentHeight, final FlexContainerConfig config)
	{
		final int flexLineCount = lines.size();
		if (flexLineCount > 0)
		{
			// Free cross space is the parent height left past the last line's end, floored at 0;
			// height 200 with a last line at 30 of size 40 leaves 130.
			final int containerPadding = parentHeight;
			final FlexLine line = lines.get(flexLineCount - 1);
			
			final int lineHeight = line.getCrossSize();
			int extraSpace = containerPadding
					- (line.getStartOffset() + lineHeight);
			
			if (extraSpace < 0)
				extraSpace = 0;
			int newPosition = 0;
			for (int i = 0; i < flexLineCount; i++)
			{
				final FlexLine flexLine = lines.get(i);
				// Passing null means each line uses only the container gravity.
				final int alignContent = resolveItemGravity(null, config);
				// Each line gets an equal share in integer arithmetic, so 130 over 3 lines gives
				// 43 each.
				final int newHeight = Math
						.round(1 * extraSpace / flexLineCount);
				final int lineWidth = flexLine.getMainSize();
				final int lineHeight2 = flexLine.getCrossSize();
				// The line's slot spans the full parent width and runs from newPosition for its
				// cross size plus its share; Gravity.apply places the line's own size inside that
				// slot.
				final Rect parentRect = new Rect();
				parentRect.top = newPosition;
				parentRect.left = 0;
				parentRect.right = parentWidth;
				parentRect.bottom = lineHeight2 + newHeight + newPosition;
				final Rect childRect = new Rect();

				Gravity.apply(alignContent, lineWidth, lineHeight2, parentRect,
						childRect);
				
				newPosition += newHeight;

				// The placement's left and top are added to the stored offsets, and the line takes
				// the placed rect's size before its items are justified.
				flexLine.setEndOffset(flexLine.getEndOffset() + childRect.left);
				flexLine.setStartOffset(flexLine.getStartOffset()
						+ childRect.top);

				flexLine.setMainSize(childRect.width());
				flexLine.setCrossSize(childRect.height());

				applyJustifyContent(flexLine, config);
			}
		}
	}

	public static void applyJustifyContent(final FlexLine flexLine,
			final FlexContainerConfig config)
	{
		final List<FlexItem> items = flexLine.getItems();
		final int itemCount = items.size();
		if (itemCount > 0)
		{
			// Sums all weights, with minimumSize standing in for unset ones; a total of 0 switches
			// to equal shares below.
			float totalFlexGrow = 0;
			for (int i = 0; i < itemCount; i++)
				totalFlexGrow += getFlexGrowOrMinimum(items.get(i), config);
			final FlexItem lastItem = items.get(itemCount - 1);
			final int lineWidth = flexLine.getMainSize();
			// Leftover main space is the line size minus where the last item ends, so
			// positionLines must have set offsets first; a 200 line whose last item sits at 100
			// with size 40 and margin 10 leaves 50.
			final int contentWidth = lastItem.getMainSize()
					+ lastItem.getMainMargin();
			final int extraSpace = lineWidth
					- (lastItem.getMainOffset() + contentWidth);
			int nextX = 0;
			for (int i = 0; i < itemCount; i++)
			{
				final FlexItem item = items.get(i);
				final float flexGrow = getFlexGrowOrMinimum(item, config);
				final int alignment = resolveItemGravity(item, config);
				final int newWidth;
				// A zero total splits the leftover evenly (50 over 2 items is 25 each); otherwise
				// each gets its weight's share, so weights 1 and 3 of 50 round to 13 and 38.
				if (totalFlexGrow == 0f)
					newWidth = extraSpace / itemCount;
				else
					newWidth = Math.round(flexGrow * extraSpace
							/ totalFlexGrow);
				final int itemSize = item.getMainSize() + item.getMainMargin();
				final int itemHeightWithMargin = item.getCrossSize()
						+ item.getCrossMargin();
				// The item's slot is its size with margin plus its share, across the full line
				// cross size; gravity places it inside, so with LEFT the share becomes space after
				// the item.
				final Rect parentRect = new Rect();
				parentRect.left = nextX;
				parentRect.right = itemSize + newWidth + nextX;
				parentRect.top = 0;
				parentRect.bottom = flexLine.getCrossSize();
				final Rect childRect = new Rect();
				Gravity.apply(alignment, itemSize, itemHeightWithMargin,
						parentRect, childRect);
				// nextX holds only the shares handed out so far, so adding the placed left to the
				// existing offset shifts the item past earlier shares; margins are then taken back
				// out of the placed size.
				item.setMainOffset(item.getMainOffset() + childRect.left);
				item.setCrossOffset(childRect.top);
				item.setMainSize(childRect.width() - item.getMainMargin());
				item.setCrossSize(childRect.height() - item.getCrossMargin());
				nextX += newWidth;
			}

		}
	}

	/**
	 * measureSpec is compared as a mode: EXACTLY uses size, AT_MOST caps the content size at size,
	 * and UNSPECIFIED or any other value uses the content size; AT_MOST 300 with content 420 gives
	 * 300.
	 */
	public static int resolveMeasuredSize(final int measureSpec,
			final int size, final int contentSize)
	{
		int result = 0;
		switch (measureSpec)
		{
		case View.MeasureSpec.EXACTLY:
			result = size;
			break;
		case View.MeasureSpec.AT_MOST:
			result = Math.min(contentSize, size);
			break;
		case View.MeasureSpec.UNSPECIFIED:
			result = contentSize;
			break;
		default:
			result = contentSize;
		}
		return result;
	}

	private static float getFlexGrowOrMinimum(final FlexItem item,
			final FlexContainerConfig config)
	{
		return item.hasFlexGrow() ? item.getFlexGrow() : config
				.getMinimumSize();
	}

	private static int resolveItemGravity(final FlexItem item,
			final FlexContainerConfig config)
	{
		final int containerGravity = config.getContentGravity();
		// Nonzero item flags take precedence over container gravity; any axis still empty after
		// resolving is filled from the resolved container gravity, then defaults to LEFT and TOP.
		int gravity = item == null || !item.hasFlags() ? containerGravity
				: item.getFlags();
		gravity = resolveGravity(gravity, config);
		final int resolvedContainerGravity = resolveGravity(containerGravity, config);

		if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0)
		{
			gravity |= (resolvedContainerGravity & Gravity.HORIZONTAL_GRAVITY_MASK);
		}

		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
		{
			gravity |= (resolvedContainerGravity & Gravity.VERTICAL_GRAVITY_MASK);
		}

		if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0)
		{
			gravity |= Gravity.LEFT;
		}

		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
		{
			gravity |= Gravity.TOP;
		}

		return gravity;
	}

	public static int resolveGravity(final int gravity,
			final FlexContainerConfig config)
	{
		int result = gravity;

		// column direction (1): swap the horizontal and vertical gravity bits
		if (config.getFlexDirection() == 1)
		{
			// Gravity keeps horizontal bits in the low four bits and vertical bits in the next
			// four, so shifting swaps the axes (LEFT becomes TOP); gravity with the
			// relative-direction bit set is not swapped.
			if ((result & Gravity.RELATIVE_LAYOUT_DIRECTION) == 0)
			{
				result = ((result & Gravity.HORIZONTAL_GRAVITY_MASK) << 4)
						| ((result & Gravity.VERTICAL_GRAVITY_MASK) >> 4);
			}
		}

		// right-to-left (1): mirror left and right gravity
		if (config.getLayoutDirection() == 1)
		{
			if ((result & Gravity.RELATIVE_LAYOUT_DIRECTION) != 0)
			{
				// Horizontal bits are cleared and rebuilt mirrored, so START, which carries LEFT's
				// bits, ends up with RIGHT's.
				int newGravity = result & ~Gravity.HORIZONTAL_GRAVITY_MASK;

				newGravity |= (result & Gravity.LEFT) == Gravity.LEFT ? Gravity.RIGHT : 0;
				newGravity |= (result & Gravity.RIGHT) == Gravity.RIGHT ? Gravity.LEFT : 0;

				result = newGravity;
			}
		}
		return result;
	}

	public static void collectLines(final List<FlexItem> flexItems,
			final List<FlexLine> flexLines, final FlexContainerConfig config)
	{
		// A first line is created up front, so an empty item list still yields one empty line;
		// flexLines is appended to, not cleared.
		FlexLine currentLine = new FlexLine(config);
		flexLines.add(currentLine);
		for (int i = 0, size = flexItems.size(); i < size; i++)
		{
			final FlexItem flexItem = flexItems.get(i);

			// A break comes from the item's wrapBefore flag, or, with wrapping on, from a
			// non-empty line that this item would overflow; a first item never wraps by size even
			// if it overflows on its own.
			boolean requireNewLine = flexItem.isWrapBefore()
					|| (config.isWrapping() && !currentLine.getItems().isEmpty()
							&& !currentLine.willFitItem(flexItem));
			
			if (requireNewLine)
			{
				currentLine = new FlexLine(config);
				// column direction and right-to-left: new lines go first
				if (config.getFlexDirection() == 1
						&& config.getLayoutDirection() == 1)
				{
					flexLines.add(0, currentLine);
				}
				else
				{
					flexLines.add(currentLine);
				}
			}
			// If the flex direction is row
			if (config.getFlexDirection() == 0
					&& config.getLayoutDirection() == 1)
			{
				// Add the item to the first in the current line(rtl)
				currentLine.addItemAt(0, flexItem);
			}
			else
			{
				// Default : Normal non-reversed behavior
				currentLine.addItem(flexItem);
			}
		}
	}

}
