/*
 * Collects the items of one flex line and keeps running totals as they are added: the main size
 * sums each item's size plus margins, and the cross size is the largest size plus margin.
 * willFitItem compares the running main size with the container's main size, which is how
 * collectLines decides to wrap. Offsets and sizes are later overwritten by the FlexLayoutUtil
 * positioning steps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FlexLine
{
	private final List<FlexItem> items = new ArrayList<FlexItem>();
	private final FlexContainerConfig config;
	private int mainSize;
	private int crossSize;
	private int startOffset;
	private int endOffset;

	public FlexLine(final FlexContainerConfig config)
	{
		this.config = config;
		startOffset = 0;
		endOffset = 0;
	}

	public void addItem(final FlexItem item)
	{
		addItemAt(items.size(), item);
	}

	public void addItemAt(int index, final FlexItem item)
	{
		items.add(index, item);
		// With no removal here, the totals only grow until a setter replaces them; items of 50+10
		// and 60+10 give a main size of 130.
		mainSize += item.getMainSize() + item.getMainMargin();
		crossSize = Math.max(crossSize,
				item.getCrossSize() + item.getCrossMargin());
	}

	/**
	 * An item fits when the line total plus its size and margins is at most the container main
	 * size; 130 plus 60 fits against 200 but not against 180.
	 */
	public boolean willFitItem(final FlexItem item)
	{
		int itemSize = mainSize + item.getMainSize() + item.getMainMargin();
		int endInset = config.getMainSize();
		return itemSize <= endInset;
	}

	public int getStartOffset()
	{
		return startOffset;
	}

	public void setStartOffset(int startOffset)
	{
		this.startOffset = startOffset;
	}

	public int getCrossSize()
	{
		return crossSize;
	}

	public int getMainSize()
	{
		return mainSize;
	}

	public int getEndOffset()
	{
		return endOffset;
	}

	public void setEndOffset(int endOffset)
	{
		this.endOffset = endOffset;
	}

	public List<FlexItem> getItems()
	{
		return items;
	}

	public void setCrossSize(int crossSize)
	{
		this.crossSize = crossSize;
	}

	public void setMainSize(int mainSize)
	{
		this.mainSize = mainSize;
	}

	/**
	 * Row direction reads endOffset as the main offset and startOffset as the cross offset; column
	 * direction swaps them.
	 */
	public int getMainOffset()
	{
		return config.getFlexDirection() == 0 ? endOffset
				: startOffset;
	}

	public int getCrossOffset()
	{
		return config.getFlexDirection() == 0 ? startOffset
				: endOffset;
	}
}
