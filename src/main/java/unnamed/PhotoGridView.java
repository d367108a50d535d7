/*
 * A scrollable grid that shows either the private or the public photo set of the current user and
 * handles adding and deleting photos. Child 0 of the grid is the add button. Children 1 onward are
 * PhotoTile views tagged with PhotoItem objects, in the same order as the shared UserMgr list. An
 * upload runs in steps: the gallery callback fills pendingPaths, startUpload sends each file, the
 * UploadResultEvent handler collects results, one add request registers all ids, and the
 * add-result event inserts the tiles. A delete sends the selected ids and removes tiles only when
 * the delete-result event arrives. The constructor registers the view on the default EventBus, so
 * unregisterEvents must be called when the view is discarded.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Event.PhotoAddPhotosPrivateResultEvent;
import com.draberio.jianai360.Event.PhotoAddPhotosPublicResultEvent;
import com.draberio.jianai360.Event.PhotoDelPhotosPrivateResultEvent;
import com.draberio.jianai360.Event.PhotoDelPhotosPublicResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.PhotoViewActivity;
import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;
import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoGridView extends ScrollView {
    /**
     * One photo cell: the image fills the cell and a 25 dp check box sits in the top-right corner,
     * shown only while editing. Taps go to PhotoTileClickListener and long presses to
     * PhotoTileLongClickListener.
     */
    class PhotoTile extends RelativeLayout {
        BannerPhotoView image;
        View checkMark;
        boolean selected = false, editing = false;

        PhotoTile(UploadPhotoActivity activity, String path) {
            super(activity);

            image = new BannerPhotoView(activity, path);
            addView(image, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            checkMark = new View(activity);
            checkMark.setBackgroundResource(R.drawable.ic_checkbox_blank);
            int itemSize = DisplayUtil.dpToPx(25);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(itemSize, itemSize);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
            addView(checkMark, rlp);

            setOnClickListener(new PhotoTileClickListener(this, PhotoGridView.this));
            setOnLongClickListener(new PhotoTileLongClickListener(this, PhotoGridView.this));
        }

        /**
         * The grid is told before the check box is redrawn, so selectedCount stays in step with
         * every toggle.
         */
        void toggleSelected() {
            selected = !selected;
            onTileSelectionChanged(this, selected);
            checkMark.setBackgroundResource(selected ? R.drawable.ic_checkbox_marked : R.drawable.ic_checkbox_blank);
        }
        void setEditing(boolean editing) {
            this.editing = editing;
            checkMark.setVisibility(editing ? VISIBLE : GONE);
        }
        /**
         * Resets the flag without notifying the grid, so the caller must reset selectedCount
         * itself, as setEditMode does.
         */
        void clearSelection() {
            selected = false;
            checkMark.setBackgroundResource(R.drawable.ic_checkbox_blank);
        }
    }

    /**
     * uploadedCount counts the successful upload results of the current batch. uploadResults holds
     * those results in arrival order and is sized to pendingPaths.
     */
    int uploadedCount;
    UploadResultEvent[] uploadResults;

    UploadPhotoActivity activity;
    FormLayout photoGrid;
    FormLayout.FormLayoutParams tileLayoutParams;
    View addButton;
    boolean isPrivate;
    public int selectedCount = 0;
    /**
     * This is the same list object as UserMgr.privatePhotos or publicPhotos, so adding to it also
     * changes the shared list.
     */
    ArrayList<PhotoItem> photoItems;
    public boolean editMode = false;
    PhotoSourcePanel actionDialog = null;
    /**
     * The file the camera writes to. Its name differs between private and public grids, so the two
     * grids never write the same file.
     */
    String tempPhotoPath;

    public PhotoGridView(final UploadPhotoActivity activity, boolean isPrivate) {
        super(activity);

        this.setVerticalScrollBarEnabled(false);
        this.setScrollBarSize(0);
        this.activity = activity;
        this.isPrivate = isPrivate;

        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);

        TextView hintView = TextStyles.createTextView(activity, 46, "");
        if (isPrivate) {
            hintView.setText("每张私密照每被查看一次您将获得3金币收益，可累积。要性感，但别太暴露，否则会被删除哦，审核通过的照片才能正常展示");
        }
        else {
            hintView.setText("须本人照片，露出漂亮脸蛋，别太暴露，否则无法通过审核");
        }
        hintView.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(12));
        hintView.setBackgroundColor(Color.parseColor("#a9b7de"));
        container.addView(hintView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        photoGrid = new FormLayout(activity);
        container.addView(photoGrid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The qualified unnamed.PhotoTile names the top-level helper class, not this file's inner
        // PhotoTile, and sizes a three-column layout. The bottom padding is 10 dp minus the item
        // padding.
        photoGrid.setPadding(unnamed.PhotoTile.getContainerLeftPadding(), DisplayUtil.dpToPx(10),
                unnamed.PhotoTile.calcItemPadding(activity, 3), DisplayUtil.dpToPx(10) - unnamed.PhotoTile.calcItemPadding(activity, 3));
        // One params object is shared by every cell, so the add button and all tiles get the same
        // square size and gap margins.
        tileLayoutParams = new FormLayout.FormLayoutParams(unnamed.PhotoTile.calcItemWidth(activity, 3),
                unnamed.PhotoTile.calcItemWidth(activity, 3));
        tileLayoutParams.rightMargin = tileLayoutParams.bottomMargin = unnamed.PhotoTile.calcItemGap(activity, 3);

        // the add button always stays the first child of the grid
        addButton = new View(activity);
        addButton.setOnClickListener(addClickListener);
        addButton.setBackgroundResource(R.drawable.add_pic);
        photoGrid.addView(addButton, tileLayoutParams);

        // Tiles are added in list order, so child i holds list item i - 1.
        photoItems = isPrivate ? UserMgr.privatePhotos : UserMgr.publicPhotos;
        for (PhotoItem item : photoItems) {
            PhotoTile tile = new PhotoTile(activity, item.photo_small);
            photoGrid.addView(tile, tileLayoutParams);
            tile.setTag(item);
            tile.setEditing(false);
        }

        tempPhotoPath = ActivityBase.tempDir + File.separator + (isPrivate ? "tmp_photo_private.jpg" : "tmp_photo_public.jpg");
        EventBus.getDefault().register(this);
    }

    /**
     * Each toggle adds or removes one: three selections followed by one deselection leave 2. The
     * activity receives the new count each time.
     */
    void onTileSelectionChanged(PhotoTile tile, boolean selected) {
        selectedCount += selected ? 1 : -1;
        activity.updateEditEnabled(selectedCount);
    }

    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when the constructor attaches it to the add button.
     */
    View.OnClickListener addClickListener = new AddPhotoClickListener(this);

    /**
     * The tile's position indexes an array built from the same shared list. For a public grid only
     * the large-photo URLs are passed.
     */
    void openPhoto(PhotoTile tile) {
        if (isPrivate)
            PrivatePhotoViewActivity.start(activity, UserMgr.currentUser.uid, UserMgr.privatePhotos.toArray(new PhotoItem[UserMgr.privatePhotos.size()]), indexOfTile(tile));
        else
            PhotoViewActivity.start(activity, PhotoItem.extractBigPhotos(UserMgr.publicPhotos.toArray(new PhotoItem[UserMgr.publicPhotos.size()])), indexOfTile(tile));
    }

    void startEditWithTile(PhotoTile tile) {
        activity.setEditMode(true);
        tile.toggleSelected();
    }

    // position among the photo tiles, skipping the add button at index 0
    int indexOfTile(PhotoTile tile) {
        // A tile at child 3 gives 2; a tile that is not found gives 0.
        for (int i = 1; i < photoGrid.getChildCount(); i++) {
            if (tile == photoGrid.getChildAt(i))
                return i - 1;
        }
        return 0;
    }

    /**
     * The array is sized by selectedCount, so that count must equal the number of tiles whose
     * selected flag is set.
     */
    public int[] getSelectedPhotoIds() {
        int[] ids = new int[selectedCount];

        int count = 0;
        for (int i = 1; i < photoGrid.getChildCount(); i++) {
            PhotoTile tile = (PhotoTile) photoGrid.getChildAt(i);
            if (tile.selected) {
                ids[count++] = ((PhotoItem)tile.getTag()).photo_id;
            }
        }

        return ids;
    }

    /**
     * Removes each selected photo from the shared list and its tile from the grid, then resets the
     * count to 0 and reports it to the activity.
     */
    public void deleteSelectedLocally() {
        for (int i = 1; i < photoGrid.getChildCount(); i++) {
            PhotoTile tile = (PhotoTile)photoGrid.getChildAt(i);
            if (tile.selected) {
                PhotoItem photo = (PhotoItem)tile.getTag();
                if (isPrivate)
                    UserMgr.privatePhotos.remove(photo);
                else
                    UserMgr.publicPhotos.remove(photo);
                photoGrid.removeView(tile);
                // Removing a child shifts later children down by one, so the index steps back to
                // recheck the same slot. With selections at children 2 and 3, child 3 moves to 2
                // and would otherwise be skipped.
                i--;
            }
        }

        selectedCount = 0;
        activity.updateEditEnabled(selectedCount);
    }

    /**
     * This only sends the request. The tiles stay until the matching delete-result event arrives
     * and calls deleteSelectedLocally.
     */
    public void submitDelete() {
        int[] ids = getSelectedPhotoIds();
        activity.showLoading();
        if (isPrivate)
            UserMgr.PhotoDelPhotosPrivate(ids);
        else
            UserMgr.PhotoDelPhotosPublic(ids);
    }

    /**
     * Does nothing when the mode is unchanged. Entering shows every tile's check box, and leaving
     * clears every tile's selection and hides the box. Both directions reset selectedCount to 0.
     */
    public void setEditMode(boolean value) {
        if (this.editMode != value) {
            this.editMode = value;
            if (value) {
                selectedCount = 0;
                for (int i = 1; i < photoGrid.getChildCount(); i++) {
                    ((PhotoTile)photoGrid.getChildAt(i)).setEditing(true);
                }
            }
            else {
                selectedCount = 0;
                for (int i = 1; i < photoGrid.getChildCount(); i++) {
                    PhotoTile tile = (PhotoTile)photoGrid.getChildAt(i);
                    tile.clearSelection();
                    tile.setEditing(false);
                }
            }
        }
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Local paths of the current upload batch, in the order they were chosen; null when no batch
     * is running.
     */
    String[] pendingPaths;

    /**
     * pendingPaths must be set before this is called. Each file is sent separately, with 2 for a
     * private grid and 1 for a public one, and each result arrives later as an UploadResultEvent.
     */
    void startUpload() {
        activity.showLoadingDialog("正在上传...");
        uploadedCount = 0;
        uploadResults = new UploadResultEvent[pendingPaths.length];
        for (String path : pendingPaths)
            UploadManager.UploadCommon(isPrivate ? 2 : 1, path);
    }

    @Subscribe
    public void onEventMainThread(UploadResultEvent event) {
        // Both grids and any other upload receive these events, so only events whose path belongs
        // to this grid's batch are handled.
        boolean checked = false;

        if (pendingPaths != null && pendingPaths.length > 0) {
            for (String str : pendingPaths) {
                if (str.equals(event.path)) {
                    checked = true;
                    break;
                }
            }
        }
        if (!checked)
            return;

        if (event.isSuccess()) {
            // The third argument says whether the local file lies under the temp directory, where
            // tempPhotoPath is placed.
            FileCache.getInstance().cacheFileOp(event.url, event.path, event.path.startsWith(ActivityBase.tempDir));
            uploadResults[uploadedCount] = event;
            uploadedCount++;

            // once every file is uploaded, register the ids in the original selection order
            if (uploadedCount == pendingPaths.length) {
                // Results can arrive in any order, so ids are matched back to paths. For example,
                // pendingPaths [a, b] with results arriving as b (id 7) then a (id 5) gives ids
                // [5, 7].
                int[] ids = new int[uploadedCount];
                for (int i = 0; i < uploadedCount; i++) {
                    for (int j = 0; j < uploadedCount; j++) {
                        if (uploadResults[j].path.equals(pendingPaths[i])) {
                            ids[i] = uploadResults[j].id;
                            break;
                        }
                    }
                }
                if (isPrivate)
                    UserMgr.PhotoAddPhotosPrivate(ids);
                else
                    UserMgr.PhotoAddPhotosPublic(ids);
            }
        }
        else {
            // One failure ends the batch: clearing pendingPaths makes later results for this batch
            // be ignored, and no add request is sent.
            activity.hideLoadingDialog();
            pendingPaths = null;
            uploadResults = null;
            activity.showTip(event.GetMsg());
        }
    }

    /**
     * Each path, in selection order, is inserted at list index 0 and grid child 1, so the last
     * photo chosen ends up first. With paths [a, b] the grid becomes add button, b, a. New tiles
     * follow the grid's current edit mode.
     */
    void addUploadedPhotos() {
        for (int i = 0; i < pendingPaths.length; i++) {
            for (int j = 0; j < uploadedCount; j++) {
                if (uploadResults[j].path.equals(pendingPaths[i])) {
                    PhotoItem photoItem = new PhotoItem(uploadResults[j].id, true, uploadResults[j].url, uploadResults[j].url);
                    photoItems.add(0, photoItem);
                    PhotoTile tile = new PhotoTile(activity, photoItem.photo_small);
                    photoGrid.addView(tile, 1, tileLayoutParams);
                    tile.setTag(photoItem);
                    tile.setEditing(editMode);
                    break;
                }
            }
        }

        pendingPaths = null;
        uploadResults = null;
    }

    /**
     * Both grids receive every add and delete result, so each handler acts only for its own kind
     * of grid and hides the loading dialog before anything else.
     */
    @Subscribe
    public void onEventMainThread(PhotoAddPhotosPrivateResultEvent event) {
        if (isPrivate) {
            activity.hideLoadingDialog();
            if (event.isSuccess())
                addUploadedPhotos();
            else
                activity.showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(PhotoDelPhotosPrivateResultEvent event) {
        if (isPrivate) {
            activity.hideLoadingDialog();
            if (event.isSuccess())
                deleteSelectedLocally();
            else
                activity.showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(PhotoDelPhotosPublicResultEvent event) {
        if (!isPrivate) {
            activity.hideLoadingDialog();
            if (event.isSuccess())
                deleteSelectedLocally();
            else
                activity.showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(PhotoAddPhotosPublicResultEvent event) {
        if (!isPrivate) {
            activity.hideLoadingDialog();
            if (event.isSuccess())
                addUploadedPhotos();
            else
                activity.showTip(event.GetMsg());
        }
    }
}
