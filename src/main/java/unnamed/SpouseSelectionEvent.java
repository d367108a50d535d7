/*
 * Bus event carrying chosen trait indices from ExpectedSpouseActivity to InviteLetterInfoView.
 */
package unnamed;

public class SpouseSelectionEvent {
    int[] selectedIndices;
    public SpouseSelectionEvent(int[] s) {
        selectedIndices = s;
    }
}
