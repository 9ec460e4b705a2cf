/*
 * Drives PhotoAdapter inside a horizontal RecyclerView in a bare activity, with a null controller,
 * and checks both its lists and its view holders. addItem's second argument picks the list a photo
 * joins, and removeItem takes an index and a list code. The helper copies one upload answer: it
 * adds the head of the loading list to the failed list (2) or the uploaded list (3), then removes
 * that head.
 */
package ru.melvono.cars7.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import ru.melvono.cars7.ui.controllers.main.CameraController;

/**
 * The camera screen's photo strip, driven as CameraController drives it: a photo goes to the shown
 * and loading lists, and each upload answer moves the oldest loading photo to failed or uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAdapterTest {

    private static void uploadAnswer(PhotoAdapter adapter, boolean success) {
        // The head of the loading list is always the oldest photo still loading, so answers match
        // photos in the order they were added.
        adapter.addItem(adapter.getLoadPhotos().get(0), success ? 3 : 2);
        adapter.removeItem(0, 1);
    }

    private static PhotoAdapter.PhotoViewHolder holder(RecyclerView list, int position) {
        // The main looper is idled so pending layout passes run before a holder is looked up;
        // otherwise the position may have no holder yet.
        shadowOf(Looper.getMainLooper()).idle();
        return (PhotoAdapter.PhotoViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void keepsEachPhotoInTheListOfItsUploadStateAndShowsIt() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The cast picks the CameraController constructor overload for a null argument.
        PhotoAdapter adapter = new PhotoAdapter((CameraController) null);
        list.setAdapter(adapter);
        activity.setContentView(list);

        Bitmap first = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (Bitmap photo : Arrays.asList(first, second)) {
            adapter.addItem(photo, 1);
            adapter.addItem(photo, 0);
        }
        // The shown list puts the newest photo first, while the loading list keeps the order the
        // photos arrived in.
        assertEquals(Arrays.asList(second, first), adapter.getPhotos());
        assertEquals(Arrays.asList(first, second), adapter.getLoadPhotos());
        // Loading: a progress and no cross.
        assertEquals(View.VISIBLE, holder(list, 1).mProgress.getVisibility());
        assertEquals(View.GONE, holder(list, 1).mDelete.getVisibility());

        uploadAnswer(adapter, false);
        uploadAnswer(adapter, true);
        adapter.notifyDataSetChanged();
        assertTrue(adapter.getLoadPhotos().isEmpty());
        assertEquals(Collections.singletonList(first), adapter.getErrorPhotos());
        assertEquals(Collections.singletonList(second), adapter.getSuccessPhotos());
        // The first photo failed, and it sits at shown position 1. Its holder shows the error mark
        // and the delete cross and hides the progress, while position 0 (second, uploaded) shows
        // no error.
        PhotoAdapter.PhotoViewHolder failed = holder(list, 1);
        assertEquals(View.VISIBLE, failed.mError.getVisibility());
        assertEquals(View.GONE, failed.mProgress.getVisibility());
        assertEquals(View.VISIBLE, failed.mDelete.getVisibility());
        assertEquals(View.GONE, holder(list, 0).mError.getVisibility());

        // An index outside a list removes nothing.
        adapter.removeItem(5, 0);
        adapter.removeItem(-1, 2);
        // The item count follows the shown list, which still holds both photos.
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, adapter.getErrorPhotos().size());
    }
}
