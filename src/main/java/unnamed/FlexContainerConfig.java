/*
 * Holds the container-wide settings of a flex-style layout: direction, layout direction, wrapping,
 * gravity, sizes, insets and the minimumSize value that FlexLayoutUtil uses as a grow weight for
 * items without one. The two direction setters clamp to 0 or 1. The main and cross size getters
 * and the inset getters swap their fields in column direction, so callers can work in main and
 * cross terms without checking the direction themselves.
 */
package unnamed;

import android.view.Gravity;

public class FlexContainerConfig
{
	private boolean wrapping;
	// 0 = row, 1 = column
	private int flexDirection = 0;
	private boolean reverseOrder = false;
	private float minimumSize = 0.0f;
	private int contentGravity = Gravity.TOP | Gravity.LEFT;
	private int secondarySize;
	private int primarySize;
	// 0 = left-to-right, 1 = right-to-left
	private int layoutDirection = 0;
	private int startInset;
	private int endInset;

	public FlexContainerConfig()
	{
		// Gravity is set to 0 here, replacing the TOP|LEFT field default; resolveItemGravity later
		// fills empty axes with LEFT and TOP.
		setFlexDirection(0);
		setReverseOrder(false);
		setMinimumSize(0.0f);
		setContentGravity(0);
		setLayoutDirection(0);
		setWrapping(true);
	}

	public int getFlexDirection()
	{
		return flexDirection;
	}

	public void setFlexDirection(int flexDirection)
	{
		// Any value other than 1 falls back to 0 (row), so 2 or -1 both become 0.
		switch (flexDirection)
		{
		case 1:
			this.flexDirection = flexDirection;
			break;
		default:
			this.flexDirection = 0;
		}
	}

	public boolean isReverseOrder()
	{
		return reverseOrder;
	}

	public void setReverseOrder(boolean reverseOrder)
	{
		this.reverseOrder = reverseOrder;
	}

	public float getMinimumSize()
	{
		return minimumSize;
	}

	public void setMinimumSize(float minimumSize)
	{
		// Negative values are raised to 0, so the fallback grow weight is never negative.
		this.minimumSize = Math.max(0f, minimumSize);
	}

	public int getContentGravity()
	{
		return contentGravity;
	}

	public void setContentGravity(int contentGravity)
	{
		this.contentGravity = contentGravity;
	}

	public int getLayoutDirection()
	{
		return layoutDirection;
	}

	public void setLayoutDirection(int layoutDirection)
	{
		switch (layoutDirection)
		{
		case 1:
			this.layoutDirection = layoutDirection;
			break;
		default:
			this.layoutDirection = 0;
			break;
		}
	}

	public void setPrimarySize(int primarySize)
	{
		this.primarySize = primarySize;
	}

	public void setSecondarySize(int secondarySize)
	{
		this.secondarySize = secondarySize;
	}

	/**
	 * In row direction primarySize is the main size; in column direction the two sizes swap roles.
	 */
	public int getMainSize()
	{
		return flexDirection == 0 ? primarySize : secondarySize;
	}

	public int getCrossSize()
	{
		return flexDirection == 0 ? secondarySize : primarySize;
	}

	public void setWrapping(boolean wrapping)
	{
		this.wrapping = wrapping;
	}

	public boolean isWrapping()
	{
		return wrapping;
	}

	public void setStartInset(int startInset)
	{
		this.startInset = startInset;
	}

	public void setEndInset(int endInset)
	{
		this.endInset = endInset;
	}

	/**
	 * Insets swap in column direction the same way the sizes do.
	 */
	public int getStartInset()
	{
		return flexDirection == 0 ? startInset : endInset;
	}

	public int getEndInset()
	{
		return flexDirection == 0 ? endInset : startInset;
	}
}
