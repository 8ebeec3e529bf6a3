/*
 * Customises the Tencent map SDK's DefaultClusterRenderer, which calls the two onBefore hooks
 * while it builds each marker's options. A lone item gets the pin drawable; a cluster of two or
 * more gets a bitmap that countBadge draws at render time. The context kept at construction is
 * what countBadge uses later to resolve the badge colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.tellerex.mall.jixiang.R;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;

/**
 * Draws the shops of the shop picker's map: a single shop as the shop pin, a group of shops as a
 * round badge with their count.
 */
public class ShopClusterRenderer extends DefaultClusterRenderer<LatLngClusterItem> {

    /**
     * Kept because countBadge resolves R.color.primary through it on every cluster render.
     */
    private final Context context;

    public ShopClusterRenderer(Context context, TencentMap map, ClusterManager<LatLngClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(LatLngClusterItem item, MarkerOptions markerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_point));
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<LatLngClusterItem> cluster, MarkerOptions markerOptions) {
        int size = cluster.getSize();
        // A cluster of one, or an empty one, falls back to the plain pin, so no badge reading "1"
        // is drawn.
        if (size <= 1) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_point));
            return;
        }
        // The count also becomes the marker's title.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(countBadge(size)))
                .title(String.valueOf(size));
    }

    /** A filled circle in the primary colour with the count in white. */
    private Bitmap countBadge(int count) {
        // 36dp in pixels, e.g. 108px at 3x density; the bitmap is square, so a circle of radius
        // diameter/2 fills it edge to edge.
        int diameter = SizeUtils.dp2px(36);
        Bitmap bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setColor(ContextCompat.getColor(context, R.color.primary));
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, circle);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextSize(SizeUtils.sp2px(14));
        text.setTextAlign(Paint.Align.CENTER);
        // ascent is negative and descent positive, so subtracting their average from the centre
        // lowers the baseline until the digits sit centred; with ascent -40 and descent 10 the
        // baseline lands 15px below the centre.
        float baseline = diameter / 2f - (text.descent() + text.ascent()) / 2f;
        canvas.drawText(String.valueOf(count), diameter / 2f, baseline, text);
        return bitmap;
    }
}
