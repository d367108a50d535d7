/*
 * Forwards every car selection change to InviteLetterInfoView.updateValidity, ignoring both
 * reported indices.
 */
package unnamed;

class CarPriceChangeListener implements CarSelectionView.SelectionListener {
    final InviteLetterInfoView owner;

    CarPriceChangeListener(InviteLetterInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int i, int j) {
        owner.updateValidity();
    }
}
