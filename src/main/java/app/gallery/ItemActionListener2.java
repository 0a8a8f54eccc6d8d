/*
 * Handles grid taps and long presses for the fragment that ran the LoadFilesTask, reaching all of
 * that fragment's state through loadTask.outer. In selection mode, a tap or long press toggles the
 * item. Otherwise a tap closes any leftover action mode and opens the full-screen viewer, and a
 * long press first starts selection mode.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.gb.statussave.FullImageGallery;

import java.util.ArrayList;

public final class ItemActionListener2 implements StoryGalleryAdapter.ItemListener {
    public final StoryFragment.LoadFilesTask loadTask;

    @Override
    public final void onItemClick(View view, int position) {
        if (this.loadTask.outer.inSelectionMode) {
            this.loadTask.outer.toggleSelection(position);
        } else {
            if (this.loadTask.outer.actionMode != null) {
                this.loadTask.outer.actionMode.finish();
            }

            try {
                // The shared-element name "statusimage" pairs the tapped view with the viewer's
                // view of the same transition name. Any exception from building the options or
                // starting the viewer shows a toast instead.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.loadTask.outer.getActivity(), view, "statusimage");
                Intent intent = new Intent(this.loadTask.outer.getActivity(), FullImageGallery.class);
                intent.putExtra("position_image", position);
                this.loadTask.outer.getActivity().startActivity(intent, options.toBundle());
            } catch (Exception error) {
                Toast.makeText(this.loadTask.outer.getActivity(), "can' t open please try later", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public final void onItemLongClick(int position) {
        if (!this.loadTask.outer.inSelectionMode) {
            this.loadTask.outer.selectedFiles = new ArrayList<>();
            this.loadTask.outer.inSelectionMode = true;
            if (this.loadTask.outer.actionMode == null) {
                // The action mode has to exist before toggleSelection below, because that method
                // does nothing while actionMode is null.
                this.loadTask.outer.actionMode = this.loadTask.outer.getActivity().startActionMode(this.loadTask.outer.actionCallback);
            }
        }

        this.loadTask.outer.toggleSelection(position);
    }

    public ItemActionListener2(StoryFragment.LoadFilesTask loadTask) {
        this.loadTask = loadTask;
    }
}
