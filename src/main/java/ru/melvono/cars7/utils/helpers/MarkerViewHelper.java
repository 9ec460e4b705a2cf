/*
 * Builds map marker images: each method inflates a layout, binds data into its text views and
 * renders the view to a Bitmap through ViewHelper.createDrawableFromView. The car marker also
 * picks a background via CarHelper and, for style 1, enlarges the container before rendering,
 * since the size must be final when the bitmap is drawn.
 */
package ru.melvono.cars7.utils.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mapbox.geojson.Feature;

import java.util.Locale;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.ObjectMap;

public class MarkerViewHelper {

	/**
	 * Data comes from item when it is non-null; otherwise object supplies the brand and icon while
	 * fuel and transmission use fixed texts, so object must be non-null whenever item is null.
	 */
	public static Bitmap createCustomMarkerCar(Context context, Device item, ObjectMap object, int style) {
		Bitmap     bitmap;
		float      density = ViewHelper.getDensity(context);
		String     icon;

		LayoutInflater   mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View             rootView = mInflater.inflate(R.layout.window_car, null);
		TextView         txtTitle = rootView.findViewById(R.id.txt_title);
		TextView         txtTransmission = rootView.findViewById(R.id.transmission);
		TextView         txtFuel = rootView.findViewById(R.id.fuel);
		ConstraintLayout bg = rootView.findViewById(R.id.bg_container);

		if (item != null) {
			txtTitle.setText(item.getTradeMark());
			// %d needs an integer fuel value; 75 renders as "75%".
			txtFuel.setText(String.format(Locale.getDefault(), "%d%%", item.getFuel()));
			txtTransmission.setText(item.getTypeTransmission());
			icon = item.getIcon();
		} else {
			txtTitle.setText(object.getMTradeMark());
			txtFuel.setText("100%");
			txtTransmission.setText("Автомат");
			icon = object.getMTypeIcon();
		}


		// The background depends on both the icon key and the style, so the same car looks
		// different per style.
		bg.setBackgroundResource(CarHelper.getResourceBg(icon, style));

		// Style 1 measures the container unconstrained, then adds 30 dp of height and 12 dp of
		// width, with padding of 30 dp on top; at density 2 that is 60 extra pixels of height. The
		// cast needs the container's parent to be a RelativeLayout, or it throws
		// ClassCastException.
		if (style == 1){
			bg.measure(0, 0);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg.getLayoutParams();
			params.height = (int) (bg.getMeasuredHeight() + 30 * density);
			params.width = (int) (params.width + 12 * density);
			bg.setLayoutParams(params);
			bg.setPadding((int) (4 * density), (int) (30 * density), (int) (12 * density), (int) (8 * density));
		}

		bitmap = ViewHelper.createDrawableFromView(context, rootView);

		return bitmap;
	}


	/**
	 * Fills name, time and address from the feature's "title", "time" and "address" string
	 * properties.
	 */
	public static Bitmap createCustomMarkerFuel(Context context, Feature item) {
		Bitmap     bitmap;

		LayoutInflater   mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View             rootView = mInflater.inflate(R.layout.window_fuel, null);
		TextView         txtName = rootView.findViewById(R.id.txt_name);
		TextView         txtTime = rootView.findViewById(R.id.txt_time);
		TextView         txtAddress = rootView.findViewById(R.id.txt_address);

		txtName.setText(item.getStringProperty("title"));
		txtTime.setText(item.getStringProperty("time"));
		txtAddress.setText(item.getStringProperty("address"));

		bitmap = ViewHelper.createDrawableFromView(context, rootView);

		return bitmap;
	}

	/**
	 * isCar picks both the label and the format: cars divide metres by 1000 and show one decimal
	 * (1500 gives "1.5" in a dot-decimal locale), while walking truncates value to whole minutes,
	 * so 7.9 shows 7.
	 */
	public static Bitmap createCustomMarkerDistance(Context context, float value, boolean isCar) {
		Bitmap     bitmap;

		LayoutInflater   mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View             rootView = mInflater.inflate(R.layout.window_distance, null);
		TextView         title = rootView.findViewById(R.id.title_distance);
		TextView         txtDistance = rootView.findViewById(R.id.txt_distance);

		if (isCar){
			title.setText("Расстояние: ");
		} else {
			title.setText("Пешком: ");
		}

		if (isCar){
			String format = String.format(Locale.getDefault(), "%.1f %s", value / 1000f, "км");
			txtDistance.setText(format);
		} else {
			String format = String.format(Locale.getDefault(), "%d %s", (int) value, "мин");
			txtDistance.setText(format);
		}

		bitmap = ViewHelper.createDrawableFromView(context, rootView);

		return bitmap;
	}

	/**
	 * Renders the location layout as is, with no data bound.
	 */
	public static Bitmap createCustomMarkerLocation(Context context) {
		Bitmap     bitmap;

		LayoutInflater   mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View             rootView = mInflater.inflate(R.layout.window_location, null);

		bitmap = ViewHelper.createDrawableFromView(context, rootView);

		return bitmap;
	}
}
