/*
 * A Runnable that reorders owner.overlays by owner.comparator. It copies the list to an array,
 * sorts the array, clears the list and re-adds every item in sorted order. Any Throwable is passed
 * to ErrorReporter rather than thrown.
 */
package unnamed;

import java.util.Arrays;

class OverlaySorter implements Runnable
{
    final OverlayManager owner;

    OverlaySorter (OverlayManager overlaymanager)
    {
        owner = overlaymanager;
    }

    public synchronized void run()
    {
        try
        {
            Object aobj[] = owner.overlays.toArray();
            Arrays.sort(aobj, owner.comparator);
            owner.overlays.clear();
            int i = aobj.length;
            for(int j = 0; j < i; j++)
            {
                Object obj = aobj[j];
                owner.overlays.add((OverlayItem2)obj);
            }
        }
        catch(Throwable throwable)
        {
            ErrorReporter.report(throwable, "MapOverlayImageView", "changeOverlayIndex");
        }
    }
}
