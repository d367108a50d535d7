/*
 * Nearby variant of the all-members search: it requests with tag 1 and handles only result events
 * whose tag is 1.
 */
package unnamed;

import com.draberio.jianai360.Module.FindFateMgr;
import com.draberio.jianai360.activity.ActivityBase;

class FateNearbySearchList extends FateSearchAllList{

    public FateNearbySearchList(ActivityBase activity){
        super(activity);
        requestTag = 1;
    }

    @Override
    public void onLoad(int start, int end) {
        FindFateMgr.searchFatesWithTag1(start == -1 ?0:this.endIndex, this.startIndex);
    }
}
