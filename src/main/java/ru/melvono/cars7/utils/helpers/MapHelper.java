/*
 * Static helpers for a Mapbox map: geometry helpers (a world-sized ring, a bounding-box centre,
 * spherical and flat-earth point offsets, initial bearing) and animators that drive style layers,
 * annotation symbols and GeoJSON sources frame by frame. Every animation is a ValueAnimator whose
 * update listener writes the current fraction into map properties, so the map changes only while
 * that listener runs. Animations start as soon as they are built and hold no state in the class,
 * so calls can overlap and a later call does not cancel an earlier one. An optional
 * AnimatorListenerAdapter is attached before start, so callers learn when an animation ends.
 */
package ru.melvono.cars7.utils.helpers;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapHelper {

    /**
     * Mean Earth radius in metres; computeOffset divides by it, so its distance argument is in
     * metres.
     */
    private static final double EARTH_RADIUS = 6371009;

    /**
     * Returns a new closed ring of nine points that runs around the world's edge, inset 0.01
     * degrees from the poles and the antimeridian; the first and last points are equal, and the
     * zero-longitude and zero-latitude points split each long edge in two.
     */
    public static List<Point> createOuterBounds() {
        return new ArrayList<Point>() {
            {
                add(Point.fromLngLat(-180 + 0.01f, 90 - 0.01f));
                add(Point.fromLngLat(-180 + 0.01f, 0));
                add(Point.fromLngLat(-180 + 0.01f, -90 + 0.01f));
                add(Point.fromLngLat(0, -90 + 0.01f));
                add(Point.fromLngLat(180 - 0.01f, -90 + 0.01f));
                add(Point.fromLngLat(180 - 0.01f, 0));
                add(Point.fromLngLat(180 - 0.01f, 90 - 0.01f));
                add(Point.fromLngLat(0, 90 - 0.01f));
                add(Point.fromLngLat(-180 + 0.01f, 90 - 0.01f));
            }
        };
    }

    /**
     * Returns the centre of the bounding box, not the area centroid: latitudes and longitudes are
     * sorted separately and the midpoint of each min and max is taken. For latitudes 10, 20 and 14
     * the result latitude is 10 + (20 - 10) / 2 = 15. An empty list fails at get(0).
     */
    public static LatLng getCenterPolygon(List<LatLng> latLngs) {

        List<Double> latdata = new ArrayList<>();
        List<Double> lngdata = new ArrayList<>();

        for (int i = 0; i < latLngs.size(); i++) {
            latdata.add(latLngs.get(i).getLatitude());
            lngdata.add(latLngs.get(i).getLongitude());
        }

        Collections.sort(latdata);
        Collections.sort(lngdata);

        double y1 = latdata.get(0);
        double y2 = latdata.get(latdata.size() - 1);
        double x1 = lngdata.get(0);
        double x2 = lngdata.get(lngdata.size() - 1);

        double dY = (y2 - y1) / 2;
        double dX = (x2 - x1) / 2;

        y1 += (dY);
        x1 += (dX);

        return new LatLng(y1, x1);
    }

    /**
     * Wraps the single layer in a list and defers to the list overload, so both share one animator
     * setup.
     */
    public static void animLayerAlpha(float from, float to, int duration, int startDelay, SymbolLayer layer, AnimatorListenerAdapter listener) {
        List<SymbolLayer> list = new ArrayList<>();
        list.add(layer);

        animLayerAlpha(from, to, duration, startDelay, list, listener);
    }

    /**
     * Fades icon opacity from from to to over duration ms after startDelay, applying each frame's
     * value to every non-null layer in the list; nulls are skipped rather than failing.
     */
    public static void animLayerAlpha(float from, float to, int duration, int startDelay, List<SymbolLayer> layers, AnimatorListenerAdapter listener) {
        ValueAnimator alphaValueAnimator = ObjectAnimator.ofFloat(from, to);
        alphaValueAnimator.setDuration(duration);
        alphaValueAnimator.setStartDelay(startDelay);
        alphaValueAnimator.addUpdateListener(animator -> {
            Float alpha = (Float) animator.getAnimatedValue();
            for (SymbolLayer lay : layers) {
                if (lay != null)
                    lay.setProperties(PropertyFactory.iconOpacity(alpha));
            }
        });

        if (listener != null){
            alphaValueAnimator.addListener(listener);
        }
        alphaValueAnimator.start();
    }

    /**
     * Over a fixed 250 ms, isBig grows icon size 0 to 1 while the vertical offset moves from
     * offset to offset minus delta; otherwise size shrinks 1 to 0 and the offset moves to offset
     * plus delta. scale only feeds delta. Example: offset -20, scale 5 gives delta 15, so a
     * growing icon ends at offset -35.
     */
    public static void animScaleAndPosition(boolean isBig, float offset, float scale, SymbolLayer locationLayer, AnimatorListenerAdapter listener) {
        float delta = Math.abs(Math.abs(offset) - Math.abs(scale));

        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animator -> {
            float value = (float) animator.getAnimatedValue();
            if (isBig) {
                locationLayer.setProperties(PropertyFactory.iconSize(value));
                locationLayer.setProperties(PropertyFactory.iconOffset(new Float[]{0f, offset - delta * value}));
            } else {
                locationLayer.setProperties(PropertyFactory.iconSize(1 - value));
                locationLayer.setProperties(PropertyFactory.iconOffset(new Float[]{0f, offset + delta * value}));
            }
        });

        if (listener != null) {
            valueAnimator.addListener(listener);
        }

        valueAnimator.start();
    }

    /**
     * Pops the icon size from from to to and back: repeat count 1 with REVERSE plays the range
     * forward then backward, each leg 300 ms, so the layer ends at from size.
     */
    public static void animScale(float from, float to, int duration, int startDelay, SymbolLayer layer) {
        ValueAnimator popAnimator      = ObjectAnimator.ofFloat(from, to);
        popAnimator.setRepeatCount(1);
        popAnimator.setRepeatMode(ValueAnimator.REVERSE);
        popAnimator.setDuration(300);
        popAnimator.setStartDelay(startDelay);
        popAnimator.addUpdateListener(animator -> {
            Float alpha = (Float) animator.getAnimatedValue();
            if (layer != null)
                layer.setProperties(PropertyFactory.iconSize(alpha));
        });
        popAnimator.start();
    }

    /**
     * Symbol setters change only the object, so each frame collects the non-null markers after
     * setting opacity and pushes them to the SymbolManager with update; without that call nothing
     * on the map changes.
     */
    public static void animAlpha(float from, float to, int duration, int startDelay, List<Symbol> markers, SymbolManager symbolManager,
                                  AnimatorListenerAdapter listener) {
        ValueAnimator alphaValueAnimator = ObjectAnimator.ofFloat(from, to);
        alphaValueAnimator.setDuration(duration);
        alphaValueAnimator.setStartDelay(startDelay);
        alphaValueAnimator.addUpdateListener(animator -> {
            float alpha = (float) animator.getAnimatedValue();

            List<Symbol> list = new ArrayList<>();

            for (Symbol marker : markers) {
                if (marker != null){
                    marker.setIconOpacity(alpha);
                    list.add(marker);
                }
            }

            symbolManager.update(list);
        });

        if (listener != null){
            alphaValueAnimator.addListener(listener);
        }
        alphaValueAnimator.start();
    }

    /**
     * Puts the single symbol in a one-element list and uses the list overload, which sizes and
     * offsets symbols with the same 250 ms curve as the layer version.
     */
    public static void animScaleAndPosition(boolean isBig, float offset, float scale, Symbol symbol, SymbolManager symbolManager, AnimatorListenerAdapter listener) {
        animScaleAndPosition(isBig, offset, scale, new ArrayList<Symbol>(){{add(symbol);}}, symbolManager, listener);
    }

    /**
     * Every entry is dereferenced without a null check, and the whole list, not a filtered copy,
     * is passed to symbolManager.update each frame.
     */
    private static void animScaleAndPosition(boolean isBig, float offset, float scale, List<Symbol> marker, SymbolManager symbolManager, AnimatorListenerAdapter listener) {
        float delta = Math.abs(Math.abs(offset) - Math.abs(scale));

        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animator -> {
            float value = (float) animator.getAnimatedValue();

            if (isBig) {
                float offs = offset - delta * value;
                for (Symbol mark: marker) {
                    mark.setIconSize(value);
                    mark.setIconOffset(new PointF(0, offs));
                }
            } else {
                float s = 1 - value;
                float offs = offset + delta * value;
                for (Symbol mark: marker) {
                    mark.setIconSize(s);
                    mark.setIconOffset(new PointF(0, offs));
                }
            }

            symbolManager.update(marker);
        });

        if (listener != null) {
            valueAnimator.addListener(listener);
        }

        valueAnimator.start();
    }

    /**
     * Draws the route twice in sequence: each animator reveals a growing prefix of points as a
     * LineString, first into source, then into source2. AnimatorSet.setDuration(1600) replaces
     * each child's 800 ms, so each pass lasts 1600 ms and the whole set 3200 ms.
     */
    public static void animRoute(final List<Point> points, final GeoJsonSource source, final GeoJsonSource source2) {

        ValueAnimator lineAnimator1 = ValueAnimator.ofFloat(0, 1);
        lineAnimator1.setDuration(800);
        lineAnimator1.setInterpolator(new DecelerateInterpolator());
        lineAnimator1.addUpdateListener(valueAnimator -> {
            List<Point> park     = new ArrayList<>();

            float aFloat = (float) valueAnimator.getAnimatedValue();
            // Prefix length is truncated, so with 10 points at fraction 0.35 the line holds 3
            // points, and only fraction 1 shows all of them.
            int   end    = (int) (points.size() * aFloat);

            for (int i = 0; i < end; i++) {
                park.add(points.get(i));
            }

            // Update the source with the new geometry.
            source.setGeoJson(FeatureCollection.fromFeature(Feature
                    .fromGeometry(LineString.fromLngLats(park))));

        });

        ValueAnimator lineAnimator2 = ValueAnimator.ofFloat(0, 1);
        lineAnimator2.setDuration(800);
        lineAnimator2.setInterpolator(new DecelerateInterpolator());
        lineAnimator2.addUpdateListener(valueAnimator -> {
            List<Point> park     = new ArrayList<>();

            float aFloat = (float) valueAnimator.getAnimatedValue();
            int   end    = (int) (points.size() * aFloat);

            for (int i = 0; i < end; i++) {
                park.add(points.get(i));
            }

            source2.setGeoJson(FeatureCollection.fromFeature(Feature
                    .fromGeometry(LineString.fromLngLats(park))));

        });

        AnimatorSet s = new AnimatorSet();
        s.setDuration(1600);
        s.playSequentially(lineAnimator1, lineAnimator2);
        s.start();
    }

    /**
     * Great-circle destination: moves from by distance metres along heading degrees clockwise from
     * north, working in radians on the unit sphere and converting back to degrees. Heading 0
     * changes only the latitude.
     */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        distance /= EARTH_RADIUS;
        heading = Math.toRadians(heading);
        double fromLat = Math.toRadians(from.getLatitude());
        double fromLng = Math.toRadians(from.getLongitude());
        double cosDistance = Math.cos(distance);
        double sinDistance = Math.sin(distance);
        double sinFromLat = Math.sin(fromLat);
        double cosFromLat = Math.cos(fromLat);
        double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading);
        double dLng = Math.atan2(
                sinDistance * cosFromLat * Math.sin(heading),
                cosDistance - sinFromLat * sinLat);
        return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    }

    /**
     * Radian and degree converters used by getCoordinate and getBearing.
     */
    private static double degreesToRadians(double degrees) {
        return degrees * Math.PI / 180.0;
    }

    private static double radiansToDegrees(double radians) {
        return radians * 180 / Math.PI;
    }

    // Shifts the point by 10 metres in the direction given by the angle m (degrees)
    public static Point getCoordinate(Point coordinate, double m) {

        // Flat-earth approximation: the angle is counter-clockwise from east, cosine feeding
        // longitude and sine latitude. Metres become degrees at 110540 m per degree of latitude
        // and 111320 m times cos(latitude) per degree of longitude; m = 90 adds about 0.0000905
        // degrees of latitude.
        double lat = coordinate.latitude();
        double lng = coordinate.longitude();

        double dLng = 10 * Math.cos(degreesToRadians(m));
        double dLat = 10 * Math.sin(degreesToRadians(m));

        double dY = dLat / 110540.0;
        double dX = dLng / (Math.cos(Math.PI * lat / 180.0) * 111320.0);

        lat += dY;
        lng += dX;

        return Point.fromLngLat(lng, lat);
    }

    /**
     * Initial great-circle bearing in degrees from atan2, so the result lies between -180 and 180,
     * 0 being north and 90 east. From (0, 0) to longitude 1 on the equator the x term is 0 and the
     * result is 90.
     */
    public static double getBearing(Point start, Point end) {
        double startLat = degreesToRadians(start.latitude());
        double startLng = degreesToRadians(start.longitude());
        double endLat = degreesToRadians(end.latitude());
        double endLng = degreesToRadians(end.longitude());
        double dLon = endLng - startLng;
        return radiansToDegrees(Math.atan2(Math.sin(dLon) * Math.cos(endLat),
                Math.cos(startLat) * Math.sin(endLat) - Math.sin(startLat) * Math.cos(endLat) * Math.cos(dLon)));
    }
}
