/*
 * Stores a map projection and collects overlay listeners in copy-on-write lists. In these lists
 * each add copies the backing array, and each iteration sees a fixed snapshot.
 */
package unnamed;

import com.amap.api.mapcore2d.MapMessage;

import java.util.concurrent.CopyOnWriteArrayList;

class OverlayEventHub {
    private CopyOnWriteArrayList<OverlayItem> listeners = new CopyOnWriteArrayList();
    private CopyOnWriteArrayList<MapMessage> messages = new CopyOnWriteArrayList();

    MapProjection projection;

    public OverlayEventHub(MapProjection p) {
        this.projection = p;
    }

    public void addListener(OverlayItem listener) {
        this.listeners.add(listener);
    }
}
