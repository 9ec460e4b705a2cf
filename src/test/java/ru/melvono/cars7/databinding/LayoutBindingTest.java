/*
 * Inflates layouts in a bare AppCompatActivity and checks that their generated bindings find their
 * views. Data-binding layouts are listed from the generated mapper's private tag table, read by
 * reflection. Each one is inflated with DataBindingUtil, and every public instance View field or
 * nested binding field must be set. For ButterKnife, the source tree is scanned first, so each
 * generated _ViewBinding file must have a row in BUTTERKNIFE. Then each listed class is bound
 * against each of its layouts.
 */
package ru.melvono.cars7.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import butterknife.ButterKnife;
import ru.melvono.cars7.DataBinderMapperImpl;
import ru.melvono.cars7.R;

/**
 * Every layout the app binds inflates with every view its binding needs: the 47 data-binding
 * layouts through DataBindingUtil, and each ButterKnife target's layout through ButterKnife.bind.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Each ButterKnife target (ru.melvono.cars7.ui.*) and the layouts the code binds it to. */
    private static final Object[][] BUTTERKNIFE = {
            {"controllers.menu.InsuranceController", R.layout.controller_insurance},
            {"controllers.menu.MenuInsuranceController", R.layout.controller_menu_insurance},
            {"controllers.login.ChatController", R.layout.controller_chat},
            {"controllers.login.PhotoController", R.layout.controller_photo},
            {"controllers.main.LegalInfoController", R.layout.controller_legal_info},
            {"controllers.main.InfoController", R.layout.controller_info},
            {"dialog.DatePickerDialog", R.layout.dialog_datepicker},
            {"dialog.ProgressDialog", R.layout.dialog_progress},
            {"dialog.MessageDialog", R.layout.dialog_message},
            {"custom_views.WindowInfo", R.layout.window_info},
            {"custom_views.WarmView", R.layout.warm_view},
            {"custom_views.Snowflake", R.layout.snowflake},
            {"custom_views.NotificationView", R.layout.notification_view},
            {"bottom_sheet.BottomSheetNotification", R.layout.bottom_sheet_notification},
            {"bottom_sheet.BottomSheetEmail", R.layout.bottom_sheet_email},
            {"bottom_sheet.BottomSheetOrder", R.layout.bottom_sheet_order},
            {"bottom_sheet.BottomSheetPhoto", R.layout.bottom_sheet_photo},
            {"adapters.CancelAdapter$CancelViewHolder", R.layout.item_cancel},
            {"adapters.CommentAdapter$CommentViewHolder", R.layout.item_comment},
            {"adapters.CertificationAdapter$CertificationViewHolder", R.layout.item_certification},
            {"adapters.ChatAdapter$ChatViewHolder", R.layout.item_send, R.layout.item_received},
            {"adapters.TripAdapter$TripViewHolder", R.layout.item_trip},
            {"adapters.TripAdapter$LoadViewHolder", R.layout.item_load},
            {"adapters.PriceAdapter$PriceViewHolder", R.layout.item_price},
            {"adapters.KeyboardAdapter$KeyboardViewHolder", R.layout.item_keyboard},
    };

    /** Not in the manifest, so it runs with the application's theme (AppTheme). */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void everyDataBindingLayoutBindsAllItsViews() throws Exception {
        // sKeys is a static map in the generated lookup class, keyed by layout tag. Reading it
        // lists every data-binding layout without naming any, and the count of 47 fails the test
        // when a layout is added or removed.
        Field keys = Class.forName(DataBinderMapperImpl.class.getName() + "$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        DataBinderMapper mapper = new DataBinderMapperImpl();
        Map<?, ?> tags = (Map<?, ?>) keys.get(null);
        assertEquals(47, tags.size());
        for (Object tag : tags.keySet()) {
            // The mapper turns a tag into its layout resource id.
            int layout = mapper.getLayoutId((String) tag);
            // The layout is inflated against a FrameLayout without being attached, so its root
            // gets layout params from a real parent.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layout, new FrameLayout(activity), false);
            assertNotNull(tag + " gives no binding", binding);
            // The fields are read from the binding's superclass, because the generated
            // implementation extends the class that declares the view fields. Included layouts
            // appear there as ViewDataBinding fields.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                boolean bound = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                if (bound && Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(tag + ": no view for " + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void everyButterKnifeTargetFindsItsViews() throws Exception {
        // The Unsafe instance is read from its private static field and later used to create
        // target objects without running any constructor.
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        Set<String> listed = new HashSet<>();
        // Each row becomes a path, for example "adapters.ChatAdapter$ChatViewHolder" becomes
        // "ru/melvono/cars7/ui/adapters/ChatAdapter$ChatViewHolder".
        for (Object[] row : BUTTERKNIFE) listed.add("ru/melvono/cars7/ui/" + row[0].toString().replace('.', '/'));
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // The substring drops the 14 characters of "src/main/java/" and the 17 characters of
            // "_ViewBinding.java", leaving the same form as the listed paths.
            files.map(Path::toString).filter(f -> f.endsWith("_ViewBinding.java"))
                    .forEach(f -> assertTrue(f + " not listed", listed.contains(f.substring(14, f.length() - 17))));
        }
        for (Object[] row : BUTTERKNIFE) {
            Class<?> type = Class.forName("ru.melvono.cars7.ui." + row[0]);
            // Rows can have more than one layout, as ChatViewHolder does with item_send and
            // item_received. Each layout gets its own fresh parent.
            for (int i = 1; i < row.length; i++) {
                FrameLayout parent = new FrameLayout(activity);
                // attachToRoot is true, so the layout's views become children of parent, which is
                // where ButterKnife looks for them.
                LayoutInflater.from(activity).inflate((Integer) row[i], parent, true);
                // A plain object of the target's class: the binding sets its fields and listeners
                // and throws on any view it needs but the layout lacks.
                assertNotNull(ButterKnife.bind(unsafe.allocateInstance(type), parent));
            }
        }
    }
}
