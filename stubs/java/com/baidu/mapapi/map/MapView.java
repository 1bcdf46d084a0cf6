// Stand-in for the Baidu map SDK's MapView. No tiles: a plain View that draws its BaiduMap's
// markers, location dot and info window in Web Mercator pixels around the map centre, pans on drag
// and hands touches, marker taps and status changes to the map's listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only redraws, while the SDK's onResume also resumes map rendering.
     */
    public void onResume() {
        invalidate();
    }

    /**
     * Empty here, while the SDK's MapView pauses map rendering in onPause.
     */
    public void onPause() {
    }

    /**
     * Only removes overlays, while the SDK's onDestroy releases the whole map.
     */
    public void onDestroy() {
        map.clear();
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static PointF toWorld(LatLng p, float zoom) {
        double size = worldSize(zoom);
        double sin = Math.sin(Math.toRadians(p.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new PointF((float) ((p.longitude + 180) / 360 * size), (float) y);
    }

    private PointF toScreen(LatLng p) {
        PointF c = toWorld(map.status.target, map.status.zoom);
        PointF w = toWorld(p, map.status.zoom);
        return new PointF(w.x - c.x + getWidth() / 2f, w.y - c.y + getHeight() / 2f);
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSize(map.status.zoom);
        PointF c = toWorld(map.status.target, map.status.zoom);
        double wx = c.x + x - getWidth() / 2f;
        double wy = c.y + y - getHeight() / 2f;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(lat, wx / size * 360 - 180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat colour stands in for the SDK's map tiles, which this stub never loads.
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        if (map.myLocationEnabled && map.myLocationData != null) {
            PointF p = toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            // The halo is a fixed 30 px and ignores accuracy and direction, while the SDK sizes
            // its accuracy circle from accuracy.
            paint.setColor(Color.argb(0x40, 0x20, 0x80, 0xff));
            canvas.drawCircle(p.x, p.y, 30, paint);
            paint.setColor(Color.rgb(0x20, 0x80, 0xff));
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).position != null) {
                Marker marker = (Marker) overlay;
                PointF p = toScreen(marker.position);
                Drawable icon = marker.icon == null ? null : marker.icon.getDrawable(getResources());
                if (icon != null) {
                    canvas.save();
                    canvas.translate(p.x, p.y);
                    icon.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p.x, p.y - 12, 12, paint);
                }
            }
        }
        InfoWindow info = map.infoWindow;
        if (info != null && info.view != null) {
            View v = info.view;
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            PointF p = toScreen(info.position);
            canvas.save();
            canvas.translate(p.x - v.getMeasuredWidth() / 2f, p.y - v.getMeasuredHeight() + info.yOffset);
            v.draw(canvas);
            canvas.restore();
        }
    }

    /** The marker under the point, topmost first, or null. */
    private Marker markerAt(float x, float y) {
        for (int i = map.overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = map.overlays.get(i);
            if (!(overlay instanceof Marker) || ((Marker) overlay).position == null) {
                continue;
            }
            Marker marker = (Marker) overlay;
            PointF p = toScreen(marker.position);
            Drawable icon = marker.icon == null ? null : marker.icon.getDrawable(getResources());
            Rect r = icon != null ? icon.getBounds() : new Rect(-12, -24, 12, 0);
            if (r.contains(Math.round(x - p.x), Math.round(y - p.y))) {
                return marker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        // Only a one-finger drag pans here, with no pinch or double-tap zoom as the SDK's map has.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    if (map.statusListener != null) {
                        map.statusListener.onMapStatusChangeStart(map.status);
                    }
                }
                if (dragging) {
                    LatLng target = fromScreen(getWidth() / 2f - (event.getX() - lastX),
                            getHeight() / 2f - (event.getY() - lastY));
                    map.status = new MapStatus(target, map.status.zoom);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    if (map.statusListener != null) {
                        map.statusListener.onMapStatusChange(map.status);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (map.statusListener != null) {
                        map.statusListener.onMapStatusChangeFinish(map.status);
                    }
                } else {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker == null || map.markerClickListener == null
                            || !map.markerClickListener.onMarkerClick(marker)) {
                        // A tap that no marker listener takes becomes performClick here, while the
                        // SDK reports map taps to its map click listener.
                        performClick();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
