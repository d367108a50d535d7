/*
 * Forwards the greeting picked in the GreetingChooser to the panel's onGiftSelected; the choice is
 * dropped while no listener is set.
 */
package unnamed;

class GiftSelectCallback implements GreetingChooser.OnGreetingSelectedListener {
    final InviteClickListener parent;

    GiftSelectCallback(InviteClickListener inviteClickListener) {
        parent = inviteClickListener;
    }

    @Override
    public void onSelected(int greeting) {
        if (parent.owner.listener != null) {
            parent.owner.listener.onGiftSelected(greeting);
        }
    }
}
