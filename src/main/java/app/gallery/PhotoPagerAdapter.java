/*
 * Feeds a ViewPager with one zoomable PhotoView page per image, read either from content URIs in a
 * MediaItem list or from a File list depending on StatusHelper.isAndroid11OrHigher(). Each
 * constructor fills only one list and leaves the other empty, so the helper's answer must match
 * the constructor used; every override picks its list by that same test. instantiateItem() loads
 * the bitmap, adds the view and returns it as the page key, destroyItem() removes it, and
 * setPrimaryItem() shows the current item's name in the action bar.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

public final class PhotoPagerAdapter extends PagerAdapter {

    public ArrayList<File> files = new ArrayList<File>() ;
    public ArrayList<MediaItem> items = new ArrayList<MediaItem>();

    public Activity activity;

    public StatusHelper helper;

    public PhotoPagerAdapter(ArrayList<File> arrayList, Activity activity) {
        this.files = arrayList;
        this.activity = activity;
        helper = new StatusHelper();
    }

    /**
     * The int argument is never read; it only tells this constructor apart from the File one,
     * whose first parameter erases to the same ArrayList type.
     */
    public PhotoPagerAdapter(ArrayList<MediaItem> items, Activity activity, int ignored) {
        new ArrayList<>();

       this.items = items;
       this.activity = activity;
       helper = new StatusHelper();

    }


    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj)
    {
        ((ViewPager) viewGroup).removeView((PhotoView)obj);
    }

    @Override
    public int getCount()
    {
        // The count must come from the same list instantiateItem() reads, or positions would index past its end.
        return (helper.isAndroid11OrHigher() ? items : files).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        boolean flag = false;
        // Matches a page view against the object instantiateItem() returned for it.
        if(Build.VERSION.SDK_INT > 21)
        {
            if(view == (PhotoView)obj)
                flag = true;
        } else
        if(view == (ImageView)obj)
            return true;

        return flag;

    }


    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i)
    {
        PhotoView photoview = new PhotoView(activity, null);
        photoview.setTransitionName("statusimage");
        try {
            Bitmap bitmap;

            if (helper.isAndroid11OrHigher()) {
                // The image is read by the item's uri through the activity's content resolver
                // rather than by a file path.
                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), items.get(i).uri);
            } else {
                String filePath = files.get(i).getAbsolutePath();
                bitmap = BitmapFactory.decodeFile(filePath);
            }
            try {
                photoview.setImageBitmap(bitmap);
            } catch (Exception e) {
            }

        } catch (Exception e) {
            // Any failure, such as an out-of-range position or an unreadable image, leaves the
            // view empty, but it is still added and returned.
            Toast.makeText(activity, "can't open,please wait and try again", Toast.LENGTH_LONG).show();
        }

        ((ViewPager)viewGroup).addView(photoview, 0);

        // The view itself is the page key later passed to destroyItem() and isViewFromObject().
        return photoview;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj)
    {
        // The title names the page shown; pages built beside it do not change it.
        AppCompatActivity host = (AppCompatActivity) activity;
        try {
            // A failure setting the title is ignored.
            host.getSupportActionBar().setTitle(helper.isAndroid11OrHigher() ? items.get(i).name : files.get(i).getName());
        }catch (Exception e) {
        }
    }
}
