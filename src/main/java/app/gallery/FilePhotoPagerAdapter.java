/*
 * Supplies a ViewPager with one zoomable PhotoView page per file, decoding the file into a bitmap
 * when its page is built and removing the view when the pager discards it. The pager drives the
 * order of calls: getCount() bounds the positions, and instantiateItem() builds a page, adds it
 * and returns the view as its key. isViewFromObject() matches that key back to the view, and
 * setPrimaryItem() puts the current file's name in the action bar. The list is held by reference,
 * not copied.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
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

public final class FilePhotoPagerAdapter extends PagerAdapter
{

    public ArrayList<File> files = new ArrayList<File>() ;

    public Activity activity;

    /**
     * The activity must be an AppCompatActivity, because setPrimaryItem() casts it to one to reach
     * the action bar.
     */
    public FilePhotoPagerAdapter(ArrayList<File> arrayList, Activity activity) {
        super();
        new ArrayList();
        files = arrayList;

        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj)
    {
        ((ViewPager) viewGroup).removeView((PhotoView)obj);
    }

    @Override
    public int getCount()
    {
        return this.files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        boolean flag = false;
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
        // Each call makes a new view, so a position revisited after destroyItem() decodes its file
        // again.
        PhotoView photoview = new PhotoView(activity, null);
        photoview.setTransitionName("statusimage");
        Bitmap bitmap = null;
        try
        {


            bitmap =
                    BitmapFactory.decodeFile(files.get(i).getAbsolutePath());
            try
            {
                photoview.setImageBitmap(bitmap);
            }
            catch(Exception exception1) { }
        }
        catch(Exception exception)
        {
            // Even after this message, the empty view is still added and returned, so the pager
            // keeps a page at this position.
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
        try
        {
            // A failure setting the title is ignored.
            host.getSupportActionBar().setTitle(files.get(i).getName());
        }
        catch(Exception exception2) { }
    }
}
