/*
 * Extends ViewPager to swallow IllegalArgumentException during touch interception, and provides
 * the static decrypt used for the app's encrypted ID strings.
 */
package com.gb.statussave;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.gallery.MediaItem;

public class ViewP extends ViewPager {
    public ViewP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Decrypts a Base64 AES/CBC string; returns null on failure
    public static String decrypt(String enc) {
        try {
            // MediaItem.buildKey() must split on '~' into at least six parts. Parts 0, 1, 3 and 5,
            // joined, form the IV, whose UTF-8 encoding must be 16 bytes for AES/CBC.
            String[] split = TextUtils.split(MediaItem.buildKey(), "~");
            String iv_key = split[0]+split[1]+split[3]+split[5];
            IvParameterSpec iv = new IvParameterSpec(iv_key.getBytes("UTF-8"));
            SecretKeySpec sks = new SecretKeySpec(PageMain.buildKey().getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // Mode 2 is Cipher.DECRYPT_MODE. A bad key, IV, padding or Base64 input throws, and
            // the catch below turns that into a null return.
            cipher.init(2, sks, iv);
            return new String(cipher.doFinal(Base64.decode(enc, 0)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
