/*
 * Lays out CheckTile options three to a row and limits how many can be marked. Each tile's
 * ChoiceClickListener toggles its mark and calls refreshSelection. refreshSelection recounts
 * through getSelectedIndices, disables the unmarked tiles once the limit is reached, and reports
 * the selection to the listener.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

/**
 * 多选按钮组
 */
public class ChoiceGroup extends FormLayout {

    String[] labels;
    int maxSelected;
    CheckTile[] items;
    SelectionListener listener = null;

    public interface SelectionListener {
        public void onSelectionChanged(int[] selectedEntries);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public ChoiceGroup(ActivityBase activity, String[] labels, int maxSelectable, int[] selectedEntries) {
        this(activity, labels, maxSelectable, selectedEntries, 12, 16);
    }

    public ChoiceGroup(ActivityBase activity, String[] labels, int maxSelectable, int[] selectedEntries, int sidePadding, int horizontalSpace) {
        super(activity);
        this.labels = labels;
        this.maxSelected = maxSelectable;
        items = new CheckTile[labels.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = new CheckTile(activity, labels[i], true);
            items[i].setOnClickListener(new ChoiceClickListener(this, i));
        }
        // Screen width, less both side paddings and two gaps, split three ways; with the defaults
        // 12 and 16, 56 dp is taken off before dividing.
        int itemWidth = (activity.getScreenSize().x - DisplayUtil.dpToPx(sidePadding * 2 + horizontalSpace * 2)) / 3;
        // Right padding is half the side padding, integer-divided: 12 gives 6.
        setPadding(DisplayUtil.dpToPx(sidePadding), 0, DisplayUtil.dpToPx(sidePadding / 2), 0);
        for (int i = 0; i < items.length; i++) {
            FormLayoutParams param = new FormLayoutParams(itemWidth, DisplayUtil.dpToPx(32.0F));
            param.bottomMargin = DisplayUtil.dpToPx(10.0F);
            // Tiles 2, 5, 8 and so on close a group of three and get no right gap.
            if (i % 3 != 2) {
                param.rightMargin = DisplayUtil.dpToPx(horizontalSpace);
            }
            addView(items[i], param);
        }
        // Each entry must be a valid label index, or the array access throws; a repeated entry
        // just marks the same tile again.
        for (int entry : selectedEntries) {
            items[entry].setMarkVisible(true);
        }
        // The listener is still null at this point, so this first refresh only applies the enable
        // rule and notifies no one.
        refreshSelection();
    }

    public int[] getSelectedIndices() {
        int count = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i].isMarked()) {
                count++;
            }
        }
        // Counting first gives an exact-size array filled in ascending index order; it is empty
        // when nothing is marked.
        int[] selectedItems = new int[count];
        int selectedIndex = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i].isMarked()) {
                selectedItems[selectedIndex] = i;
                selectedIndex++;
            }
        }
        return selectedItems;
    }

    void refreshSelection() {
        int[] selectedIndices = getSelectedIndices();
        // With maxSelected 0, every unmarked tile is disabled from the start. Marked tiles are
        // left as they are, so they can still be clicked to unmark.
        boolean muteOthers = selectedIndices.length >= maxSelected;
        for (int i = 0; i < items.length; i++) {
            if (!items[i].isMarked()) {
                items[i].setEnabled(!muteOthers);
            }
        }
        if (listener != null) {
            listener.onSelectionChanged(selectedIndices);
        }
    }

}
