// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws a style plainly (a flat background, fills, lines and symbol icons from the style's
 * images, bottom layer first, then the user's location dot) and finds the features at a point.
 * Property values are constants, "{property}" tokens in icon names, or ["get", key] expressions.
 */
final class MapRenderer {

    private static final int BACKGROUND = Color.rgb(236, 232, 224);
    private static final float HIT_DP = 10;
    private static final Pattern TOKEN = Pattern.compile("\\{([^}]*)\\}");

    private final MapboxMap map;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    MapRenderer(MapboxMap map, float density) {
        this.map = map;
        this.density = density;
    }

    void draw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        Style style = map.getStyle();
        if (style == null) return;
        // Only GeoJSON sources and only fill, line and symbol-icon layers are drawn. Mapbox also
        // draws tiled sources, background layers, other layer types such as circles, and text
        // labels, all of which this stub leaves out.
        for (Layer layer : style.getLayers()) {
            for (Feature feature : features(style, layer)) {
                if (layer instanceof FillLayer) drawFill(canvas, layer, feature);
                else if (layer instanceof LineLayer) drawLine(canvas, layer, feature);
                else if (layer instanceof SymbolLayer) drawSymbol(canvas, style, layer, feature);
            }
        }
        LocationComponent component = map.getLocationComponent();
        Location location = component.getLastKnownLocation();
        if (component.isLocationComponentEnabled() && location != null) {
            PointF p = project(location.getLongitude(), location.getLatitude());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 9 * density, paint);
            paint.setColor(component.getForegroundColor());
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    /** Point features of the layer whose icon covers the point or that lie within a few dp of it, nearest first. */
    List<Feature> featuresAt(Style style, Layer layer, PointF point) {
        List<Feature> hits = new ArrayList<>();
        List<Float> distances = new ArrayList<>();
        for (Feature feature : features(style, layer)) {
            // Only Point features can be hit here. Mapbox also returns line and polygon features
            // rendered under the point.
            if (!(feature.geometry() instanceof Point)) continue;
            Point geometry = (Point) feature.geometry();
            PointF p = project(geometry.longitude(), geometry.latitude());
            float distance = (float) Math.hypot(p.x - point.x, p.y - point.y);
            boolean hit = distance <= HIT_DP * density;
            if (!hit && layer instanceof SymbolLayer) {
                RectF icon = iconRect(style, layer, feature, p);
                hit = icon != null && icon.contains(point.x, point.y);
            }
            if (hit) {
                int i = 0;
                while (i < distances.size() && distances.get(i) <= distance) i++;
                hits.add(i, feature);
                distances.add(i, distance);
            }
        }
        return hits;
    }

    private static List<Feature> features(Style style, Layer layer) {
        // A source that is not a GeoJsonSource yields no features, so its layers draw nothing and
        // are never hit, unlike Mapbox, which renders tiled sources too.
        Source source = style.getSource(layer.getSourceId());
        return source instanceof GeoJsonSource ? ((GeoJsonSource) source).querySourceFeatures(null)
                : Collections.<Feature>emptyList();
    }

    private void drawFill(Canvas canvas, Layer layer, Feature feature) {
        if (!(feature.geometry() instanceof Polygon)) return;
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        for (List<Point> ring : ((Polygon) feature.geometry()).coordinates()) addPath(path, ring, true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color(layer, "fill-color", feature, number(layer, "fill-opacity", feature, 1)));
        canvas.drawPath(path, paint);
    }

    private void drawLine(Canvas canvas, Layer layer, Feature feature) {
        Geometry geometry = feature.geometry();
        Path path = new Path();
        if (geometry instanceof LineString) {
            addPath(path, ((LineString) geometry).coordinates(), false);
        } else if (geometry instanceof Polygon) {
            for (List<Point> ring : ((Polygon) geometry).coordinates()) addPath(path, ring, true);
        } else {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(number(layer, "line-width", feature, 1) * density);
        paint.setStrokeCap("round".equals(value(layer, "line-cap", feature)) ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStrokeJoin("round".equals(value(layer, "line-join", feature)) ? Paint.Join.ROUND : Paint.Join.MITER);
        paint.setColor(color(layer, "line-color", feature, number(layer, "line-opacity", feature, 1)));
        canvas.drawPath(path, paint);
    }

    private void drawSymbol(Canvas canvas, Style style, Layer layer, Feature feature) {
        if (!(feature.geometry() instanceof Point)) return;
        Bitmap image = image(style, layer, feature);
        float size = number(layer, "icon-size", feature, 1);
        float opacity = number(layer, "icon-opacity", feature, 1);
        if (image == null || size <= 0 || opacity <= 0) return;
        Point geometry = (Point) feature.geometry();
        PointF p = project(geometry.longitude(), geometry.latitude());
        float[] offset = offset(layer, feature);
        float angle = number(layer, "icon-rotate", feature, 0);
        if ("map".equals(value(layer, "icon-rotation-alignment", feature))) {
            angle -= (float) map.getCameraPosition().bearing;
        }
        canvas.save();
        canvas.translate(p.x, p.y);
        canvas.rotate(angle);
        canvas.translate(offset[0] * density * size, offset[1] * density * size);
        canvas.scale(size, size);
        paint.setAlpha(Math.round(Math.min(1, opacity) * 255));
        canvas.drawBitmap(image, -image.getWidth() / 2f, -image.getHeight() / 2f, paint);
        canvas.restore();
    }

    private RectF iconRect(Style style, Layer layer, Feature feature, PointF p) {
        Bitmap image = image(style, layer, feature);
        float size = number(layer, "icon-size", feature, 1);
        if (image == null || size <= 0) return null;
        float[] offset = offset(layer, feature);
        float cx = p.x + offset[0] * density * size;
        float cy = p.y + offset[1] * density * size;
        float halfW = image.getWidth() * size / 2;
        float halfH = image.getHeight() * size / 2;
        return new RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }

    private void addPath(Path path, List<Point> points, boolean close) {
        for (int i = 0; i < points.size(); i++) {
            PointF p = project(points.get(i).longitude(), points.get(i).latitude());
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        if (close) path.close();
    }

    private PointF project(double longitude, double latitude) {
        return map.getProjection().toScreenLocation(new LatLng(latitude, longitude));
    }

    private static Bitmap image(Style style, Layer layer, Feature feature) {
        Object name = value(layer, "icon-image", feature);
        return name == null ? null : style.getImage(name.toString());
    }

    private static float[] offset(Layer layer, Feature feature) {
        Object value = value(layer, "icon-offset", feature);
        if (value instanceof Float[] && ((Float[]) value).length == 2) {
            Float[] offset = (Float[]) value;
            return new float[]{offset[0], offset[1]};
        }
        return new float[]{0, 0};
    }

    private static float number(Layer layer, String name, Feature feature, float fallback) {
        Object value = value(layer, name, feature);
        if (value instanceof Number) return ((Number) value).floatValue();
        if (value instanceof String) {
            try {
                return Float.parseFloat((String) value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    private static int color(Layer layer, String name, Feature feature, float opacity) {
        Object value = value(layer, name, feature);
        int color = Color.BLACK;
        if (value != null) {
            try {
                color = ColorUtils.rgbaToColor(value.toString());
            } catch (RuntimeException e) {
                color = Color.BLACK;
            }
        }
        int alpha = Math.round(Color.alpha(color) * Math.max(0, Math.min(1, opacity)));
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /** The property's value for the feature: a constant, an icon name with tokens filled in, or a "get". */
    private static Object value(Layer layer, String name, Feature feature) {
        PropertyValue<?> property = layer.getProperty(name);
        if (property == null) return null;
        Object value = property.value;
        if (value instanceof Expression) {
            Object[] expression = ((Expression) value).toArray();
            // Of all expression kinds, only ["get", key] is read here. Any other expression yields
            // null, so the property falls back to its default (for example colour black, width 1),
            // whereas Mapbox evaluates every expression kind.
            if (!"get".equals(expression[0]) || !feature.hasNonNullValueForProperty((String) expression[1])) return null;
            return fromJson(feature.getProperty((String) expression[1]));
        }
        if (value instanceof String && "icon-image".equals(name)) {
            Matcher matcher = TOKEN.matcher((String) value);
            StringBuffer result = new StringBuffer();
            while (matcher.find()) {
                JsonElement element = feature.getProperty(matcher.group(1));
                String text = element != null && element.isJsonPrimitive() ? element.getAsString() : "";
                matcher.appendReplacement(result, Matcher.quoteReplacement(text));
            }
            matcher.appendTail(result);
            return result.toString();
        }
        return value;
    }

    private static Object fromJson(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            Float[] values = new Float[array.size()];
            for (int i = 0; i < values.length; i++) values[i] = array.get(i).getAsFloat();
            return values;
        }
        if (!element.isJsonPrimitive()) return null;
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isNumber()) return primitive.getAsNumber();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        return primitive.getAsString();
    }
}
