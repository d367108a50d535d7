/*
 * Wraps one child view with its width and height, margins, grow weight, gravity flags and computed
 * offsets for the flex layout. The main and cross accessors map to width or height, and to
 * horizontal or vertical margins, according to the shared config's current direction, so a
 * direction change re-reads the same fields along the other axis. FlexLine sums these values as
 * items are added, and FlexLayoutUtil writes offsets and sizes back after alignment.
 */
package unnamed;

import android.view.View;

public class FlexItem
{
	/**
	 * A negative weight means none is set, and the config's minimumSize is used instead; 0 counts
	 * as set.
	 */
	private float flexGrow;
	private final FlexContainerConfig config;
	private int mainOffset;
	/**
	 * Gravity bits for this item; 0 means the container gravity is used.
	 */
	private int flags;
	/**
	 * Makes collectLines start a new line before this item, even when wrapping is off.
	 */
	private boolean wrapBefore;
	private int width;
	private int height;
	private int crossOffset;
	private final View view;
	private int bottomMargin;
	private int rightMargin;
	private int topMargin;
	private int leftMargin;

	public FlexItem(final FlexContainerConfig config, final View view)
	{
		this.config = config;
		this.view = view;
	}

	public int getMainSize()
	{
		return config.getFlexDirection() == 0 ? width : height;
	}

	public void setMainSize(final int mainSize)
	{
		if (config.getFlexDirection() == 0)
		{
			this.width = mainSize;
		}
		else
		{
			this.height = mainSize;
		}
	}

	/**
	 * Row direction sums left and right margins (4 and 6 give 10); column direction sums top and
	 * bottom.
	 */
	public int getMainMargin()
	{
		return config.getFlexDirection() == 0 ? leftMargin
				+ rightMargin : topMargin + bottomMargin;
	}

	public int getCrossSize()
	{
		return config.getFlexDirection() == 0 ? height : width;
	}

	public void setCrossSize(final int crossSize)
	{
		if (config.getFlexDirection() == 0)
		{
			this.height = crossSize;
		}
		else
		{
			this.width = crossSize;
		}
	}

	public int getCrossMargin()
	{
		return config.getFlexDirection() == 0 ? topMargin
				+ bottomMargin : leftMargin + rightMargin;
	}

	public float getFlexGrow()
	{
		return flexGrow;
	}

	public void setFlexGrow(float flexGrow)
	{
		this.flexGrow = flexGrow;
	}

	public boolean hasFlexGrow()
	{
		return flexGrow >= 0.0f;
	}

	public int getMainOffset()
	{
		return mainOffset;
	}

	public void setMainOffset(int mainOffset)
	{
		this.mainOffset = mainOffset;
	}

	public boolean hasFlags()
	{
		return flags != 0;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public boolean isWrapBefore()
	{
		return wrapBefore;
	}

	public void setWrapBefore(boolean wrapBefore)
	{
		this.wrapBefore = wrapBefore;
	}

	public View getView()
	{
		return view;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getCrossOffset()
	{
		return crossOffset;
	}

	public void setCrossOffset(int crossOffset)
	{
		this.crossOffset = crossOffset;
	}

	public void setMargins(int leftMargin, int topMargin, int rightMargin,
			int bottomMargin)
	{
		this.leftMargin = leftMargin;
		this.topMargin = topMargin;
		this.rightMargin = rightMargin;
		this.bottomMargin = bottomMargin;
	}
	
	/**
	 * Maps the axis-relative offsets back to screen axes: in row direction the main offset is
	 * horizontal, in column direction the cross offset is, so this gives the horizontal offset and
	 * getCrossPosition the vertical one.
	 */
	public int getMainPosition() {
        return config.getFlexDirection() == 0 ? mainOffset : crossOffset;
    }
	public int getCrossPosition() {
        return config.getFlexDirection() == 0 ? crossOffset : mainOffset;
    }
}
