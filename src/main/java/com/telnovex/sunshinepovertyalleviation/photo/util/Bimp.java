/*
 * Static state that outlives any one screen: the paths and count of photos picked for a post.
 */
package com.telnovex.sunshinepovertyalleviation.photo.util;

import java.util.ArrayList;

/**
 * 发布动态时已选图片的共享状态：tempSelectBitmap 保存所选图片的文件路径，max 为已选张数
 */
public class Bimp {
    public static int max = 0;
    public static ArrayList<String> tempSelectBitmap = new ArrayList<String>();
}
