/*
 * Handles taps on StoryAdapter cells for the fragment held by a StatusFragment2.LoadStatusTask. A
 * long press starts multi-select and the fragment's action mode, then toggles the cell. A plain
 * tap toggles while multi-select is on; otherwise it ends any action mode and opens
 * FullVideoThumbnail through the fragment helper's showAdThenStart. The name passed along is taken
 * from the adapter's stories list.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.gb.statussave.FullVideoThumbnail;

import java.util.ArrayList;

public final class ThumbnailSelectListener implements StoryAdapter.ItemListener {
    @Override
    public void onItemLongClick(int position) {

        // Only the first long press resets selectedFiles and starts the action mode; later ones
        // just toggle.
        if (!listener.fragment.isMultiSelect) {

            listener.fragment.selectedFiles = new ArrayList<>();

            listener.fragment.isMultiSelect = true;

            if (listener.fragment.actionMode != null) {

            } else {
                listener.fragment.actionMode = listener.fragment.getActivity().startActionMode(listener.fragment.actionCallback);
            }
        }

        listener.fragment.toggleSelection(position);

    }

    /**
     * Every action goes through this task's fragment field; the task object itself is used for
     * nothing else.
     */
    public final StatusFragment2.LoadStatusTask listener;

    public ThumbnailSelectListener(StatusFragment2.LoadStatusTask statusTask) {
        listener = statusTask;
    }

    /**
     * With multi-select on, a tap only toggles; otherwise it opens the cell full screen.
     */
    @Override
    public void onItemClick(View v, final int position) {
        if (listener.fragment.isMultiSelect) {
            listener.fragment.toggleSelection(position);
        } else {

            if (listener.fragment.actionMode != null) {
                listener.fragment.actionMode.finish();
            }


            try {

                ActivityOptionsCompat sceneTransition = ActivityOptionsCompat.makeSceneTransitionAnimation(listener.fragment.getActivity(), v, "statusimage");
                Intent intent = new Intent(listener.fragment.getActivity(), FullVideoThumbnail.class);
                intent.putExtra("position_video", position);
                // The name comes from the name field of adapter.stories at the tapped position, so
                // that list must line up with the position.
                intent.putExtra("name_video", listener.fragment.adapter.stories.get(position).name);
                listener.fragment.helper.showAdThenStart(listener.fragment.getActivity(), intent, sceneTransition.toBundle());
            } catch (Exception e) {
                // Any failure while building or starting the intent shows a toast instead.
                Toast.makeText(listener.fragment.getActivity(), "can' t open please try later", Toast.LENGTH_LONG).show();
            }
        }
    }
}
