/*
 * Click handler bound to one ChoiceGroup tile by index: it flips that tile's mark, then lets the
 * group recount and enable or mute the other tiles.
 */
package unnamed;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener
{
    final ChoiceGroup owner;
    final int index;

    ChoiceClickListener(ChoiceGroup owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v)
    {
        owner.items[index].setMarkVisible(!owner.items[index].isMarked());
        owner.refreshSelection();
    }
}
