/*
 * Paged list of one user's track items. Pages are fetched through the track manager by offset and
 * limit, and rows are built or reused as track item views. After each data change every item gets
 * a timeStatus that marks where a new day or year begins.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.draberio.jianai360.Entity.TrackItem;
import com.draberio.jianai360.Module.TrackManager;
import com.draberio.jianai360.activity.track.UserTrackActivity;

import java.util.Date;

public class TrackListAdapter extends PagedListView<TrackItem, UserTrackItemView>
{
    UserTrackActivity activity;
    boolean showDelete;
    int userId;

    @Override
    public boolean hasCustomItemView()
    {
        return true;
    }

    @Override
    public UserTrackItemView bindItemView(View convertView, TrackItem trackItem)
    {
        UserTrackItemView row = null;

        // A recycled row is reused only when it is already a track item view; otherwise a new one
        // is made with this adapter's delete flag and user id.
        if (convertView != null && convertView instanceof UserTrackItemView)
            row = (UserTrackItemView)convertView;
        else
            row = new UserTrackItemView(activity, showDelete, userId);
        row.bind(trackItem);
        return row;
    }

    @Override
    public boolean isItemClickEnabled()
    {
        return false;
    }

    @Override
    public void onLoad(int offset, int limit)
    {
        TrackManager.TrackList(userId, offset, limit);
    }

    public TrackListAdapter(UserTrackActivity activity, int userId, boolean showDelete)
    {
        super(activity);
        this.activity = activity;
        this.showDelete = showDelete;
        this.userId = userId;
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.WHITE);
        // Tells the base list to clear its items when it refreshes.
        setClearWhenRefresh(true);
    }

    // timeStatus: 1 = first item and dated today, 0 = later item of the same day,
    // 2 = new day in the same year, 3 = new year
    @Override
    public void onDataChanged()
    {
        // java.util.Date counts years from 1900 and months from 0, hence the adjustments. The
        // reference date starts as today and then moves to each item that begins a new day.
        Date now = new Date();
        int year = now.getYear() + 1900;
        int month = now.getMonth() + 1;
        int day = now.getDate();

        for (int i = 0; i < items.size(); i++)
        {
            TrackItem item = items.get(i);
            int cy = DateUtils.getYear2(item.dt_time);
            int cm = DateUtils.getMonth2(item.dt_time);
            int cd = DateUtils.getDayOfMonth(item.dt_time);

            // Example: today, with items dated today, today, yesterday, yesterday and a day last
            // year, gets statuses 1, 0, 2, 0, 3.
            if (cy == year && cm == month && cd == day)
            {
                if (i == 0)
                    item.timeStatus = 1;
                else
                    item.timeStatus = 0;
            }
            else
            {
                if (year != cy)
                    item.timeStatus = 3;
                else
                    item.timeStatus = 2;
                year = cy;
                month = cm;
                day = cd;
            }
        }
    }
}
